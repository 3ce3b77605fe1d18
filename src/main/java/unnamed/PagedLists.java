package unnamed;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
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

    /**
     * A page on a screen with a pull-to-refresh list: the refresh ends, the page goes into the
     * rows, then the screen shows its empty view for no rows or else the list.
     */
    public static <T> void showPage(BaseLayoutActivity screen, SwipeRefreshLayout swipeRefreshLayout, List<T> rows,
                                    List<? extends T> page, String nextCursor, boolean refreshed, BaseQuickAdapter<?, ?> adapter) {
        swipeRefreshLayout.setRefreshing(false);
        showPage(rows, page, nextCursor, refreshed, adapter);
        if (rows.isEmpty()) {
            screen.showEmpty();
        } else {
            screen.showContent();
        }
    }

    /** A page that failed: the error view while no rows are shown, else the footer's retry. */
    public static void showFailure(BaseLayoutActivity screen, SwipeRefreshLayout swipeRefreshLayout, List<?> rows,
                                   BaseQuickAdapter<?, ?> adapter) {
        swipeRefreshLayout.setRefreshing(false);
        if (rows.isEmpty()) {
            screen.showError();
        } else {
            adapter.loadMoreFail();
        }
    }
}
