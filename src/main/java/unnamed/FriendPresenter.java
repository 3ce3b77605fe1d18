package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendDataEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.ixriza.app.lib.http.HttpParam;

import java.util.ArrayList;
import java.util.List;

/**
 * My friends, page by page (user/friend/list), and removing one (user/friend/del), for
 * FriendListFragment: a refreshed first page goes to showMoreFriends (it replaces the rows), a
 * further page to showFriends (appended), a removal to showFriendTotal with the row's position.
 */
public class FriendPresenter {

    public FriendListView2 view;
    /** Paging cursor of the last page; empty for the first page. */
    public String cursor = "";

    public void attachView(FriendListView2 view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void refreshFriends() {
        cursor = "";
        UserApi.fetchFriendsByCursor(cursor, new ApiCallback<UserFriendDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserFriendDataEntity data) {
                onPage(data, true);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.showLoading();
                }
            }
        });
    }

    public void loadFriends() {
        UserApi.fetchFriendsByCursor(cursor, new ApiCallback<UserFriendDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserFriendDataEntity data) {
                onPage(data, false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    public void removeFriend(int uId, int position) {
        HttpParam param = new HttpParam.Builder().putInt("uId", uId).build();
        UserApi.getApi().deleteFriend(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (view != null) {
                            view.showFriendTotal(position);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    private void onPage(UserFriendDataEntity data, boolean refreshed) {
        List<UserFriendEntity> list = data != null && data.getList() != null ? data.getList() : new ArrayList<>();
        cursor = data != null && data.getNext() != null ? data.getNext() : "";
        if (view == null) {
            return;
        }
        if (refreshed) {
            view.showMoreFriends(list, cursor);
        } else {
            view.showFriends(list, cursor);
        }
    }
}
