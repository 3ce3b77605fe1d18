/*
 * Pages a backpack list from UserApi.fetchBackpack using a cursor that the server returns, and
 * reports results to an optional BackpackView listener. refresh sets the refreshing flag and
 * resets the cursor to an empty string; loadMore clears the flag and reuses the stored cursor.
 * Both send the same shared callback, which stores the entity's next cursor and passes the list
 * and cursor to one of four notify methods, chosen by the refreshing flag. Each notify method does
 * nothing when no listener is set, so clearListener can detach a view while a request is still in
 * flight.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.mine.BackpackDataEntity;
import com.bramelix.yingsi.core.bo.mine.BackpackEntity;

import java.util.List;

public class PagedListLoader {


    public PagedListLoader() {}

    /**
     * Updated only when a response carries an entity, so a null entity leaves the previous cursor
     * in place. Before any response arrives it is null.
     */
    public String nextCursor;
    /**
     * Written by refresh and loadMore before each request and read only when a response arrives.
     * Overlapping requests share this flag, so the most recent call decides how every pending
     * response is routed.
     */
    public boolean refreshing;
    public BackpackView listener;
    public final ApiCallbackAdapter<BackpackDataEntity> callback = new ApiCallbackAdapter<BackpackDataEntity>() {
        @Override
        public void onSuccess(int code, String message, BackpackDataEntity entity) {
            // Stays null when the entity is null, so a listener can receive a null list together
            // with the unchanged cursor.
            List<BackpackEntity> list = null;
            if (entity != null) {
                list = entity.getList();
                // Stored before dispatch, so the cursor passed to the listener is the one from
                // this response.
                nextCursor = entity.getNext();
            }

            if (isRefreshing()) {
                dispatchLoadMoreSuccess(list, getNextCursor());
            } else {
                dispatchRefreshSuccess(list, getNextCursor());
            }
        }

        @Override
        public void onError(Throwable error) {
            if (isRefreshing()) {
                dispatchLoadMoreError();
            } else {
                dispatchRefreshError();
            }
        }
    };

    private void dispatchRefreshError() {
        notifyError();
    }

    private void dispatchLoadMoreError() {
        notifyComplete();
    }

    private void dispatchRefreshSuccess(List<BackpackEntity> list, String nextCursor) {
        notifyRefreshed(list, nextCursor);
    }

    private void dispatchLoadMoreSuccess(List<BackpackEntity> list, String nextCursor) {
        notifyLoadedMore(list, nextCursor);
    }

    private boolean isRefreshing() {
        return refreshing;
    }

    private String getNextCursor() {
        return nextCursor;
    }

    public void setListener(BackpackView listener) {
        this.listener = listener;
    }

    /**
     * Only silences callbacks; responses that arrive later still update nextCursor.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void loadMore() {
        this.refreshing = false;
        // Sends whatever cursor the last response left behind.
        UserApi.fetchBackpack(nextCursor, callback);
    }

    public final void notifyError() {
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    public final void notifyComplete() {
        if (this.listener != null) {
            this.listener.showLoading();
        }
    }

    public void refresh() {
        this.refreshing = true;
        // The empty cursor is stored as well as sent, so a failed refresh does not leave the older
        // cursor for the next loadMore.
        this.nextCursor = "";
        UserApi.fetchBackpack(this.nextCursor, callback);
    }

    public final void notifyRefreshed(List<BackpackEntity> list, String nextCursor) {
        if (this.listener != null) {
            this.listener.showBackpack(list, nextCursor);
        }
    }

    public final void notifyLoadedMore(List<BackpackEntity> list, String nextCursor) {
        if (this.listener != null) {
            this.listener.appendBackpack(list, nextCursor);
        }
    }
}
