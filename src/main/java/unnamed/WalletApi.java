/*
 * Static entry points for wallet, cash-out, bank-binding and exchange requests. Each builds an
 * HttpParam with the server's key names, or sends HttpParam.DEFAULT when there is nothing to pass,
 * calls the matching WalletService method through getApi, applies RxSchedulers.applySchedulers and
 * subscribes a CallbackObserver wrapping the caller's ApiCallback. The returned Subscription is
 * the caller's handle: unsubscribing it stops further delivery to the callback. refreshAssets
 * builds on fetchTaskAssets to keep the asset snapshot in LoginSp current.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;

import rx.Subscription;
import com.bramelix.yingsi.core.bo.mine.BindBankResultBo;
import com.bramelix.yingsi.core.bo.pay.BankCardDataBo;
import com.bramelix.yingsi.core.bo.task.ApplyResultBo;
import com.bramelix.yingsi.core.bo.task.CashBindBo;
import com.bramelix.yingsi.core.bo.task.TaskApplyRecordListBo;
import com.bramelix.yingsi.core.bo.task.TaskAssetsBo;
import com.bramelix.yingsi.core.bo.wallet.ExchangeList;
import com.bramelix.yingsi.core.bo.wallet.ExchangeResultEntity;
import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.ixriza.app.lib.http.HttpParam;

public class WalletApi {

    /**
     * Sends amount under the money key to applyCash; applyCashByChannel sends the same parameter
     * to a different service method.
     */
    public static Subscription applyCash(int amount, ApiCallback<ApplyResultBo> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("money", amount)
                .build();

        return getApi().applyCash(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Calls the service's exchange method with verId and hands its ExchangeResultEntity to the
     * callback.
     */
    public static Subscription fetchExchangeResult(int verId, ApiCallback<ExchangeResultEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("verId", verId)
                .build();

        return getApi().exchange(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription applyCashByChannel(int amount, ApiCallback<ApplyResultBo> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("money", amount)
                .build();

        return getApi().applyCashByChannel(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Argument names differ from the server keys: name goes as realName, idCardNo as idCardNum,
     * phone as mobile, bankID as bankId (a long) and cardNo as bankNum.
     */
    public static Subscription bindBankCard(String name, String idCardNo, String phone,
                                   long bankID, String cardNo,
                                   ApiCallback<BindBankResultBo> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("realName", name)
                .putString("idCardNum", idCardNo)
                .putString("mobile", phone)
                .putLong("bankId", bankID)
                .putString("bankNum", cardNo)
                .build();

        return getApi().bindBankCard(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends openid and nickName unchanged under keys of the same names.
     */
    public static Subscription bindCashAccount(String openid, String nickName,
                                      ApiCallback<CashBindBo> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("openid", openid)
                .putString("nickName", nickName)
                .build();

        return getApi().bindCashAccount(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Forwards next unchanged under the key of the same name.
     */
    public static Subscription fetchTaskApplyRecords(String next, ApiCallback<TaskApplyRecordListBo> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();

        return getApi().getTaskApplyRecords(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * This and the parameterless requests below send HttpParam.DEFAULT and differ only in service
     * method and result type.
     */
    public static Subscription fetchTaskAssets(ApiCallback<TaskAssetsBo> callback) {
        return getApi().getTaskAssets(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription fetchBankBindResult(ApiCallback<BindBankResultBo> callback) {
        return getApi().getBankBindResult(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription fetchBankCards(ApiCallback<BankCardDataBo> callback) {
        return getApi().getBankCards(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription fetchCashBinding(ApiCallback<CashBindBo> callback) {
        return getApi().getCashBinding(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static WalletService getApi() {
        // The service is looked up on every call rather than cached, so each request uses whatever
        // ApiManager holds at that moment.
        return ApiManager.getWalletService();
    }

    public static Subscription fetchGoldConfig(ApiCallback<GoldConfEntity> callback) {
        return getApi().getGoldConfig(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription fetchExchangeList(ApiCallback<ExchangeList> callback) {
        return getApi().getExchangeList(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Returns at once when AccountApi reports no login, so no request is sent.
     */
    public static void refreshAssets() {
        if (!AccountApi.isLogin()) {
            return;
        }

        // The returned Subscription is dropped, so callers cannot cancel this refresh.
        fetchTaskAssets(new ApiCallback<TaskAssetsBo>() {

            @Override
            public void onSuccess(int code, String msg, TaskAssetsBo data) {
                // Successful data replaces the assets saved in LoginSp.
                LoginSp.getInstance().saveAssets(data);
            }

            @Override
            public void onError(Throwable error) {}
        });
    }

}
