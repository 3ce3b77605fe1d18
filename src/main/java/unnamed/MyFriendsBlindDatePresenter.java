/*
 * Pages a list of friends' blind-date entries by cursor. refresh clears the cursor and loadMore
 * reuses the cursor from the last response. Both share one callback, which reads the refreshing
 * flag when the response arrives to pick the refresh or the load-more path on the attached view.
 * Results that arrive after detachView are dropped, because every dispatch checks for a null view.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateDataEntity;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;

import java.util.List;

public class MyFriendsBlindDatePresenter {
    public BlindDateListView view;
    public boolean refreshing;
    public String cursor;

    public MyFriendsBlindDatePresenter() {

    }

    public void attachView(BlindDateListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadMore() {
        refreshing = false;
        UserApi.fetchMyFriendBlindDatesNext(cursor, requestCallback);
    }

    public final void dispatchLoadMoreError() {
        if (view != null) {
            view.onError();
        }
    }

    public final void dispatchRefreshError() {
        if (view != null) {
            view.onRefreshError();
        }
    }

    public void refresh() {
        refreshing = true;
        // Resets the cursor so that this request does not reuse the next value from the previous
        // page.
        cursor = "";
        UserApi.fetchMyFriendBlindDatesNext(cursor, requestCallback);
    }


    public final void dispatchLoadMore(List<MyFirendsBlindDateEntity> list, String cursor) {
        if (view != null) {
            view.onLoadMoreSuccess(list, cursor);
        }
    }

    public final void dispatchRefresh(List<MyFirendsBlindDateEntity> list, String cursor) {
        if (view != null) {
            view.onRefreshSuccess(list, cursor);
        }
    }

    public final ApiCallback2<MyFirendsBlindDateDataEntity> requestCallback = new ApiCallback2<MyFirendsBlindDateDataEntity>() {

        @Override
        public void onSuccess(int code, String msg, MyFirendsBlindDateDataEntity entity) {
            List<MyFirendsBlindDateEntity> list = null;

            // On a null entity the list stays null and the cursor keeps its old value, so the view
            // still gets a success call, with a null list.
            if (entity != null) {
                list = entity.getList();
                cursor = entity.getNext();
            }

            if (refreshing) {
                dispatchRefresh(list, cursor);
            } else {
                dispatchLoadMore(list, cursor);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (refreshing) {
                dispatchRefreshError();
            } else {
                dispatchLoadMoreError();
            }
        }
    };
}
