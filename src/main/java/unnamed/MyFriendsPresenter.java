package unnamed;

import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import rx.Observable;

/**
 * My friends (user/friend/list), page by page, and removing one (user/friend/del).
 */
public class MyFriendsPresenter extends PagedListPresenter<UserFriendEntity, MyFriendsListView> {

    @Override
    public Observable<? extends HttpResult<?>> request(String next) {
        return UserApi.getApi().listFriends(new HttpParam.Builder().putString("next", next).build());
    }

    public void loadNextPage() {
        loadData();
    }

    public void deleteFriend(int uId, final int position) {
        UserApi.getApi().deleteFriend(new HttpParam.Builder().putInt("uId", uId).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        if (view != null) {
                            view.onFriendDeleted(position);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showAppToast(throwable.getMessage());
                    }
                }));
    }
}
