package unnamed;

import com.bramelix.yingsi.core.bo.mine.PayPriceDataEntity;
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.bo.pay.VIPTextTipsDataEntity;
import com.bramelix.yingsi.core.bo.wallet.RechargeList;
import com.google.gson.JsonObject;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.http.ApiManager;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscription;

public interface PayApi {

    /**
     * Body: key and price of the recharge item, payType (the pay channel), rmId when paid in a room.
     */
    @POST("pay/order/create")
    Observable<HttpResult<PayEntity>> createOrder(@Body HttpParam param);

    /**
     * Body: encData, the order code (or a JSON object holding busOrderCode) encrypted with
     * DesUtil.encryptDes and CertificationProvider.getAppRequestKey().
     */
    @POST("pay/order/check")
    Observable<HttpResult<PayCheckOrderEntity>> checkOrder(@Body HttpParam param);

    /** Recharge items, with the end of the user's VIP time. */
    @POST("pay/price/list")
    Observable<HttpResult<RechargeList>> getRechargeList(@Body HttpParam param);

    /** The same recharge items, read as the gift dialog's price list. */
    @POST("pay/price/list")
    Observable<HttpResult<PayPriceDataEntity>> getPayPriceList(@Body HttpParam param);

    /** Body: encData as for checkOrder; tells the server an Alipay payment was cancelled or failed. */
    @POST("pay/order/report")
    Observable<HttpResult<Object>> reportOrderStatus(@Body HttpParam param);

    @POST("pay/vip/text/tips")
    Observable<HttpResult<VIPTextTipsDataEntity>> getVipTextTips(@Body HttpParam param);

    /** Body: cjrId, the participation rewarded, and rmb, the amount in fen taken from the red packet balance. */
    @POST("pay/reward")
    Observable<HttpResult<String>> reward(@Body HttpParam param);

    /**
     * Orders a recharge item; the server answers with the order code and the pay channel's data.
     * Whether an order got paid is decided by the server only (checkOrder).
     */
    static Subscription createOrder(String key, int price, int payType, ApiCallback<PayEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("key", key)
                .putInt("price", price)
                .putInt("payType", payType)
                .build();
        return ApiManager.getPayApi().createOrder(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** As createOrder, for an item bought inside a room (rmId). */
    static Subscription createOrder(String key, int price, int payType, long rmId, ApiCallback<PayEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("key", key)
                .putInt("price", price)
                .putInt("payType", payType)
                .putLong("rmId", rmId)
                .build();
        return ApiManager.getPayApi().createOrder(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription reward(long cjrId, int rmb, ApiCallback<String> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("cjrId", cjrId)
                .putInt("rmb", rmb)
                .build();
        return ApiManager.getPayApi().reward(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** The category of the VIP memberships among the items of pay/price/list (roses are the default). */
    int CATEGORY_VIP = 2;

    static Subscription getRechargeList(ApiCallback<RechargeList> callback) {
        return ApiManager.getPayApi().getRechargeList(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription getRechargeList(int category, ApiCallback<RechargeList> callback) {
        return ApiManager.getPayApi().getRechargeList(new HttpParam.Builder().putInt("category", category).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription getPayPriceList(ApiCallback<PayPriceDataEntity> callback) {
        return ApiManager.getPayApi().getPayPriceList(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription getVipTextTips(ApiCallback<VIPTextTipsDataEntity> callback) {
        return ApiManager.getPayApi().getVipTextTips(HttpParam.DEFAULT)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** The plain text of a checkOrder payload: a JSON object holding busOrderCode, encrypted by the caller. */
    static String encodeOrderCode(String busOrderCode) {
        JsonObject json = new JsonObject();
        json.addProperty("busOrderCode", busOrderCode);
        return json.toString();
    }

    /** encData: the encrypted payload of encodeOrderCode. */
    static Subscription checkOrder(String encData, ApiCallback<PayCheckOrderEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("encData", encData)
                .build();
        return ApiManager.getPayApi().checkOrder(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    static Subscription reportOrderStatus(String encData, ApiCallback<Object> callback) {
        return ApiManager.getPayApi().reportOrderStatus(new HttpParam.Builder().putString("encData", encData).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
