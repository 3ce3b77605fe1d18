/*
 * Lets the user tip the person whose id is passed in, by choosing a preset amount or typing one,
 * with all amounts counted in cents (fen). pay compares the amount with the pocket-money balance.
 * If the balance covers it, doReward sends the tip at once; otherwise makeOrder creates a recharge
 * order for the shortfall and doWechatPay hands that order to WeChat. The WeChat result comes back
 * as a WeiXinPayEvent, which leads to checkOrder and then doReward. The constructor registers on
 * the event bus and dismiss unregisters, while mPayMoney and mPayEntity carry the amount and the
 * order between these asynchronous steps.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.bo.pay.RewardConfig;
import com.bramelix.yingsi.core.events.WeiXinPayEvent;
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent;
import com.bramelix.yingsi.core.sp.SystemConfigSp;
import com.bramelix.yingsi.jni.CertificationProvider;
import com.bramelix.yingsi.ui.widget.MoneyEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.KeyboardUtils;
import unnamed.WalletApi;
import unnamed.ApiCallback;
import unnamed.LoadingDialog;
import unnamed.Balance;
import unnamed.AppLinkHelper;
import unnamed.FastClickChecker;
import unnamed.PayApi;
import unnamed.ToastUtils;
import unnamed.DesUtil;
import unnamed.Logger3;
import unnamed.FormatUtils;
import unnamed.WeChatPayHelper;
import unnamed.EventBusHelper;

public class RewardPayDialog extends BaseBottomDialog implements View.OnClickListener {

    private OnRewardListener mOnRewardListener;
    private final Activity mActivity;
    /**
     * Id of the person being tipped, passed unchanged to PayApi.reward.
     */
    private final long mCjrid;
    private final TextView mPayTipView;
    final MoneyEditText mPriceView;
    /**
     * Amount of the current tip in cents. pay sets it before either branch, so doReward, which may
     * run much later after a WeChat payment, sends the whole chosen amount and not only the
     * recharged part.
     */
    private int mPayMoney;

    /**
     * Order returned by the last createOrder. It stays null until an order is made, which makes
     * onEventMainThread ignore WeChat results that this dialog did not start.
     */
    private PayEntity mPayEntity;

    public RewardPayDialog(@NonNull Activity activity, long cjrid, UserInfoEntity userInfoEntity) {
        super(activity);
        // Centers the window even though the class extends the bottom dialog base.
        getWindow().setGravity(Gravity.CENTER);

        this.mActivity = activity;
        this.mCjrid = cjrid;
        // Registered here and unregistered only in dismiss, so the dialog receives pay and asset
        // events for as long as it is open.
        EventBusHelper.register(this);

        // These lookups need the content view to be in place already when the superclass
        // constructor returns.
        mPayTipView = findViewById(R.id.item_pay_tip_view);
        mPriceView = findViewById(R.id.price_edit_text);
        CustomImageView avatarView = findViewById(R.id.avatar_image_view);
        TextView nickNameView = findViewById(R.id.nikeName_text_view);
        avatarView.loadAvatar(userInfoEntity.getAvatar());
        nickNameView.setText(userInfoEntity.getNickName());

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_3).setOnClickListener(this);
        findViewById(R.id.btn_5).setOnClickListener(this);
        findViewById(R.id.btn_10).setOnClickListener(this);
        findViewById(R.id.btn_30).setOnClickListener(this);
        findViewById(R.id.btn_50).setOnClickListener(this);
        findViewById(R.id.btn_other).setOnClickListener(this);

        // Shows the balance tip from the balance known now, then asks for fresh wallet data.
        bindAssertText();
        updateAssets();
    }

    private void bindAssertText() {

        // Balance in cents. At zero or below, the tip line is hidden; otherwise it shows the
        // formatted amount, highlighted through an HTML font tag.
        int assets = Balance.getPocketMoneyPenny();

        if (assets <= 0) {
            mPayTipView.setVisibility(View.GONE);
        } else {

            mPayTipView.setVisibility(View.VISIBLE);
            String text = String.format("优先使用红包余额中的<font color='#FF3C7D'>%s</font>元",
                    FormatUtils.formatMoney(assets));
            mPayTipView.setText(Html.fromHtml(text));
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_reward_pay;
    }

    @Override
    public void onClick(View v) {

        // Drops taps that come too soon after the previous one, so a double tap cannot start two
        // payments.
        if (FastClickChecker.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_1:
                // Preset buttons pass cents, so 1 * 100 is a one-yuan tip.
                pay(1 * 100);
                break;
            case R.id.btn_3:
                pay(3 * 100);
                break;
            case R.id.btn_5:
                pay(5 * 100);
                break;
            case R.id.btn_10:
                pay(10 * 100);
                break;
            case R.id.btn_30:
                pay(30 * 100);
                break;
            case R.id.btn_50:
                pay(50 * 100);
                break;
            case R.id.btn_other:
                otherPay();
                break;
        }
    }

    private void otherPay() {
        // Custom amount in cents from the money field, checked against the configured bounds. Both
        // bounds are inclusive, so an amount equal to the minimum or the maximum goes through.
        int priceMoney = mPriceView.getMoneyPenny();
        RewardConfig config = SystemConfigSp.getInstance().getRewardConfig();
        int minMoney = config.getRewardPackRmbMin();
        int maxMoney = config.getRewardPackRmbMax();
        Logger3.log("otherPay: " + priceMoney);
        if (priceMoney < minMoney) {
            toast("最小金额" + FormatUtils.formatMoney(minMoney) + "元");
            return;
        }
        if (priceMoney > maxMoney) {
            toast("最大金额" + FormatUtils.formatMoney(maxMoney) + "元");
            return;
        }
        pay(priceMoney);
    }

    private void pay(int price) {
        mPayMoney = price;
        int assets = Balance.getPocketMoneyPenny();

        // Example: a 500-cent tip with 120 cents of balance orders a 380-cent recharge. With 500
        // or more in balance, no order is made, and an amount exactly equal to the balance is paid
        // from the balance alone.
        if (price <= assets) {
            doReward();
        } else {
            makeOrder(price - assets);
        }
    }

    private void makeOrder(int amount) {

        showAss("生成充值订单...");
        // The fourth argument 4 is passed as given. On success the loading dialog closes and
        // WeChat is launched with the returned order; on failure the exception message is toasted
        // and the dialog stays as it was.
        PayApi.createOrder("", amount, 4, new ApiCallback<PayEntity>() {
            @Override
            public void onSuccess(int code, String msg, PayEntity data) {
                hideAss();
                doWechatPay(data);
            }

            @Override
            public void onFailure(Throwable e) {
                hideAss();
                toast(e.getMessage());
            }
        });
    }

    private void doReward() {

        showAss("赞赏中...");
        // Sends mPayMoney rather than a parameter, so the direct path and the post-recharge path
        // both tip the amount chosen in pay.
        PayApi.reward(mCjrid, mPayMoney, new ApiCallback<String>() {
            @Override
            public void onSuccess(int i, String s, String val) {

                hideAss();
                // Dismissing also unregisters from the event bus, so no later pay event reaches
                // this dialog.
                RewardPayDialog.this.dismiss();
                toast("已赞赏");
            }

            @Override
            public void onFailure(Throwable e) {
                hideAss();
                toast(e.getMessage());
            }
        });

    }

    private void doWechatPay(PayEntity payEntity) {
        // Stored before WeChat is launched, because the result arrives later as an event and
        // checkOrder reads the order code from this field.
        mPayEntity = payEntity;
        WeChatPayHelper.startWeChatPay(mActivity, payEntity);
    }

    private void checkOrder() {

        // The business order code is encoded and then DES-encrypted with the key from
        // CertificationProvider before it is sent; an exception during encryption is only printed.
        String orderCode = PayApi.encodeOrderCode(mPayEntity.getBusOrderCode());

        String balanceCode = "";
        try {
            balanceCode = DesUtil.encryptDes(orderCode, CertificationProvider.getAppRequestKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        showAss("检查订单状态...");
        PayApi.checkOrder(balanceCode, new ApiCallback<PayCheckOrderEntity>() {
            @Override
            public void onSuccess(int i, String s, PayCheckOrderEntity payCheckOrderEntity) {
                Logger3.log("checkOrder: " + payCheckOrderEntity);
                hideAss();
                // The balance is refreshed whether or not the order succeeded, since the recharge
                // may have changed it.
                updateAssets();

                // Only a payment that the server confirms leads to the tip.
                if (payCheckOrderEntity.isPaySuccess()) {
                    doReward();
                } else {
                    toast("订单错误: " + payCheckOrderEntity.getResult());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideAss();
                updateAssets();
                toast(e.getMessage());
            }
        });
    }

    private void updateAssets() {
        // Starts both refresh calls; neither result is awaited here.
        AppLinkHelper.refresh();
        WalletApi.refreshAssets();
    }

    private void showAss(String ass) {
        LoadingDialog.show(mActivity, ass);
    }

    private void hideAss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, since the custom amount field may hold focus; the unregister
        // pairs with the register in the constructor.
        KeyboardUtils.hideKeyboard(mPriceView);
        EventBusHelper.unregister(this);
        super.dismiss();
    }


    private void toast(String msg) {
        ToastUtils.showAppToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeiXinPayEvent event) {

        // 微信支付结果回调
        Logger3.log("WeiXinPayEvent: " + event.getType());
        // Ignores results when this dialog has created no order or has no amount set.
        if (mPayEntity == null) return;
        if (mPayMoney <= 0) return;

        if (event.isPaySuccess()) {
            // Confirms the payment with the server through checkOrder before tipping, instead of
            // acting on the WeChat result alone.
            checkOrder();
            updateAssets();
        } else if (event.isPayCancel()) {
            toast("微信支付取消");
        } else {
            toast("微信支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAssetsChange(TaskAssetsChangeEvent event) {
        // Redraws the balance tip whenever an asset change event arrives.
        bindAssertText();
    }

    public void setOnRewardListener(OnRewardListener onRewardListener) {
    }

    public interface OnRewardListener {
    }
}
