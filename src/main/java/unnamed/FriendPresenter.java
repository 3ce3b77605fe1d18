package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendDataEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.ixriza.app.lib.http.HttpParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend list pages (user/friend/list) by cursor, and removing a friend (user/friend/del).
 * A refresh replaces the view's rows (showMoreFriends); a page load appends them (showFriends).
 */
public class FriendPresenter {

    public FriendListView2 view;

    // 分页游标，刷新时重置为空串
    public String cursor = "";

    public void attachView(FriendListView2 view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void refreshFriends() {
        cursor = "";
        fetch(true);
    }

    public void loadFriends() {
        fetch(false);
    }

    private void fetch(final boolean refreshing) {
        UserApi.fetchFriendsByCursor(cursor, new ApiCallback2<UserFriendDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserFriendDataEntity data) {
                if (view == null) {
                    return;
                }
                if (data == null) {
                    view.showLoading();
                    return;
                }
                // The view's Kotlin side takes neither a null list nor a null cursor.
                cursor = data.getNext() == null ? "" : data.getNext();
                List<UserFriendEntity> list = data.getList() == null ? new ArrayList<>() : data.getList();
                if (refreshing) {
                    view.showMoreFriends(list, cursor);
                } else {
                    view.showFriends(list, cursor);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    /** On success the view drops the row at position. */
    public void removeFriend(int uId, final int position) {
        HttpParam param = new HttpParam.Builder()
                .putInt("uId", uId)
                .build();
        UserApi.getApi().deleteFriend(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        if (view != null) {
                            view.showFriendTotal(position);
                        }
                    }
                }));
    }
}
