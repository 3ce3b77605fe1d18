/*
 * Loads a group's members page by page for an attached view, with one callback shared by refresh
 * and load-more requests. refresh clears the cursor and sets refreshing; loadMore reuses the
 * cursor saved from the last successful response. On success the callback sets each member's
 * remove icon from the view's remove mode, pulls the creator out of the list, and routes the page
 * to the view's refresh or load-more method. Every view call is skipped while no view is attached.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.group.GroupMemberDataEntity;
import com.bramelix.yingsi.core.bo.group.GroupMemberEntity;

import java.util.List;

public class GroupMemberPresenter {
    /**
     * Cursor for the next page; empty after refresh, and replaced only when a response carries
     * data.
     */
    public String nextCursor;
    /**
     * Read when the response arrives, so it reflects whichever of refresh or loadMore was called
     * last.
     */
    public boolean refreshing;
    public GroupMemberView view;

    public void attachView(GroupMemberView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public final ApiCallback2<GroupMemberDataEntity> callback = new ApiCallback2<GroupMemberDataEntity>() {
        @Override
        public void onSuccess(int code, String msg, GroupMemberDataEntity data) {
            List<GroupMemberEntity> groupMemberEntityList = null;
            int totalNum = 0;
            // With null data the list stays null, the total stays 0 and the cursor keeps its
            // previous value.
            if (data != null) {
                groupMemberEntityList = data.getList();
                nextCursor = data.getNext();
                totalNum = data.getTotalNum();
            }

            //标记是否显示“踢人icon”
            applyRemoveViews(groupMemberEntityList);

            if (refreshing) {
                onRefreshedMembers(groupMemberEntityList, nextCursor);
                if (view != null) {
                    view.updateTotalNum(totalNum);
                }
            } else {
                onMoreMembers(groupMemberEntityList, nextCursor);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            // A failed refresh reports onRefreshFailed, while a failed load-more reports onError.
            if (refreshing) {
                notifyRefreshFinished();
            } else {
                notifyError();
            }
        }
    };

    public final void notifyError() {
        if (view != null) {
            view.onError();
        }
    }

    public final void notifyRefreshFinished() {
        if (view != null) {
            view.onRefreshFailed();
        }
    }

    public void refresh() {
        refreshing = true;
        nextCursor = "";
        GroupLetterApi.getGroupMembers(getGroupId(), nextCursor, callback);
    }

    public void loadMore() {
        refreshing = false;
        GroupLetterApi.getGroupMembers(getGroupId(), nextCursor, callback);
    }

    public final GroupMemberEntity removeCreator(List<GroupMemberEntity> groupMemberEntities) {
        GroupMemberEntity creator = null;
        // Lists with zero or one member are returned untouched with null, so a lone creator stays
        // in the list.
        if (groupMemberEntities == null || groupMemberEntities.size() == 0 || groupMemberEntities.size() == 1) {
            return creator;
        }

        for (GroupMemberEntity member : groupMemberEntities) {
            if (member.isCreator()) {
                creator = member;
                break;
            }
        }
        if (creator != null) {
            // Removes from the caller's list in place, so the view receives the members without
            // the creator and the creator separately.
            groupMemberEntities.remove(creator);
        }

        return creator;
    }

    public final void onMoreMembers(List<GroupMemberEntity> groupMemberEntities, String nextCursor) {
        if (view == null) {
            return;
        }

        GroupMemberEntity creatorEntity = removeCreator(groupMemberEntities);
        view.onLoadMoreSuccess(creatorEntity, groupMemberEntities, nextCursor);
    }

    public final void onRefreshedMembers(List<GroupMemberEntity> groupMemberEntities, String nextCursor) {
        if (view == null) {
            return;
        }
        GroupMemberEntity creatorEntity = removeCreator(groupMemberEntities);
        view.onRefreshSuccess(creatorEntity, groupMemberEntities, nextCursor);
    }

    public final int getGroupId() {
        if (view != null) {
            return view.currentGroupId();
        }
        // Without a view, the request is made for group id 0.
        return 0;
    }

    public final boolean canManageMembers() {
        if (view != null) {
            return view.isRemoveMode();
        }
        return false;
    }

    public final void applyRemoveViews(List<GroupMemberEntity> list) {
        setRemoveViewsVisible(list, canManageMembers());
    }

    public void setRemoveViewsVisible(List<GroupMemberEntity> list, boolean visible) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (GroupMemberEntity temp : list) {
            temp.setShowRemoveView(visible);
        }
    }
}
