package unnamed;

import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity;
import com.bramelix.yingsi.core.events.wallet.GoldConfChangeEvent;

import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataEntity;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the mine page's data and hands it to the attached view; requests still running are
 * dropped on detach.
 */
public class MinePresenter {

    public MineView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attach(MineView view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
        subscriptions.clear();
    }

    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * The user's whole profile (info, album, couple, review state).
     */
    public void refresh() {
        add(UserApi.fetchSelfWholeInfo(new ApiCallback<UserInfoWholeDataEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoWholeDataEntity data) {
                if (view != null && data != null) {
                    view.showWholeUserInfo(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        }));
    }

    /**
     * A matchmaker's grade comes with the whole profile, so this reloads it.
     */
    public void loadMakerInfo() {
        refresh();
    }

    public void requestSignIn() {
        add(MineApi.signIn(new ApiCallback<SignInResultDataEntity>() {
            @Override
            public void onSuccess(int code, String message, SignInResultDataEntity data) {
                if (view != null && data != null) {
                    view.showSignInResult(data);
                }
            }
        }));
    }

    /**
     * A matchmaker's gold and earnings; the figures go out as a GoldConfChangeEvent.
     */
    public void loadWallet() {
        add(WalletApi.fetchGoldConfig(new ApiCallback<GoldConfEntity>() {
            @Override
            public void onSuccess(int code, String message, GoldConfEntity data) {
                if (data != null) {
                    EventDispatcher.getInstance().post(new GoldConfChangeEvent(data));
                }
            }
        }));
    }

    /**
     * The partner's info, for the couple entry.
     */
    public void loadCoupleInfo() {
        if (view == null || view.getCoupleUid() <= 0) {
            return;
        }
        add(UserApi.fetchUserWholeInfo(view.getCoupleUid(), new ApiCallback<UserInfoWholeDataEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoWholeDataEntity data) {
                if (view != null && data != null && data.getUserInfo() != null) {
                    view.showUserInfo(data.getUserInfo());
                }
            }
        }));
    }

    /**
     * Each time the page comes into view, the server may have a tip for the user.
     */
    public void onResumeVisible() {
        add(UserApi.fetchSelfTips(new ApiCallback<SelfTipsDataEntity>() {
            @Override
            public void onSuccess(int code, String message, SelfTipsDataEntity data) {
                if (view != null && data != null) {
                    view.showSelfTips(data);
                }
            }
        }));
    }
}
