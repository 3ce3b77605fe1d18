/*
 * Loads the user's groups page by page through GroupLetterApi.getUserGroups and forwards the
 * results to an attached GroupListView. refresh resets the cursor and marks the request as a
 * refresh; loadMore reuses the cursor from the last response. Both share one listener, which
 * stores the returned next cursor and routes the list or the failure by the refreshing flag. Every
 * view call is skipped when no view is attached, and the page size then falls back to 0.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.group.GroupInfoDataEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;

import java.util.List;

/**
 * 我的小组游标分页器
 */

public class GroupInfoPresenter {
    /**
     * Replaced by the response's next value on each success that carries data; a null response
     * keeps the previous cursor for the next loadMore.
     */
    public String cursor;
    /**
     * Set before each request and read by the listener to choose the success and failure paths, so
     * it reflects only the most recently started request.
     */
    public boolean refreshing;
    public GroupListView view;

    public void setView(GroupListView view) {
        this.view = view;
    }

    /**
     * After this, any response that arrives later reaches none of the view calls, because each one
     * checks for a null view.
     */
    public void clearView() {
        this.view = null;
    }

    public void refresh() {
        this.refreshing = true;
        this.cursor = "";
        GroupLetterApi.getUserGroups(getPageSize(), cursor, listener);
    }

    public void loadMore() {
        this.refreshing = false;
        GroupLetterApi.getUserGroups(getPageSize(), cursor, listener);
    }

    /**
     * The page size comes from the view's getCurrentPage, or 0 when no view is attached.
     */
    public final int getPageSize() {
        if (view != null) {
            return view.getCurrentPage();
        }
        return 0;
    }

    public final void notifyLoadError() {
        if (view != null) {
            view.onError();
        }
    }

    public final void notifyRefreshError() {
        if (view != null) {
            view.showLoading();
        }
    }

    public final void replaceItems(List<GroupInfoItemEntity> list, String next) {
        if (view != null) {
            view.showGroupList(list, next);
        }
    }

    public final void appendItems(List<GroupInfoItemEntity> list, String next) {
        if (view != null) {
            view.appendGroupList(list, next);
        }
    }

    public final ApiCallbackAdapter<GroupInfoDataEntity> listener = new ApiCallbackAdapter<GroupInfoDataEntity>() {
        @Override
        public void onSuccess(int code, @Nullable String message, @Nullable GroupInfoDataEntity data) {
            // With null data, the list stays null and is still forwarded to the view together with
            // the unchanged cursor.
            List<GroupInfoItemEntity> list = null;
            if (data != null) {
                list = data.getList();
                cursor = data.getNext();
            }
            // A success while refreshing goes to appendItems and otherwise to replaceItems; both
            // receive the list and the cursor just stored.
            if (refreshing) {
                appendItems(list, cursor);
            } else {
                replaceItems(list, cursor);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            if (refreshing) {
                notifyRefreshError();
            } else {
                notifyLoadError();
            }
        }
    };
}
