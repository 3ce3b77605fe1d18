package unnamed;

import com.ixriza.app.lib.http.bo.HttpResult;

import java.util.List;

import rx.Observable;

/**
 * Pages through a list with the server's cursor (the body key next): refresh starts over and
 * hands the page to onRefreshSuccess, loadData continues from the last page and hands it to
 * onLoadMoreSuccess. Subclasses name the request of one page.
 */
public abstract class PagedListPresenter<T, V extends PagedListView<T>> {

    public V view;
    public String cursor = "";

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The request of the page that starts at the cursor next (empty for the first page). */
    public abstract Observable<? extends HttpResult<?>> request(String next);

    public void refresh() {
        cursor = "";
        load(true);
    }

    public void loadData() {
        load(false);
    }

    @SuppressWarnings("unchecked")
    private void load(final boolean refreshed) {
        ((Observable<HttpResult<Object>>) request(cursor))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        List<T> list = null;
                        String next = null;
                        if (data instanceof com.ixriza.app.lib.http.bo.ListEntity) {
                            list = ((com.ixriza.app.lib.http.bo.ListEntity<T>) data).getList();
                            next = ((com.ixriza.app.lib.http.bo.ListEntity<T>) data).getNext();
                        } else if (data instanceof com.bramelix.yingsi.core.bo.ListEntity) {
                            list = ((com.bramelix.yingsi.core.bo.ListEntity<T>) data).getList();
                            next = ((com.bramelix.yingsi.core.bo.ListEntity<T>) data).getNext();
                        }
                        cursor = next != null ? next : "";
                        if (view == null) {
                            return;
                        }
                        if (refreshed) {
                            view.onRefreshSuccess(list, cursor);
                        } else {
                            view.onLoadMoreSuccess(list, cursor);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        if (refreshed) {
                            view.onRefreshFailed();
                        } else {
                            view.onError();
                        }
                    }
                }));
    }
}
