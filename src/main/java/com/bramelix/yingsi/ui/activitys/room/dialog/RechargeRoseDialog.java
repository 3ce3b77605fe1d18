/*
 * Sells roses. The dialog shows the current balance and a three-column grid of recharge packages,
 * and the recharge button passes the selected package to a payment picker. The chosen payment id
 * creates an order and then starts the Alipay or WeChat flow on an Activity. A WeChat result event
 * triggers a server order check and an assets refresh, and the balance text is redrawn when an
 * assets change event arrives. Whenever there is no order or no Activity, it falls back to opening
 * RechargeActivity.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;
import com.bramelix.yingsi.core.bo.wallet.RechargeList;
import com.bramelix.yingsi.core.events.WeiXinPayEvent;
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent;
import com.bramelix.yingsi.jni.CertificationProvider;
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity;
import com.bramelix.yingsi.ui.dialogs.PaySelectDialog;
import com.bramelix.yingsi.ui.widget.AdRechargeImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.Balance;
import unnamed.DensityUtils;
import unnamed.DesUtil;
import unnamed.FormatUtils;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.PayApi;
import unnamed.PaymentHelper;
import unnamed.RechargeItemAdapter;
import unnamed.ToastUtils;
import unnamed.ViewClickListener;
import unnamed.WalletApi;
import unnamed.WeChatPayHelper;

public class RechargeRoseDialog extends BlindDateBaseDialog {
    private final TextView mMyRoseNumView;
    private final CustomRecyclerView mRecyclerView;
    private final TextView mRechargeTextView;
    private final View mBtnRechargeView;

    private final RechargeItemAdapter mAdapter;
    private final AdRechargeImageView mAdRechargeImageView;

    /**
     * Set only by the adapter's selection listener, and the recharge button passes whatever this
     * holds.
     */
    private RechargeEntity mRechargeItem;
    private final Context mContext;
    /**
     * The payment helpers need an Activity. It is resolved from the context, then the top
     * activity, and is tried again in doRecharge if still null.
     */
    private Activity mActivity;

    /**
     * The last order created. WeChat results are ignored while this is null, and checkOrder reads
     * its business order code.
     */
    private PayEntity mPayEntity;

    public RechargeRoseDialog(@NonNull Context context) {
        super(context);
        mContext = context;

        if (context instanceof Activity) {
            mActivity = (Activity) mContext;
        }

        if (mActivity == null) {
            mActivity = ActivityTracker.getTopActivity();
        }

        // With no Activity found, the dialog still opens; the case is only recorded as an
        // analytics event and an error report.
        if (mActivity == null) {
            Analytics.onEvent("RechargeRoseDialogError");
            //输入日志
            MobclickAgent.reportError(mContext, new Throwable(context.toString()));
        }

        mMyRoseNumView = findViewById(R.id.tvMyRoseNum);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRechargeTextView = findViewById(R.id.tvRecharge);
        mBtnRechargeView = findViewById(R.id.btnRecharge);
        mAdRechargeImageView = findViewById(R.id.ivAdImage);

        mMyRoseNumView.setText(String.format("%d朵", Balance.getBalance()));
        findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());

        mAdapter = new RechargeItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        mAdapter.setOnItemSelectListener(item -> {
            mRechargeItem = item;
            // The button label shows the formatted price of the package just selected.
            mRechargeTextView.setText(String.format("立即充值(%s元)", FormatUtils.formatPrice(item.getPrice())));
        });

        // Starts at 181dp; loadRechargeList later switches to 273dp when the ad image is visible.
        setContentLayoutHeight(DensityUtils.dp2px(context, 181));

        mBtnRechargeView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                recharge(mRechargeItem);
            }
        });

        loadRechargeList();
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_room_recharge_rose_title_layout;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_room_recharge_rose_content_layout;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.dialog_room_recharge_rose_bottom_recharge;
    }

    private void loadRechargeList() {
        showLoadingView();
        PayApi.getRechargeList(new ApiCallback<RechargeList>() {
            @Override
            public void onSuccess(int code, String msg, RechargeList data) {
                List<RechargeEntity> list = data.getList();

                Items listItems = new Items();
                for (RechargeEntity entity : list) {
                    // Keeps only packages flagged 1 for both WeChat and Alipay.
                    if (entity.getIsWeChat() == 1 && entity.getIsAliPay() == 1) {
                        listItems.add(entity);
                    }
                }

                mAdapter.setItems(listItems);

                // The first kept package becomes the default selection.
                RechargeEntity defaultItem = (RechargeEntity) listItems.get(0);
                mAdapter.setSelectedItem(defaultItem);

                mAdRechargeImageView.setAdRoomTipData();
                // This check follows setAdRoomTipData, so the height matches whatever visibility
                // that call leaves: 273dp with the ad and 181dp without.
                if (mAdRechargeImageView.getVisibility() == View.VISIBLE) {
                    setContentLayoutHeight(DensityUtils.dp2px(mContext, 273));
                } else {
                    setContentLayoutHeight(DensityUtils.dp2px(mContext, 181));
                }

                // The bottom recharge button is revealed only after a successful load.
                showBottomLayout();
                showContentView();
            }

            @Override
            public void onError(Throwable throwable) {
                showErrorView();
            }
        });
    }

    private void recharge(RechargeEntity entity) {
        // The picker returns a payment id, which doRecharge uses for both order creation and the
        // choice of payment flow.
        new PaySelectDialog(mContext, paymentId -> {
            doRecharge(entity, paymentId);
        }).show();
    }

    private void doRecharge(RechargeEntity entity, int paymentId) {
        showAss("正在生成订单...");
        PayApi.createOrder(entity.getKey(), entity.getPrice(),
                paymentId, new ApiCallback<PayEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, PayEntity data) {
                        hideAss();

                        mPayEntity = data;

                        // With no order returned, the user is sent to the full recharge screen
                        // instead.
                        if (mPayEntity == null) {
                            RechargeActivity.start(getContext());
                            return;
                        }

                        if (mActivity == null) {
                            mActivity = ActivityTracker.getTopActivity();
                        }

                        if (mActivity == null) {
                            RechargeActivity.start(getContext());
                            return;
                        }

                        // Payment id 3 starts the Alipay helper and 4 starts the WeChat helper;
                        // any other id creates the order but starts no payment.
                        if (paymentId == 3) {
                            PaymentHelper.payWithAlipay(mActivity, data);
                        } else if (paymentId == 4) {
                            WeChatPayHelper.startWeChatPay(mActivity, data);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideAss();

                        ToastUtils.showAppToast(throwable.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeiXinPayEvent event) {
        Logger3.log("WeiXinPayEvent: " + event.getType());

        // Ignores WeChat results unless this dialog created an order.
        if (mPayEntity == null)
            return;

        // Only success checks the order on the server and refreshes assets; cancel and failure
        // just show a toast.
        if (event.isPaySuccess()) {
            Logger3.log("pay success");
            checkOrder();
            updateAssets();
        } else if (event.isPayCancel()) {
            toast("微信支付取消");
        } else {
            toast("微信支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskAssetsChangeEvent event) {
        mMyRoseNumView.setText(String.format("%d朵", Balance.getBalance()));
    }

    private void checkOrder() {
        // The order code is encoded first and then DES-encrypted with the app request key before
        // being sent for checking.
        String bizContent = PayApi.encodeOrderCode(mPayEntity.getBusOrderCode());

        String encData = "";
        try {
            encData = DesUtil.encryptDes(bizContent, CertificationProvider.getAppRequestKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        showAss("检查订单状态...");
        PayApi.checkOrder(encData, new ApiCallback<PayCheckOrderEntity>() {
            @Override
            public void onSuccess(int code, String msg, PayCheckOrderEntity data) {
                Logger3.log("checkOrder: " + data);
                hideAss();
                // Assets are refreshed on both success and error, so the balance catches up
                // whichever way the check ends.
                updateAssets();

                if (data.isPaySuccess()) {
                    ToastUtils.showAppToast("充值成功");
                } else {
                    // When the order is not paid, the server's result text is shown to the user.
                    toast("订单错误: " + data.getResult());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideAss();
                updateAssets();

                toast(throwable.getMessage());
            }
        });
    }

    private void showAss(String msg) {
        Activity activity = ActivityTracker.getActiveActivity();
        // With no active Activity, no loading dialog is shown, and the caller carries on anyway.
        if (activity == null)
            return;

        LoadingDialog.show(activity, msg);
    }

    private void toast(String msg) {
        ToastUtils.showAppToast(msg);
    }

    private void updateAssets() {
        WalletApi.refreshAssets();
    }

    @Override
    public void onRetry() {
        loadRechargeList();
    }

    @Override
    public void show() {
        super.show();
        // Asks for fresh assets every time the dialog is shown.
        WalletApi.refreshAssets();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
