package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendDataEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;

import java.util.ArrayList;
import java.util.List;

public class FriendListPresenter {

    /**
     * One callback serves both refresh and loadMore, so it routes by the refreshing flag as it is
     * at reply time. A load-more reply that arrives after a later refresh has started is dropped.
     */
    public final ApiCallback2<UserFriendDataEntity> listener = new ApiCallback2<UserFriendDataEntity>() {
        @Override
        public void onSuccess(int code, String msg, UserFriendDataEntity data) {
            // When data is null, the view gets a null list and the cursor is left as it was.
            List<UserFriendEntity> list = null;
            if (data != null) {
                list = data.getList();
                cursor = data.getNext();
            }
            if(refreshing) {
                notifyRefreshed(list, cursor);
                // Past the first five rows, up to four avatars show on the mask of a locked list.
                List<String> avatars = new ArrayList<>();
                for (int i = 5; list != null && i < list.size() && avatars.size() < 4; i++) {
                    avatars.add(list.get(i).getUserInfo().getAvatar());
                }
                if (view != null) {
                    view.onUserIdsLoaded(avatars, data == null ? 0 : data.getTotal());
                }
            } else {
                notifyLoaded(list, cursor);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // A failed refresh or page load reports onError; the cursor is unchanged either way.
            if(refreshing) {
                notifyComplete();
            } else {
                notifyError();
            }
        }
    };


    public FriendListView view;

    public void attachView(FriendListView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }


    //分页游标，刷新时重置为空串
    public String cursor;
    public boolean refreshing;
    private int refreshCount;


    public void loadMore() {
        refreshing = false;
        final int count = refreshCount;
        UserApi.fetchFriendsPage(cursor, new ApiCallback2<UserFriendDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserFriendDataEntity data) {
                if (count == refreshCount) {
                    listener.onSuccess(code, msg, data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (count == refreshCount) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * Sends the tapped like record id through deleteLikeRecord, the one UserApi call taking it;
     * the reply changes nothing on screen.
     */
    public void markRead(long ulkId) {
        UserApi.deleteLikeRecord(ulkId, new ApiCallback<Object>() {
        });
    }

    public final void notifyError() {
        if (view != null) {
            view.onError();
        }
    }
    public final void notifyComplete() {
        if (view != null) {
            view.onError();
        }
    }


    public void refresh() {
        refreshing = true;
        refreshCount++;
        cursor = "";
        UserApi.fetchFriendsPage(cursor, listener);

    }
    /** A next page: the view appends it in onFriendsRefreshed (its onFriendsLoadedMore starts over). */
    public final void notifyLoaded(List<UserFriendEntity> data, String cursor) {
        if (view != null) {
            view.onFriendsRefreshed(data, cursor);
        }

    }
    /** The first page: the view's onFriendsLoadedMore clears the rows and stops the refresh spinner. */
    public final void notifyRefreshed(List<UserFriendEntity> data, String cursor) {
        if (view != null) {
            view.onFriendsLoadedMore(data, cursor);
        }

    }
}
