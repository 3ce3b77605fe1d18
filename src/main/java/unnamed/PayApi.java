package unnamed;

import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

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
}
