/*
 * Assigns the given array to the editor's contentMimeTypes field as-is.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtil {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] types){
        editorInfo.contentMimeTypes = types;
    }
}
