package unnamed;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper class to add emoji capabilities to an EditText.
 */
public final class EmojiEditTextHelper {
    public int mMaxEmojiCount = Integer.MAX_VALUE;

    public int mEmojiReplaceStrategy = 0;

    public final HelperInternal mHelper;

    /**
     * Default constructor.
     *
     * @param editText The editText instance to attach to, cannot be {@code null}
     * @param enabled If the EmojiEditTextHelper should be enabled by default
     */
    public EmojiEditTextHelper(@NonNull EditText editText, boolean enabled) {
        // Fails before HelperInternal19 attaches a listener and factory to the view.
        PreconditionChecks.checkNotNull(editText, "editText cannot be null");
        // The constructor always chooses HelperInternal19.
        mHelper = new HelperInternal19(editText, enabled);
    }

    /**
     * Wraps a {@link KeyListener} with an emoji capable variant.
     *
     * @param keyListener the KeyListener to wrap, can be {@code null}
     * @return an instance of keyListener that is wrapped with emoji capabilities.
     */
    @SuppressWarnings("unused")
    @Nullable
    public KeyListener interceptKeyListener(@Nullable KeyListener keyListener) {
        return mHelper.interceptKeyListener(keyListener);
    }

    /**
     * Wraps the InputConnection created by the EditText with emoji capable logic.
     *
     * @param inputConnection the InputConnection instance created by the EditText
     * @return inputConnection wrapped with emoji capable logic
     */
    @Nullable
    public InputConnection onCreateInputConnection(@Nullable InputConnection inputConnection,
            @NonNull EditorInfo outAttrs) {
        // A null connection is returned as null and never passed to the helper.
        if (inputConnection == null) {
            return null;
        }
        return mHelper.onCreateInputConnection(inputConnection, outAttrs);
    }

    /**
     * Enabled state of EmojiEditTextHelper. See {@link #setEnabled(boolean)} for details
     *
     * @return if the helper is enabled
     */
    @SuppressWarnings("unused")
    public boolean isEnabled() {
        return mHelper.isEnabled();
    }

    /**
     * Sets the enabled state of the EmojiEditTextHelper.
     *
     * @param enabled the state to be set
     */
    public void setEnabled(boolean enabled) {
        mHelper.setEnabled(enabled);
    }

    /**
     * Base of the internal implementation; see {@link HelperInternal19}.
     */
    public static class HelperInternal {
        /**
         * The base methods all throw NullPointerException. Calls only work through a subclass that
         * overrides all four, as HelperInternal19 does.
         */
        public InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection,
                @NonNull EditorInfo outAttrs) {
            throw null;
        }

        @Nullable
        public KeyListener interceptKeyListener(@Nullable KeyListener keyListener) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }
    }

    @RequiresApi(19)
    public static class HelperInternal19 extends HelperInternal {
        public final EditText editText;
        public final EmojiInputWatcher textWatcher;
        public HelperInternal19(@NonNull EditText editText, boolean enabled) {
            this.editText = editText;

            // The watcher holds the enabled state, so setEnabled and isEnabled only delegate to
            // it.
            textWatcher = new EmojiInputWatcher(editText, enabled);
            this.editText.addTextChangedListener(textWatcher);
            // Replaces the view's Editable factory, so text the view creates afterwards uses the
            // spannable variant.
            editText.setEditableFactory(SpannableEditableFactory.getInstance());
        }

        @Override
        public InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection,
                @NonNull EditorInfo outAttrs) {
            // An already-wrapped connection is returned as is, so repeated calls don't nest
            // wrappers.
            if (inputConnection instanceof EmojiInputConnectionWrapper) {
                return inputConnection;
            }
            return new EmojiInputConnectionWrapper(editText, inputConnection, outAttrs);
        }

        @Override
        public KeyListener interceptKeyListener(@Nullable KeyListener keyListener) {
            // The same no-double-wrap rule applies to key listeners.
            if (keyListener instanceof EmojiKeyListenerWrapper) {
                return keyListener;
            } else if (keyListener == null) {
                return null;
            } else if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            } else {
                return new EmojiKeyListenerWrapper(keyListener);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            textWatcher.setEnabled(enabled);
        }

        @Override
        public boolean isEnabled() {
            return textWatcher.isEnabled();
        }
    }
}
