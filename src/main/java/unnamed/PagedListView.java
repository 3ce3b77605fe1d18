package unnamed;

import java.util.List;

/**
 * A list that PagedListPresenter fills page by page. nextCursor is empty after the last page.
 */
public interface PagedListView<T> extends BaseView {

    /** The first page after a refresh: replaces the list. */
    void onRefreshSuccess(List<T> list, String nextCursor);

    void onRefreshFailed();

    /** The next page: added after the list. */
    void onLoadMoreSuccess(List<T> list, String nextCursor);

    void onError();
}
