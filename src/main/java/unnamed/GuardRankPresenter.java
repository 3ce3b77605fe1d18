/*
 * Loads a paged guard ranking into an optional view, plus user info. refresh() and loadMore() both
 * call UserApi.fetchGuardRank and share one rankCallback. The refreshing flag, set just before
 * each request, decides how the callback sends the result to the view. nextCursor is stored from
 * every response and passed to the next loadMore. Every notify method returns quietly when no view
 * is attached, and the page size is 0 until setView is called.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.GuardMyRankInfoEntity;
import com.bramelix.yingsi.core.bo.home.GuardRankDataEntity;
import com.bramelix.yingsi.core.bo.home.GuardRankEntity;

import java.util.Collections;
import java.util.List;

public class GuardRankPresenter {

    public GuardRankView view;
    public String nextCursor;
    /**
     * The callback reads this flag when it runs, so it reflects the latest refresh or loadMore
     * call.
     */
    public boolean refreshing;

    public GuardRankPresenter() {
    }

    public void setView(GuardRankView view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    public void loadMore() {
        this.refreshing = false;
        UserApi.fetchGuardRank(getPageSize(), this.nextCursor, this.rankCallback);
    }

    public final int getPageSize() {
        // Returns 0 with no view attached, and that 0 is sent as the page size.
        return this.view != null ? this.view.getPageSize() : 0;
    }

    public final ApiCallback2<GuardRankDataEntity> rankCallback = new ApiCallback2<GuardRankDataEntity>() {
        @Override
        public void onSuccess(int code, String msg, GuardRankDataEntity data) {
            List<GuardRankEntity> list = null;
            // A null response leaves nextCursor unchanged and the list null.
            if (data != null) {
                list = data.getList();
                nextCursor = data.getNext();
            }
            if (refreshing) {
                /* Refresh Success */
                notifyFirstRank(list);
                // A refresh replaces a null list with an empty one, while loadMore passes null to
                // onLoaded unchanged.
                notifyRefreshed(list == null ? Collections.<GuardRankEntity>emptyList() : list, nextCursor);
                if (data != null) {
                    notifyMyRank(data.getMyRankInfo());
                }
            } else {
                /* Loaded Success */
                notifyLoaded(list, nextCursor);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // A failed refresh is shown as empty, and a failed load-more as an error.
            if (refreshing) {
                /* Refresh Failed */
                notifyEmpty();
            } else {
                /* Loaded Failed */
                notifyError();
            }
        }
    };

    public final void notifyError() {
        if (this.view != null) {
            this.view.onError();
        }
    }

    public final void notifyEmpty() {
        if (this.view != null) {
            this.view.onEmpty();
        }
    }

    public void refresh() {
        this.refreshing = true;
        // An empty cursor is sent instead of the stored one, and the response then replaces it.
        this.nextCursor = "";
        UserApi.fetchGuardRank(getPageSize(), this.nextCursor, this.rankCallback);
    }

    public final void notifyLoaded(List<GuardRankEntity> list, String nextCursor) {
        if (this.view != null) {
            this.view.onLoaded(list, nextCursor);
        }
    }

    public final void notifyMyRank(GuardMyRankInfoEntity myRankInfo) {
        if (this.view != null) {
            this.view.onMyRank(myRankInfo);
        }
    }

    public final void notifyFirstRank(List<GuardRankEntity> list) {
        GuardRankEntity firstRank = null;
        // The first entry goes to the view only if isFit() is true. An empty, null or unfit list
        // sends null, and onFirstRank is still called.
        if (list != null && list.size() > 0) {
            firstRank = list.get(0);
            if (!firstRank.isFit()) {
                firstRank = null;
            }
        }
        if (this.view != null) {
            this.view.onFirstRank(firstRank);
        }
    }

    public final void notifyRefreshed(List<GuardRankEntity> list, String nextCursor) {
        if (this.view != null) {
            this.view.onRefreshed(list, nextCursor);
        }
    }

    public void loadUserInfo() {
        // The page size is passed as the first argument here as well. Only the success callback is
        // overridden.
        UserApi.fetchUserInfo(getPageSize(), new ApiCallback2<UserInfoEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoEntity data) {
                if (view != null) {
                    view.onUserInfo(data);
                }
            }
        });
    }
}
