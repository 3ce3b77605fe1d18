package unnamed;

import android.widget.ListView;

import androidx.annotation.RestrictTo;

/**
 * Common interface semantics for popups that show using dropdown lists.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ShowableListPopup {
    /**
     * Show and dismiss contract for dropdown popups, plus access to their backing list.
     */
    boolean isShowing();
    void show();
    void dismiss();
    ListView getListView();
}
