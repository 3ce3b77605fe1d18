package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.invite.SetInviteSuccessEntity;
import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;
import com.ixriza.app.lib.http.HttpParam;

/**
 * Loads the user who invited me (user/invite/user) and submits the code typed into the view
 * (user/invite/set); an accepted code loads its owner as my inviter.
 */
public class InviteCodePresenter {

    public InviteCodeView view;

    public void attachView(InviteCodeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadInviteUser() {
        UserApi.getApi().getInviteUser(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<InviteUserEntity>() {
                    @Override
                    public void onSuccess(int code, String message, InviteUserEntity data) {
                        if (view != null) {
                            view.onInviteUserLoaded(data != null && data.getUserInfo() != null ? data : null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.onLoadError();
                        }
                    }
                }));
    }

    public void submitInviteCode() {
        HttpParam param = new HttpParam.Builder()
                .putString("inviteCode", view.getInputInviteCode())
                .build();
        UserApi.getApi().setInviteCode(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<SetInviteSuccessEntity>() {
                    @Override
                    public void onSuccess(int code, String message, SetInviteSuccessEntity data) {
                        if (data != null && !TextUtils.isEmpty(data.getText())) {
                            ToastUtils.showAppToast(data.getText());
                        }
                        if (view != null) {
                            loadInviteUser();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showAppToast(throwable.getMessage());
                        if (view != null) {
                            view.onInviteUserCleared();
                        }
                    }
                }));
    }
}
