/*
 * Pages through the user's blind-date list from UserApi and reports results to one registered
 * BlindDateView. refresh and loadMore share one request callback. The isRefreshing flag that each
 * of them sets decides whether a response goes to the refresh handlers or the load-more handlers.
 * The next-page token from each response is stored for the next loadMore.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.home.UserBlindDateDataEntity;
import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity;

import java.util.List;

public class UserBlindDateListLoader {

    public BlindDateView callback;
    /**
     * The flag is read when a response arrives, not when the request is sent.
     */
    public boolean isRefreshing;

    public String nextPage;

    public void setListener(BlindDateView callback) {
        this.callback = callback;
    }

    public void clearListener() {
        this.callback = null;
    }

    public void loadMore() {
        isRefreshing = false;
        UserApi.fetchUserBlindDates(nextPage, requestCallback);
    }

    public final void dispatchError() {
        // Results that arrive after clearListener are dropped here.
        if (callback != null) {
            callback.onError();
        }
    }

    public final void dispatchComplete() {
        if (callback != null) {
            callback.onRefreshComplete();
        }
    }

    public void refresh() {
        isRefreshing = true;
        // Clears the stored token so that a refresh starts again from the first page.
        nextPage = "";
        UserApi.fetchUserBlindDates("", requestCallback);
    }

    public final void dispatchLoaded(List<UserBlindDateEntity> list, String next) {
        if (callback != null) {
            callback.onLoadMoreSuccess(list, next);
        }
    }

    public final void dispatchRefreshed(List<UserBlindDateEntity> list, String nextPage) {
        if (callback != null) {
            callback.onRefreshSuccess(list, nextPage);
        }
    }

    public final ApiCallback2<UserBlindDateDataEntity> requestCallback = new ApiCallback2<UserBlindDateDataEntity>() {

        @Override
        public void onFailure(Throwable throwable) {
            // A failed refresh only ends the refresh state; only load-more failures report
            // onError.
            if (isRefreshing) {
                dispatchComplete();
            } else {
                dispatchError();
            }
        }

        @Override
        public void onSuccess(int statusCode, String msg, UserBlindDateDataEntity data) {
            List<UserBlindDateEntity> list = null;

            // If data is null, the list stays null and nextPage keeps its previous token.
            if (data != null) {
                list = data.getList();
                nextPage = data.getNext();
            }

            if (isRefreshing) {
                dispatchRefreshed(list, nextPage);
            } else {
                dispatchLoaded(list, nextPage);
            }
        }
    };
}
