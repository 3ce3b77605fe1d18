package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Hands drops and pastes to a view's receive-content handling on platforms before API 31.
 */
public final class DragPasteHelper {

    /**
     * Request drag and drop permissions and handle the drop by inserting some content at the drop
     * location.
     *
     * @param view the destination view which the drop item is hovering over currently
     * @param event the drop event
     * @return Whether the drop is handled
     */
    public static boolean handleDrop(@NonNull View view, @NonNull DragEvent event) {
        if (Build.VERSION.SDK_INT < 24 || Build.VERSION.SDK_INT >= 31) {
            return false;
        }
        if (event.getLocalState() != null) {
            return false;
        }
        if (ViewCompat.E(view) == null) {
            return false;
        }
        Activity activity = findActivity(view);
        if (activity == null) {
            Log.i("ReceiveContent", "Can't handle drop: no activity: view=" + view);
            return false;
        }
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            // Only non-text views accept the drag at this point
            boolean isTextView = view instanceof TextView;
            return !isTextView;
        } else if (event.getAction() == DragEvent.ACTION_DROP) {
            if (view instanceof TextView) {
                return ReceiveContentApi24.handleTextDrop(event, (TextView) view, activity);
            } else {
                return ReceiveContentApi24.handleViewDrop(event, view, activity);
            }
        }
        return false;
    }

    /**
     * Handles the paste action after the given text view processed it normally.
     *
     * @param view the text view to paste into
     * @param id the action id
     * @return Whether the paste is handled
     */
    public static boolean handlePaste(@NonNull TextView view, int id) {
        if (Build.VERSION.SDK_INT >= 31) {
            return false;
        }
        if (ViewCompat.E(view) == null) {
            return false;
        }
        if (id != android.R.id.paste && id != android.R.id.pasteAsPlainText) {
            return false;
        }

        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();

        if (clip != null && clip.getItemCount() > 0) {
            // Source 1 is the clipboard; flag 1 pastes as plain text
            ViewCompat.performReceiveContent(
                    view,
                    new ContentInfoCompat.Builder(
                            clip,
                            1)
                            .c((id == android.R.id.paste) ? 0 : 1)
                            .build());
        }

        return true;
    }

    /** Returns the activity that the given view is associated with, or null if not available. */
    public static @Nullable Activity findActivity(@NonNull View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @RequiresApi(24)
    public static final class ReceiveContentApi24 {

        @DoNotInline
        public static boolean handleTextDrop(
                @NonNull DragEvent event, @NonNull TextView view, @NonNull Activity activity) {
            activity.requestDragAndDropPermissions(event);
            int offset = view.getOffsetForPosition(event.getX(), event.getY());
            view.beginBatchEdit();
            try {
                Spannable buffer = (Spannable) view.getText();
                Selection.setSelection(buffer, offset);
                // Source 3 is drag and drop
                ContentInfoCompat payload =
                        new ContentInfoCompat.Builder(event.getClipData(), 3).build();
                ViewCompat.performReceiveContent(view, payload);
            } finally {
                view.endBatchEdit();
            }
            return true;
        }

        @DoNotInline
        public static boolean handleViewDrop(
                @NonNull DragEvent event, @NonNull View view, @NonNull Activity activity) {
            activity.requestDragAndDropPermissions(event);
            ContentInfoCompat payload =
                    new ContentInfoCompat.Builder(event.getClipData(), 3).build();
            ViewCompat.performReceiveContent(view, payload);
            return true;
        }
    }
}
