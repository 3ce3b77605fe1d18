package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoDataEntity;
import com.bramelix.yingsi.core.bo.home.GuardRankDataEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;
import com.ixriza.app.lib.http.HttpParam;

import java.util.Map;

import rx.Subscription;

/**
 * Loads a user's profile page and carries out the visitor's actions on it: like (user/like/add),
 * a friend application paid with roses (applyFriend), blacklist (user/black/add, user/black/del).
 */
public class TAPersonalHomePresenter {

    public TAPersonalHomeView view;
    /** The like on its way, which a tap on chat cancels. */
    public Subscription likeSubscription;

    public void attachView(TAPersonalHomeView view) {
        this.view = view;
    }

    public void detachView() {
        cancelLike();
        view = null;
    }

    public void requestUserInfo(int uid) {
        UserApi.fetchUserWholeInfo(uid, new ApiCallback<UserInfoWholeDataEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoWholeDataEntity data) {
                if (view != null) {
                    view.onUserDetailLoaded(data);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    /** The top guard and the groups of the view's user. */
    public void requestInitData() {
        final int uid = view.getUid();
        UserApi.fetchGuardRank(uid, "", new ApiCallback<GuardRankDataEntity>() {
            @Override
            public void onSuccess(int code, String message, GuardRankDataEntity data) {
                if (view != null && data != null && data.getList() != null && !data.getList().isEmpty()) {
                    view.onGuardUserLoaded(data.getList().get(0).getUserInfo());
                }
            }
        });
        GroupLetterApi.getUserGroups(uid, "", new ApiCallback<GroupInfoDataEntity>() {
            @Override
            public void onSuccess(int code, String message, GroupInfoDataEntity data) {
                if (view != null && data != null) {
                    view.onGroupsLoaded(data.getList());
                }
            }
        });
    }

    public void requestLike(int uid) {
        cancelLike();
        likeSubscription = UserApi.getApi().addLike(new HttpParam.Builder().putInt("uId", uid).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        if (view != null) {
                            view.onLikeSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showAppToast(throwable.getMessage());
                    }
                }));
    }

    public void cancelLike() {
        if (likeSubscription != null) {
            likeSubscription.unsubscribe();
            likeSubscription = null;
        }
    }

    /** A friend application to the view's user, sent from the room roomId when above 0. */
    public void requestRoseFriend(long roomId) {
        UserApi.fetchUserRelation(view.getUid(), roomId, new ApiCallback<UserInfoRelationEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoRelationEntity data) {
                if (view != null) {
                    view.onRelationUpdated(data);
                }
            }

            @Override
            public void onMoneyNotEnough() {
                if (view != null) {
                    view.onRoseNotEnough();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showAppToast(throwable.getMessage());
            }
        });
    }

    public void requestAddBlacklist(int uid) {
        UserApi.getApi().addBlack(new HttpParam.Builder().putInt("uId", uid).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        if (view != null) {
                            view.onAddBlacklistSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showAppToast(throwable.getMessage());
                    }
                }));
    }

    public void removeBlacklist(int uid) {
        UserApi.getApi().removeBlack(new HttpParam.Builder().putInt("uId", uid).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        if (view != null) {
                            view.onRemoveBlacklistSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showAppToast(throwable.getMessage());
                    }
                }));
    }

    /** The charm names of the profile, joined in their order. */
    public String formatCharmText(Map<Integer, String> charmResult) {
        return charmResult == null ? "" : TextUtils.join("、", charmResult.values());
    }
}
