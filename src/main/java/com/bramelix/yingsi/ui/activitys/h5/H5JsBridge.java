/*
 * Bridges JavaScript in a web page and the app: the page calls postMessage with a JSON body naming
 * a function, its params and often a callback, and the bridge runs that action, answering by
 * loading "javascript:callback(args)" URLs into the UrlLoader. Share, VIP purchase and low-balance
 * requests are posted to the main thread, while right-button, love-event and header requests run
 * on the thread that calls postMessage. Payments are a two-step flow: showRechargeDialog or
 * showBanlanceNotEnoughTip records the order kind in orderType and a callback name, then the host
 * later calls checkOrder or onRechargeSuccess, which reads orderType to decide whether to verify
 * the VIP order or just notify the page. Page calls are acted on only while the shown page's host
 * matches the host set through setOpenedUrl.
 */
package com.bramelix.yingsi.ui.activitys.h5;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.ShareInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.invite.ShareInfoDataEntity;
import com.bramelix.yingsi.core.bo.pay.BanlanceNotEnoughTipEntity;
import com.bramelix.yingsi.core.bo.pay.JsToAndroidJsonBanlanceNotEnoughEntity;
import com.bramelix.yingsi.core.bo.pay.JsToAndroidJsonEntity;
import com.bramelix.yingsi.core.bo.pay.JsToAndroidJsonRechargeEntity;
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;
import com.bramelix.yingsi.core.events.room.ShowLoveEvent;
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent;
import com.bramelix.yingsi.core.http.OkHttpUtils;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.jni.CertificationProvider;
import com.bramelix.yingsi.ui.dialogs.PaySelectDialog;
import com.google.gson.Gson;
import com.liulishuo.share.SsoShareManager;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.DesUtil;
import unnamed.EventDispatcher;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.PayApi;
import unnamed.PaymentHelper;
import unnamed.ResourceUtils;
import unnamed.RoomHelper;
import unnamed.ShareHelper;
import unnamed.SharePlatform;
import unnamed.ToastUtils;
import unnamed.UrlLoader;
import unnamed.UserApi;
import unnamed.WalletApi;
import unnamed.WeChatPayHelper;

public class H5JsBridge {
    /**
     * Keys of the message the page sends, shaped as {function, params, callback}; for a share,
     * params holds platform, contentType and shareInfo.
     */
    public static final String KEY_FUNCTION = "function";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_FUNCTION_ONSHOW = "onShow";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_SHARE_INFO = "shareInfo";
    public static final String KEY_CALLBACK = "callback";

    private final Activity activity;
    private final UrlLoader webView;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by every share request, before its params are checked, and read by
     * invokeShareCallback, so a later share replaces the callback of an earlier one.
     */
    private String shareCallback;

    private OperateActivityView operateActivityView;
    /**
     * Name of the page function run by onClickRightButton; set by each setRightButton message.
     */
    private String rightButtonCallback;
    private String banlanceNotEnoughCallback;
    private String purchaseVipCallback;
    private Dialog dialog;

    /**
     * The order from the last successful createOrder; queryPayOrder reads its order code, so
     * checkOrder in the VIP flow needs a created order first.
     */
    private PayEntity payEntity;
    // 0 default 1 充会员 2 代币不足
    private int orderType = 0;

    // The host of the page the app opened and of the page shown. The page's calls into the app act
    // only while the two are the same.
    private String openedHost;
    /**
     * Public and volatile so that an update made on another thread is seen by postMessage, which
     * the WebView calls on its own bridge thread.
     */
    public volatile String pageHost;

    public H5JsBridge(Activity activity, UrlLoader webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Takes the host of the page the app opens as the one whose calls the bridge acts on. */
    public void setOpenedUrl(String url) {
        // A URL without a host gives null here, and postMessage's host check is then off.
        openedHost = Uri.parse(url).getHost();
        pageHost = openedHost;
    }

    @JavascriptInterface
    public void postMessage(String body) {
        // While openedHost is null every message is acted on; otherwise a message is dropped
        // unless the current page host matches it, ignoring case.
        if (openedHost != null && !openedHost.equalsIgnoreCase(pageHost)) return;
        Logger.debug("body : " + body);
        try {
            JSONObject bodyObj = new JSONObject(body);
            // optString gives "" for a missing function, which matches no case and so does
            // nothing.
            String function = bodyObj.optString(KEY_FUNCTION);
            Logger.debug("function " + function);

            switch (function) {
                case "share":
                    // Share work goes to the main thread because the share helpers take the
                    // activity and may show UI.
                    uiHandler.post(() -> onShare(bodyObj));
                    break;

                case "setRightButton":
                    // Runs on the calling thread; it touches operateActivityView directly.
                    setRightButton(bodyObj);
                    break;

                case "expressFeelings":
                    postShowLove(bodyObj);
                    break;

                case "getApiHeader":
                    sendApiHeader(bodyObj);
                    break;

                case "purchaseVip":
                    uiHandler.post(() -> onPurchaseVip(body));
                    break;

                case "dimissView":
                    // Closing only applies when the page is hosted in a dialog; without one this
                    // message is ignored.
                    if(dialog != null) {
                        activity.runOnUiThread(this::dismissView);
                    }
                    break;

                case "popView":
                    // Going back only applies when no dialog is set; inside a dialog the page must
                    // use dimissView instead.
                    if(dialog == null) {
                        activity.runOnUiThread(this::popView);
                    }
                    break;

                case "banlanceNotEnough":
                    uiHandler.post(() -> onBanlanceNotEnough(body));
                    break;
            }
        } catch (Exception e) {
            // Any parse error or exception thrown by a handler on this thread, such as a missing
            // callback or uId, ends here with just a log line.
            Logger.error("e = " + e);
        }
    }

    /**
     * 分享结果回调
     */
    public void onShareSuccess() {
        // Called from the share listener, possibly off the main thread, so the JavaScript call is
        // posted to uiHandler.
        Logger.debug("onShareSuccess: " + shareCallback);
        uiHandler.post(this::invokeShareCallback);
    }

    private void onPurchaseVip(String body) {
        showRechargeDialog(body);
    }

    private void onBanlanceNotEnough(String body) {
        showBanlanceNotEnoughTip(body);
    }

    public void callJsPurchaseVip() {
        if (!TextUtils.isEmpty(purchaseVipCallback)) {
            callJs(purchaseVipCallback, "");
        }
    }

    public void callJsBanlanceNotEnoughCallback() {
        if (!TextUtils.isEmpty(banlanceNotEnoughCallback)) {
            callJs(banlanceNotEnoughCallback, "true");
        }
    }

    /**
     * Posts so the call is safe from any thread; params are inserted as raw JavaScript, not
     * quoted.
     */
    public void callJs(String callback, String params) {
        Logger.debug("callJs: %s(%s)", callback, params);
        uiHandler.post(() -> invokeJs(callback, params));
    }

    private void callJsMethod(String function) {
        Logger.debug("callJsMethod " + function);

        if (TextUtils.isEmpty(function)) {
            return;
        }

        // A null or empty function name is ignored, so pressing the right button before the page
        // set a callback does nothing.
        uiHandler.post(() -> invokeJsNoArgs(function));
    }

    private void invokeJs(String callback, String params) {
        // For callback "done" and params "true" this loads "javascript:done(true)"; an empty
        // params gives "javascript:done()".
        webView.loadUrl("javascript:" + callback + "(" + params + ")");
    }

    private void invokeJsNoArgs(String function) {
        webView.loadUrl("javascript:" + function + "()");
    }

    /**
     * 执行回调
     */
    private void invokeShareCallback() {
        // Tells the page the share succeeded by passing true to the stored share callback.
        webView.loadUrl("javascript:" + shareCallback + "(true)");
    }

    /**
     * 页面被显示时回调
     */
    public void onShow() {
        Logger.debug("onShow");

        // Loads "javascript:onShow()", letting the page react to becoming visible again.
        callJs(KEY_FUNCTION_ONSHOW, "");
    }

    private void onShare(JSONObject bodyObj) {
        shareFromJs(bodyObj);
    }

    private void sendApiHeader(JSONObject bodyObj) throws JSONException {
        // getString throws when the callback is absent; postMessage catches it, so no headers are
        // sent.
        String callback = bodyObj.getString(KEY_CALLBACK);
        if(!TextUtils.isEmpty(callback)) {
            TreeMap<String, String> headers = OkHttpUtils.getCommonParams();
            // The TreeMap serializes as one JSON object with keys in sorted order, passed to the
            // callback as an object literal.
            callJs(callback, new Gson().toJson(headers));
        }
    }

    private void shareFromJs(JSONObject bodyObj) {
        if (bodyObj == null) {
            return;
        }

        shareCallback = bodyObj.optString(KEY_CALLBACK);
        JSONObject paramsObj = bodyObj.optJSONObject(KEY_PARAMS);
        if (paramsObj == null) {
            return;
        }
        // Both default to "" when absent; an empty or unknown platform falls to the default case
        // and nothing is shared.
        String platform = paramsObj.optString(KEY_PLATFORM);
        String contentType = paramsObj.optString(KEY_CONTENT_TYPE);
        Logger.debug("share contentType: %s", contentType);

        JSONObject shareInfoObj = paramsObj.optJSONObject(KEY_SHARE_INFO);
        if (shareInfoObj == null) {
            return;
        }
        String title = shareInfoObj.optString("title");
        String text = shareInfoObj.optString("text");
        String url = shareInfoObj.optString("url");
        String image = shareInfoObj.optString("image");
        shareInfoObj.optString("inviteCode");
        JSONObject dataObj = shareInfoObj.optJSONObject("data");

        ShareInfoDataEntity data = null;

        if (dataObj != null) {
            String pagePath = dataObj.optString("pagePath");
            String originalId = dataObj.optString("originalId");

            data = new ShareInfoDataEntity();
            data.setPagePath(pagePath);
            data.setOriginalId(originalId);
        }


        String shareDataJson = shareInfoObj.optString("shareData");
        Logger.debug("shareDataJson: " + shareDataJson);
        Map<String, Object> shareData = null;
        if(!TextUtils.isEmpty(shareDataJson)) {
            // Gson parses into an untyped Map, so numeric values in shareData arrive as Double.
            shareData = new Gson().fromJson(shareDataJson, Map.class);
        }

        Logger.error("platform = " + platform + ", title = " + title);

        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.setTitle(title);
        shareInfo.setText(text);
        shareInfo.setUrl(url);
        shareInfo.setImage(image);
        shareInfo.setContentType(contentType);
        shareInfo.setShareData(shareData);
        if (data != null) {
            shareInfo.setData(data);
        }
        shareToPlatform(platform, shareInfo);
        Logger.debug("share message end: " + Thread.currentThread().getName());
    }

    private void shareToPlatform(String platform, ShareInfoEntity shareInfo) {
        if (TextUtils.equals("weChatMiniPro", platform)) {
            // Mini-program shares pass no listener, so the page's share callback is not run for
            // them.
            ShareHelper.shareMiniProgram(activity, shareInfo, false);

        } else {
            SharePlatform sharedPlatform = null;
            switch (platform) {
                case "wechat":
                case "weChat":
                    sharedPlatform = SharePlatform.WECHAT;
                    break;

                case "weChatCircle":
                    sharedPlatform = SharePlatform.WECHAT_CIRCLE;
                    break;

                case "qq":
                    sharedPlatform = SharePlatform.QQ;
                    break;

                case "qZone":
                    sharedPlatform = SharePlatform.QZONE;
                    break;

                case "weiBo":
                    sharedPlatform = SharePlatform.WEIBO;
                    break;

                default:
                    break;
            }

            if (sharedPlatform != null) {
                // Only a successful share triggers the page callback; failure or cancel leaves the
                // page without a reply.
                ShareHelper.shareImage(activity, sharedPlatform, shareInfo, new SsoShareManager.ShareStateListener() {
                    @Override
                    public void onSuccess() {
                        onShareSuccess();
                    }
                });
            }
        }
    }

    private void showRechargeDialog(String body) {
        // The whole message body is parsed by Gson into a typed entity whose params are the
        // recharge details.
        JsToAndroidJsonEntity<RechargeEntity> obj = new Gson().fromJson(body, JsToAndroidJsonRechargeEntity.class);
        if (obj == null) {
            return;
        }

        // Marks the pending order as a VIP purchase before any payment starts, so checkOrder and
        // onRechargeSuccess take the VIP path.
        orderType = 1;
        purchaseVipCallback = obj.getCallback();
        RechargeEntity rechargeEntity = obj.getParams();
        showPaySelectDialog(rechargeEntity);
    }

    private void showBanlanceNotEnoughTip(String body) {
        JsToAndroidJsonEntity<BanlanceNotEnoughTipEntity> obj = new Gson().fromJson(body, JsToAndroidJsonBanlanceNotEnoughEntity.class);
        if (obj == null) {
            return;
        }

        // Marks a low-balance flow; the later return handlers then only notify the page and
        // refresh the wallet.
        orderType = 2;
        banlanceNotEnoughCallback = obj.getCallback();
        BanlanceNotEnoughTipEntity tipEntity = obj.getParams();
        RoomHelper.showBalanceDialog(activity, tipEntity);
    }

    private void showPaySelectDialog(RechargeEntity rechargeEntity) {
        if (rechargeEntity == null) {
            return;
        }

        // The dialog is built on the currently active activity rather than the bridge's own, so it
        // shows over whatever screen is on top.
        Activity currentActivity = ActivityTracker.getActiveActivity();
        if (currentActivity == null) {
            return;
        }

        PaySelectDialog payDialog = new PaySelectDialog(currentActivity, (payType) -> {
            onPaySelected(rechargeEntity, payType);
        });
        payDialog.show();
    }

    private void onPaySelected(RechargeEntity rechargeEntity, int payType) {
        payRecharge(rechargeEntity, payType);
    }

    private void payRecharge(RechargeEntity rechargeEntity, int payType) {
        // The payment SDKs get the top activity, while the loading dialog uses the bridge's
        // activity.
        Activity currentActivity = ActivityTracker.getTopActivity();
        if (currentActivity == null) {
            return;
        }

        LoadingDialog.show(activity, ResourceUtils.getString(R.string.pay_loading));
        // Asynchronous; the loading dialog stays up until either onSuccess or onError dismisses
        // it.
        PayApi.createOrder(rechargeEntity.getKey(), rechargeEntity.getPrice(), payType, rechargeEntity.getRoomId(), new ApiCallback<PayEntity>() {
            @Override
            public void onSuccess(int code, String msg, PayEntity entity) {
                LoadingDialog.dismiss();
                payEntity = entity;
                if(payEntity == null) {
                    return;
                }

                // Pay type 4 starts WeChat pay and 3 starts Alipay; any other type creates the
                // order but launches no payment.
                if (payType == 4) {
                    WeChatPayHelper.startWeChatPay(currentActivity, entity);

                } else if (payType == 3) {
                    PaymentHelper.payWithAlipay(currentActivity, entity);
                }
            }

            @Override
            public void onError(Throwable t) {
                LoadingDialog.dismiss();
                ToastUtils.showAppToast(t.getMessage());
            }
        });
    }

    /**
     * Called by the host after a payment returns; with orderType 0 it does nothing, and orderType
     * keeps the last flow's value since nothing here resets it.
     */
    public void checkOrder() {
        Logger.debug("checkOrder: " + orderType);
        if(orderType == 1) {
            queryPayOrder();
        } else if(orderType == 2) {
            callJsBanlanceNotEnoughCallback();
            // 通知刷新余额
            WalletApi.refreshAssets();
        }
    }

    private void queryPayOrder() {
        // The order code is encoded, then DES-encrypted with the app request key; if encryption
        // throws, an empty sign is still sent to checkOrder.
        String busOrderCode = PayApi.encodeOrderCode(payEntity.getBusOrderCode());

        String busOrderCodeSign = "";
        try {
            busOrderCodeSign = DesUtil.encryptDes(busOrderCode, CertificationProvider.getAppRequestKey());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LoadingDialog.show(activity, ResourceUtils.getString(R.string.str_checking_order));

        String finalBusOrderCodeSign = busOrderCodeSign;
        PayApi.checkOrder(finalBusOrderCodeSign, new ApiCallback<PayCheckOrderEntity>() {

            @Override
            public void onSuccess(int code, String msg, PayCheckOrderEntity entity) {
                Logger.debug("checkOrder: " + entity);
                LoadingDialog.dismiss();

                // Only a confirmed payment grants VIP; otherwise the server's result text is shown
                // in a toast.
                if (entity.isPaySuccess()) {
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.str_pay_success));
                    onVipPurchased();
                } else {
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.str_pay_result, entity.getResult()));
                }
            }

            @Override
            public void onError(Throwable t) {
                LoadingDialog.dismiss();
                ToastUtils.showAppToast(t.getMessage());
            }
        });
    }

    private void onVipPurchased() {
        // 会员购买成功
        callJsPurchaseVip();
        // The local VIP flag is set at once so screens reading UserInfoSp see VIP before the
        // server profile is reloaded.
        UserInfoSp.getInstance().setIsVip(1);
        EventDispatcher.getInstance().post(new OpenVIPSuccessedEvent());
        // 通知刷新余额
        WalletApi.refreshAssets();
    }

    /**
     * Expects params to hold title and image, and the host must have set operateActivityView
     * first, as the text or icon is applied to it directly.
     */
    public void setRightButton(JSONObject bodyObj) {
        if (bodyObj == null) {
            return;
        }

        rightButtonCallback = bodyObj.optString(KEY_CALLBACK);
        JSONObject paramsObj = bodyObj.optJSONObject(KEY_PARAMS);
        String title = paramsObj.optString("title");
        String image = paramsObj.optString("image");
        operateActivityView.setRightImageIconOrText(image, title);
    }

    private void postShowLove(JSONObject bodyObj) throws Exception {
        if (bodyObj == null) {
            return;
        }

        Logger.debug("showLove: " + bodyObj.toString());

        JSONObject paramsObj = bodyObj.optJSONObject(KEY_PARAMS);

        Logger.debug("paramsObject: " + paramsObj.toString());

        // count defaults to 1 when missing; getInt throws when user has no uId, so no event is
        // posted then.
        int count = paramsObj.optInt("count", 1);
        String text = paramsObj.optString("text");
        JSONObject userObj = paramsObj.optJSONObject("user");
        String nickName = userObj.optString("nickName");
        int uId = userObj.getInt("uId");

        RoomMessageContentEntity contentEntity = new RoomMessageContentEntity();
        RoomUserEntity userEntity = new RoomUserEntity(uId, nickName);

        contentEntity.setUser(userEntity);
        contentEntity.setCount(count);
        contentEntity.setText(text);

        ShowLoveEvent event = new ShowLoveEvent();
        event.content = contentEntity;

        // Listeners of ShowLoveEvent, such as a room screen, get the page's user, count and text.
        EventDispatcher.getInstance().post(event);
    }

    public void onClickRightButton() {
        callJsMethod(rightButtonCallback);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public OperateActivityView getOperateActivityView() {
        return operateActivityView;
    }

    public void setmOperateActivityView(OperateActivityView operateActivityView) {
        this.operateActivityView = operateActivityView;
    }

    /**
     * Only reached when dialog was non-null at dispatch time; it runs on the UI thread.
     */
    private void dismissView() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Sends a back press to the bridge's activity, letting it close or navigate as it would for
     * the back key.
     */
    private void popView() {
        activity.onBackPressed();
    }


    public interface OperateActivityView {
        void setRightImageIconOrText(String image, String title);
    }

    /**
     * Unlike checkOrder, the VIP path skips server order verification: it reloads the profile and
     * calls the page callback right away, without waiting for that load.
     */
    public void onRechargeSuccess() {
        Logger.debug("onRechargeSuccess: " + orderType);
        if(orderType == 1) {
            getSelfInfo();
            callJsPurchaseVip();
        } else if(orderType == 2) {
            callJsBanlanceNotEnoughCallback();
            // 通知刷新余额
            WalletApi.refreshAssets();
        }
    }


    /**
     * Reloads the profile and posts OpenVIPSuccessedEvent only when the server reports VIP; errors
     * just close the loading dialog.
     */
    public void getSelfInfo() {

        if (activity == null) {
            return;
        }

        LoadingDialog.show(activity);

        UserApi.loadUserInfo(new ApiCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoEntity user) {
                LoadingDialog.dismiss();
                if (user == null) {
                    return;
                }

                // A zero VIP flag means the purchase has not taken effect yet, so no success event
                // is sent.
                if (user.getIsVip() == 0) {
                    return;
                }

                // 通知会员开通成功
                EventDispatcher.getInstance().post(new OpenVIPSuccessedEvent());
            }

            @Override
            public void onError(Throwable t) {
                LoadingDialog.dismiss();
            }
        });
    }
}
