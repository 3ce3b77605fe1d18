package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Puts a page of a PagedListPresenter into a list's rows and its adapter's load-more footer.
 */
public class PagedLists {

    /** A refreshed page replaces the rows, a further page follows them; the footer ends when nextCursor is empty. */
    public static <T> void showPage(List<T> rows, List<? extends T> page, String nextCursor, boolean refreshed,
                                    BaseQuickAdapter<?, ?> adapter) {
        if (refreshed) {
            rows.clear();
        }
        if (page != null) {
            rows.addAll(page);
        }
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(nextCursor)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
