package unnamed;

import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity;
import com.bramelix.yingsi.core.bo.home.CoupleRemoveTextEntity;
import com.ixriza.app.lib.http.HttpParam;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads a user's certified couple, and for the user's own couple, the removal notice and the
 * removal itself.
 */
public class CoupleCertPresenter {

    public CoupleView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(CoupleView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        subscriptions.clear();
    }

    public void loadCoupleInfo() {
        if (view == null) {
            return;
        }
        subscriptions.add(UserApi.fetchCoupleInfo(view.getUid(), new ApiCallback<CoupleInfoEntity>() {
            @Override
            public void onSuccess(int code, String message, CoupleInfoEntity data) {
                if (view == null) {
                    return;
                }
                if (data == null) {
                    view.onLeaveRequested();
                } else {
                    view.onCoupleInfoLoaded(data);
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

    public void loadRemoveCoupleText() {
        subscriptions.add(UserApi.fetchCoupleRemoveText(new ApiCallback<CoupleRemoveTextEntity>() {
            @Override
            public void onSuccess(int code, String message, CoupleRemoveTextEntity data) {
                if (view != null && data != null) {
                    view.onCoupleRemoveTextReceived(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        }));
    }

    public void removeCouple() {
        subscriptions.add(UserApi.getApi().removeCouple(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(int code, String message, Object data) {
                        if (view != null) {
                            view.onReloadRequested();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                })));
    }
}
