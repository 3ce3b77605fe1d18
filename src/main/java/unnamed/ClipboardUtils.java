package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(Context context, CharSequence text) {
        copy(context, text, false);
    }

    /**
     * @param showToast tells the user the text was copied
     */
    public static void copy(Context context, CharSequence text, boolean showToast) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || text == null) {
            return;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        if (showToast) {
            ToastUtils.show("已复制");
        }
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        copy(context, text, false);
    }
}
