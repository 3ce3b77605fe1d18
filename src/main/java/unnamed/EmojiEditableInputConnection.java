/*
 * Wraps an editor's InputConnection so that deletions requested by the keyboard go to EmojiCompat
 * first, which can remove an emoji as a whole. The wrapped connection handles a deletion only when
 * EmojiCompat reports it did not. The constructor also lets EmojiCompat update the EditorInfo,
 * once EmojiCompat is configured. All EmojiCompat calls go through EmojiCompatHelper, and the
 * four-argument constructor accepts any subclass of it.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

@RequiresApi(19)
@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class EmojiEditableInputConnection extends InputConnectionWrapper {
    @NonNull
    public final TextView textView;
    @NonNull
    public final EmojiCompatHelper emojiHelper;

    public EmojiEditableInputConnection(@NonNull TextView textView, @NonNull InputConnection inputConnection, @NonNull EditorInfo editorInfo) {
        this(textView, inputConnection, editorInfo, new EmojiCompatHelper());
    }

    // Read from the TextView on each call rather than stored.
    public final Editable getEditable() {
        return this.textView.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // false tells the helper the lengths count UTF-16 chars, while the code-point variant
        // below passes true. Because of the ||, super runs only when the helper returns false.
        return this.emojiHelper.handleDeleteSurroundingText(this, this.getEditable(), beforeLength, afterLength,
                false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return this.emojiHelper.handleDeleteSurroundingText(this, this.getEditable(), beforeLength, afterLength,
                true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public EmojiEditableInputConnection(@NonNull TextView textView, @NonNull InputConnection inputConnection,
                                 @NonNull EditorInfo editorInfo, @NonNull EmojiCompatHelper emojiHelper) {
        // false fixes the wrapped connection, so it can't be swapped later through setTarget.
        super(inputConnection, false);
        this.textView = textView;
        this.emojiHelper = emojiHelper;
        // The EditorInfo is updated during construction, before this connection is handed back to
        // the system.
        this.emojiHelper.attachEditorInfo(editorInfo);
    }

    public static class EmojiCompatHelper {

        public boolean handleDeleteSurroundingText(@NonNull InputConnection inputConnection, @NonNull Editable editable,
                                             @IntRange(from = 0L) int beforeLength, @IntRange(from = 0L) int afterLength,
                                             boolean inCodePoints) {
            return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength, inCodePoints);
        }

        public void attachEditorInfo(@NonNull EditorInfo editorInfo) {
            // While EmojiCompat is not configured, the EditorInfo is left as it is.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().updateEditorInfo(editorInfo);
            }
        }
    }
}
