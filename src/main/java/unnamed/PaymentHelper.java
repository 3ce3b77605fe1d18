/*
 * Runs an Alipay payment and then reports the order to the server. payWithAlipay hands the order
 * text to the Alipay SDK inside an Rx chain, shows a toast for the returned status and calls
 * checkOrderStatus. queryOrderStatus encrypts the order code, shows a loading dialog and sends
 * either a check or a status report, and every callback refreshes the wallet assets.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import rx.Subscriber;
import rx.Observable;
import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bramelix.yingsi.core.bo.PayResult;
import com.bramelix.yingsi.core.bo.pay.PayAlipayData;
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.events.AlipayRechargeSuccessEvent;
import com.bramelix.yingsi.jni.CertificationProvider;
import com.ixriza.xgq.data.events.pay.AliXinPayEvent;

import java.util.Map;

/**
 * 支付相关的方法
 */
public class PaymentHelper {

    /**
     * 检查订单信息
     */
    public static void checkOrderStatus(Activity activity, PayEntity payEntity, int payType) {
        queryOrderStatus(activity, payEntity, payType);
    }

    /**
     * jump to alipay
     */
    public static void payWithAlipay(Activity activity, PayEntity payEntity) {
        Logger3.log("doAlipay: payEntity");

        // Without an activity or Alipay data, nothing is sent and no order check follows.
        if (activity == null || payEntity == null || payEntity.getAlipayData() == null) {
            Logger3.log("alipay data null");
            return;
        }
        Subscriber<Map<String, String>> subscriber = new Subscriber<Map<String, String>>() {

            @Override
            public void onNext(Map<String, String> resultMap) {
                //获取返回结果以及调整展示结果状态
                PayResult payResult = new PayResult(resultMap);
                String resultStatus = payResult.getResultStatus();
                Logger3.log("resultStatus: %s", resultStatus);
                Logger3.log(resultStatus);
                // Only status 9000 counts as paid; it posts the recharge event and runs a type 1
                // check. 6001 and every other status get their own toast and a type 0 report.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showAppToastRes(R.string.common_pay_success);
                    EventBus.getDefault().post(new AlipayRechargeSuccessEvent());
                    //支付成功检查订单信息
                    checkOrderStatus(activity, payEntity, 1);
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showAppToastRes(R.string.common_pay_canceled);
                        checkOrderStatus(activity, payEntity, 0);
                    } else {
                        ToastUtils.showAppToastRes(R.string.common_pay_failed);
                        checkOrderStatus(activity, payEntity, 0);
                    }
                }
            }

            @Override
            public void onCompleted() {
                Logger3.log("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger3.log("error: %s", e.getMessage());
            }
        };

        // The payment call runs in the map step, under whatever schedulers applySchedulers
        // composes in, and its result map reaches onNext.
        Observable.just(payEntity.getAlipayData())
                .map(alp -> requestAlipayPayment(activity, alp))
                .compose(RxSchedulers.applySchedulers()).subscribe(subscriber);
    }

    public static Map<String, String> requestAlipayPayment(Activity activity, PayAlipayData alp) {
        PayTask task = new PayTask(activity);
        //与支付宝app进行交互
        Map<String, String> payResult = task.payV2(alp.getText(), true);
        return payResult;
    }

    /**
     * 向服务器反馈支付结果
     */
    public static void queryOrderStatus(Activity activity, PayEntity payEntity, int payType) {
        // Both payment types encode the business order code the same way; the type only chooses
        // which request is sent below.
        String orderChecker = "";
        if (payType == 1) {
            orderChecker = PayApi.encodeOrderCode(payEntity.getBusOrderCode());
        } else {
            orderChecker = PayApi.encodeOrderCode(payEntity.getBusOrderCode());
        }

        // If encryption throws, the checker falls back to an empty string and the request is still
        // sent.
        try { //字段加密
            orderChecker = DesUtil.encryptDes(orderChecker, CertificationProvider.getAppRequestKey());
        } catch (Exception e) {
            e.printStackTrace();
            orderChecker = "";
        }

        LoadingDialog.show(activity, "检查订单状态");

        // Type 1 asks the server to check the order and posts AliXinPayEvent with the outcome,
        // adding a toast when the order is not paid. Any other type sends a status report with no
        // feedback to the user.
        if (payType == 1) {

            PayApi.checkOrder(orderChecker, new ApiCallback<PayCheckOrderEntity>() {
                @Override
                public void onFailure(Throwable e) {
                    // Every callback dismisses the loading dialog and refreshes assets, however
                    // the request ends.
                    LoadingDialog.dismiss();
                    WalletApi.refreshAssets();
                    ToastUtils.showAppToast(e.getMessage());
                }

                @Override
                public void onSuccess(int code, String msg, PayCheckOrderEntity entity) {
                    Logger3.log("checkOrder: " + entity);
                    LoadingDialog.dismiss();
                    WalletApi.refreshAssets();
                    EventBus.getDefault().post(new AliXinPayEvent(entity.isPaySuccess()));
                    if (!entity.isPaySuccess()) {
                        ToastUtils.showAppToast("订单错误: " + entity.getResult());
                    }
                }
            });
        } else {
            PayApi.reportOrderStatus(orderChecker, new ApiCallback<Object>() {
                @Override
                public void onFailure(Throwable e) {
                    LoadingDialog.dismiss();
                    WalletApi.refreshAssets();
                }

                @Override
                public void onSuccess(int code, String msg, Object entity) {
                    Logger3.log("checkOrder: " + entity);
                    LoadingDialog.dismiss();
                    WalletApi.refreshAssets();
                }


            });
        }
    }

}
