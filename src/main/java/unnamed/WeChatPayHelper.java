/*
 * Starts a WeChat payment from the order data in PayEntity. It creates an IWXAPI for the order's
 * app id and checks that WeChat is installed. It then records that app id in UserInfoSp, copies
 * the order fields into a PayReq and sends the request, showing a toast on any failure.
 */
package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付调用辅助类
 */
public class WeChatPayHelper {

    /**
     * 调用微信支付
     *
     * @param payEntity 支付信息对象
     */
    public static void startWeChatPay(Activity activity, PayEntity payEntity) {
        // If any input is missing, the method returns silently with no toast.
        if (activity == null || payEntity == null || payEntity.getWxData() == null) {
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, payEntity.getWxData().getAppid(), true);
        wxApi.registerApp(payEntity.getWxData().getAppid());

        // If WeChat is not installed, the user sees the wechat_pay_not_supported toast and no
        // request is sent.
        if (wxApi.isWXAppInstalled()) {
            UserInfoSp.getInstance().setWeiXinAppId(payEntity.getWxData().getAppid());
            try {
                PayReq request = new PayReq();
                request.appId = payEntity.getWxData().getAppid();
                request.partnerId = payEntity.getWxData().getPartnerid();
                request.prepayId = payEntity.getWxData().getPrepayid();
                request.nonceStr = payEntity.getWxData().getNoncestr();
                // PayReq takes the timestamp as a String, so the value is converted with
                // String.valueOf.
                request.timeStamp = String.valueOf(payEntity.getWxData().getTimestamp());
                request.packageValue = payEntity.getWxData().getPackageX();
                request.sign = payEntity.getWxData().getSign();
                wxApi.sendReq(request);
                Logger3.log("调起支付");
            } catch (Exception exception) {
                Logger3.log("调起支付失败");
                exception.printStackTrace();

                ToastUtils.showToastSafely(activity, "微信支付失败:" + exception.getMessage());
            }
        } else {
            ToastUtils.showToastSafely(activity, activity.getString(R.string.wechat_pay_not_supported));
        }
    }
}
