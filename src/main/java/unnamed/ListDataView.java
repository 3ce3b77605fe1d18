package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A paged list on screen: asks for pages (loadData) and shows them or their failure. completed
 * tells that no page follows.
 */
public interface ListDataView<T> {

    /** loadMore continues from the last page; immediately drops a request still running. */
    void loadData(boolean loadMore, boolean immediately);

    void showData(@Nullable List<T> data, boolean completed);

    void showMoreData(@Nullable List<T> moreData, boolean completed);

    void showError(Throwable e);

    void showMoreError(Throwable e);
}
