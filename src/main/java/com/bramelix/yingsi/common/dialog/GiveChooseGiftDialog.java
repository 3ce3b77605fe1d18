/*
 * Bottom dialog with two panels that slide in and out: a paged grid of gifts with a gem balance
 * header, and a grid of WeChat recharge prices. Recharging runs as a chain: a price click creates
 * an order, doWeiXinPay hands it to the WeChat SDK, and the WeiXinPayEvent delivered over EventBus
 * triggers checkOrder. checkOrder then calls getAssets, which refreshes mGem and the balance text.
 * mPayEntity and mPayMoney carry the order between these steps. The constructor registers with
 * EventBus and binds views, and dismiss undoes both.
 */
package com.bramelix.yingsi.common.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixriza.app.lib.http.bo.HttpResult;
import com.bramelix.yingsi.core.bo.mine.GiftDataEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.bo.mine.GiveGiftDataEntity;
import com.bramelix.yingsi.core.bo.mine.PayPriceDataEntity;
import com.bramelix.yingsi.core.bo.mine.PayPriceItemEntity;
import com.bramelix.yingsi.core.bo.pay.PayCheckOrderEntity;
import com.bramelix.yingsi.core.bo.pay.PayEntity;
import com.bramelix.yingsi.core.bo.pay.PayWxData;
import com.bramelix.yingsi.core.bo.task.TaskAssetsBo;
import com.bramelix.yingsi.core.events.WeiXinPayEvent;
import com.bramelix.yingsi.core.exceptions.HttpCommonException;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.jni.CertificationProvider;
import com.bramelix.yingsi.ui.widget.HackyViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import androidx.viewpager.widget.PagerAdapter;
import rx.Subscription;
import unnamed.WalletApi;
import unnamed.ButtonCallback;
import unnamed.ConfirmDialog;
import unnamed.DesUtil;
import unnamed.EventBusHelper;
import unnamed.GiftGridAdapter;
import unnamed.HttpCallback;
import unnamed.ListPaginator;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.PayApi;
import unnamed.PayPriceAdapter;
import unnamed.ApiCallbackAdapter;
import unnamed.ToastUtils;

public class GiveChooseGiftDialog extends BaseBottomDialog {

    @BindView(R.id.pay_price_layout)
    public RelativeLayout payPriceLayout;
    @BindView(R.id.gift_layout)
    public RelativeLayout giftLayout;
    @BindView(R.id.price_recycler_view)
    public RecyclerView priceRecyclerView;
    @BindView(R.id.gift_choose_layout)
    public RelativeLayout giftChooseLayout;
    @BindView(R.id.gift_pager_layout)
    public RelativeLayout giftPagerLayout;
    @BindView(R.id.price_back_btn)
    public ImageView priceBackBtn;
    @BindView(R.id.ys_recharge_btn)
    public TextView ysRechargeBtn;
    @BindView(R.id.gift_pager_view)
    public HackyViewPager giftPagerView;
    @BindView(R.id.ys_smart_tab_view)
    public SmartTabLayout ysSmartTabView;
    @BindView(R.id.share_where_title_view)
    public TextView shareWhereTitleView;
    /**
     * Gem balance shown in the header, first read from LoginSp and later replaced by getAssets or
     * reduced by resetGemData.
     */
    private long mGem;
    private List<PayPriceItemEntity> mPayPriceList;
    private PayPriceAdapter mPayPriceGiftAdapter;
    private Unbinder mUnbinder;
    private Activity mActivity;
    /**
     * Slide animation length in milliseconds; the incoming panel starts after half of it, 200 ms.
     */
    private long mDuration = 400;
    /**
     * Set by doWeiXinPay; together with a positive mPayMoney it lets onEventMainThread react to
     * payment results.
     */
    private PayEntity mPayEntity;
    /**
     * Price of the chosen option, stored before the order request is sent.
     */
    private int mPayMoney;

    /**
     * Copy of the last gift list passed to setGiftData.
     */
    private List<GiftItemEntity> mList;
    private long cjrId;
    private long cmId;
    private long cId;
    private OnGiveGiftListener mOnGiveGiftListener;
    /**
     * Only the latest assets request is kept here, so dismiss can cancel it.
     */
    private Subscription assetsSubscription;

    public GiveChooseGiftDialog(@NonNull Activity context) {
        super(context);
        EventBusHelper.register(this);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getWindow().setDimAmount(0f);
        mActivity = context;
        // Views must be bound before initData, which uses priceRecyclerView and
        // shareWhereTitleView.
        mUnbinder = ButterKnife.bind(this);
        mGem = LoginSp.getInstance().getGem();
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_give_choose_gift_layout;
    }

    private void initData() {
        mList = new ArrayList<>();
        // Three price options per row.
        priceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPayPriceList = new ArrayList<>();
        mPayPriceGiftAdapter = new PayPriceAdapter(mPayPriceList);
        priceRecyclerView.setAdapter(mPayPriceGiftAdapter);
        mPayPriceGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes mPayPriceList, the same list the adapter displays, so
                // the two must stay in step.
                makePayOrderByWeiXin(mPayPriceList.get(position));
            }
        });
        setPayPriceFooterView();
        getGiftList();
        getPayPriceList();
        // Shows the cached balance straight away; server updates replace it later.
        setGemData();
    }

    private void getGiftList() {
    }

    private void getPayPriceList() {
        // A successful response fills the price grid; failures fall back to the adapter's default
        // handling.
        PayApi.getPayPriceList(new ApiCallbackAdapter<PayPriceDataEntity>() {
            @Override
            public void onSuccess(int code, String message, PayPriceDataEntity entity) {
                setPayPriceData(entity);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }

    private void makePayOrderByWeiXin(PayPriceItemEntity entity) {
        if (entity == null) {
            return;
        }
        // The loading dialog is dismissed in both outcomes of the order request.
        LoadingDialog.show(mActivity, R.string.ys_create_weixin_pay_order_txt);
        mPayMoney = entity.getPrice();
        // The order is created for the option's key and price; the result goes to doWeiXinPay only
        // after the loading dialog closes.
        PayApi.createOrder(entity.getKey(), mPayMoney, 4, new ApiCallbackAdapter<PayEntity>() {
            @Override
            public void onSuccess(int code, String message, PayEntity entity) {
                hideProgressDialog();
                doWeiXinPay(entity);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                hideProgressDialog();
            }
        });
    }

    private void doWeiXinPay(PayEntity entity) {
        mPayEntity = entity;
        String appId = entity.getWxData().getAppid();
        // The SDK client is created and registered with the app id from the order's WeChat data
        // before checking whether WeChat is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, appId, true);
        msgApi.registerApp(entity.getWxData().getAppid());
        if (msgApi.isWXAppInstalled()) {
            PayWxData wxData = entity.getWxData();
            if (wxData != null) {
                // The app id is saved to UserInfoSp.
                UserInfoSp.getInstance().setWeiXinAppId(wxData.getAppid());
            }
            PayReq request = null;
            try {
                // Builds the request field by field from the order's WeChat data, turning the
                // timestamp into a String; any exception while building or sending is caught and
                // shown as a toast.
                request = new PayReq();
                request.appId = entity.getWxData().getAppid();
                request.partnerId = entity.getWxData().getPartnerid();
                request.prepayId = entity.getWxData().getPrepayid();
                request.nonceStr = entity.getWxData().getNoncestr();
                request.timeStamp = String.valueOf(entity.getWxData().getTimestamp());
                request.packageValue = entity.getWxData().getPackageX();
                request.sign = entity.getWxData().getSign();
                msgApi.sendReq(request);
                LogUtils.debug("调起支付");
            } catch (Exception e) {
                LogUtils.debug("调起支付失败 - e = " + e);
                ToastUtils.show("微信支付失败:" + e.getMessage());
            }
        } else {
            // Without WeChat installed, no request is sent and only a toast is shown.
            ToastUtils.show(AppUtils.getString(R.string.weixin_not_install));
        }
    }

    private void hideProgressDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void dismiss() {
        // After the dialog closes, the pending assets request is cancelled so its callback cannot
        // touch views that are about to be unbound.
        super.dismiss();
        if (assetsSubscription != null) {
            assetsSubscription.unsubscribe();
        }
        EventBusHelper.unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that a second dismiss does not unbind again.
            mUnbinder = null;
        }
    }

    @OnClick({R.id.price_back_btn, R.id.ys_recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.price_back_btn:
                showChooseGiftLayout();
                break;
            case R.id.ys_recharge_btn:
                showPayPriceLayout();
                break;
            default:
                break;
        }
    }

    private void hideViewRight(final View hideView, final View showView) {
        // Moves the view from its own position to one full width to the right; the
        // OvershootInterpolator lets it pass the end point and settle back.
        final TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view becomes GONE only when the slide ends, so it stays visible while moving
                // out.
                hideView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translate.setDuration(mDuration);
        hideView.startAnimation(translate);
        // The incoming view starts halfway through the outgoing slide, so the two movements
        // overlap.
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showViewRight(showView);
            }
        }, mDuration / 2);
    }

    private void showViewRight(final View view) {
        // Slides in from one width to the left, following the outgoing view rightward.
        final TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(mDuration);
        view.startAnimation(translate);
        // Made visible at once so the slide-in can be seen from its first frame.
        view.setVisibility(View.VISIBLE);
    }

    private void hideViewLeft(final View hideView, final View showView) {
        // Mirror of hideViewRight: the view leaves toward the left and the new one enters from the
        // right.
        final TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translate.setDuration(mDuration);
        hideView.startAnimation(translate);
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showViewLeft(showView);
            }
        }, mDuration / 2);
    }

    private void showViewLeft(final View view) {
        final TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(mDuration);
        view.startAnimation(translate);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread because it shows toasts and may open the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeiXinPayEvent event) {
        LogUtils.debug("WeiXinPayEvent: " + event.getType());
        // Events that arrive before an order has been created and sent are ignored.
        if (mPayEntity != null && mPayMoney > 0) {
            switch (event.getType()) {
                // Type 1 checks the order with the server, type 0 shows the cancel toast, and any
                // other type shows the failure toast.
                case 1:
                    LogUtils.debug("充值宝石成功");
                    checkOrder();
                    break;
                case 0:
                    ToastUtils.show(AppUtils.getString(R.string.ys_weixin_pay_cancel_toast_txt));
                    break;
                default:
                    ToastUtils.show(AppUtils.getString(R.string.ys_weixin_pay_fail_toast_txt));
                    break;
            }
        }
    }

    private void checkOrder() {
        // Stays empty if no order is stored.
        String busOrderCode = "";
        if (mPayEntity != null) {
            busOrderCode = mPayEntity.getBusOrderCode();
        }
        String payJsonStr = PayApi.encodeOrderCode(busOrderCode);
        String requestData = "";
        try {
            // The encoded order code is DES-encrypted with the key from CertificationProvider; if
            // encryption throws, requestData stays empty and the check is still sent.
            requestData = DesUtil.encryptDes(payJsonStr, CertificationProvider.getAppRequestKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialog.show(mActivity, "检查订单状态");
        PayApi.checkOrder(requestData, new HttpCallback<PayCheckOrderEntity>() {
            @Override
            public void onSuccess(int code, String message, PayCheckOrderEntity response) {
                LogUtils.debug("checkOrder: " + response);
                hideProgressDialog();
                // The balance is refreshed whether the check succeeds or fails, so the header
                // reflects what the server holds.
                getAssets();
                // A response that does not report success is shown with its result text.
                if (!response.isPaySuccess()) {
                    ToastUtils.show("订单错误: " + response.getResult());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgressDialog();
                getAssets();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void getAssets() {
        // Each call replaces the stored subscription, so dismiss cancels only the newest request.
        assetsSubscription = WalletApi.fetchTaskAssets(new ApiCallbackAdapter<TaskAssetsBo>() {
            @Override
            public void onSuccess(int code, String message, TaskAssetsBo response) {
                // A null response leaves the balance untouched; otherwise the new gem count is
                // shown and the assets are saved to LoginSp.
                if (response != null) {
                    mGem = response.getGem();
                    setGemData();
                    LoginSp.getInstance().saveAssets(response);
                }
            }
        });
    }

    private void setPayPriceFooterView() {
        // Inflated without a parent and added as a footer below the price grid.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_view_dialog_pay_price_layout, null);
        mPayPriceGiftAdapter.addFooterView(view);
    }

    private void showPriceNotEnoughTipsDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
        confirmDialog.setContent(R.string.ys_balance_not_enough_dialog_message_txt);
        confirmDialog.setNegativeButton(R.string.cancel);
        confirmDialog.setPositiveButton(R.string.ys_recharge_btn_txt);
        confirmDialog.setPositiveCallback(new ButtonCallback() {
            @Override
            public boolean onClick() {
                // The positive button switches the dialog to the recharge panel.
                showPayPriceLayout();
                return false;
            }
        });
        confirmDialog.show();
    }

    private void setGemData() {
        shareWhereTitleView.setText(AppUtils.getString(R.string.ys_bond_gift_number_count_txt, mGem));
    }

    private void setPayPriceData(PayPriceDataEntity entity) {
        // A null entity keeps the prices already shown.
        if (entity == null) {
            return;
        }
        List<PayPriceItemEntity> list = entity.getList();
        // The list is cleared and refilled instead of replaced, because the adapter holds this
        // same list object.
        mPayPriceList.clear();
        if (list != null && list.size() > 0) {
            // Only WeChat price options are shown
            for (Iterator<PayPriceItemEntity> iterator = list.iterator(); iterator.hasNext(); ) {
                PayPriceItemEntity next = iterator.next();
                // Removes items in place from the server list; for example [A(1), B(0), C(1)]
                // becomes [A, C].
                if (next.getIsWeChat() != 1) {
                    iterator.remove();
                }
            }
            mPayPriceList.addAll(list);
        }
        mPayPriceGiftAdapter.notifyDataSetChanged();
    }

    private void setGiftData(GiftDataEntity entity) {
        if (entity == null) {
            return;
        }
        // A null or empty list leaves mList empty.
        List<GiftItemEntity> list = entity.getList();
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // The pages come from the original list, not from mList; each page becomes one 4-column
        // grid in GiftPagerAdapter.
        List<List<GiftItemEntity>> pages = ListPaginator.split(list, 8);
        GiftPagerAdapter adapter = new GiftPagerAdapter(pages);
        giftPagerView.setAdapter(adapter);
        ysSmartTabView.setViewPager(giftPagerView);
        if (pages != null) {
            int size = pages.size();
            // The page indicator appears only when there is more than one page.
            if (size > 1) {
                ysSmartTabView.setVisibility(View.VISIBLE);
            } else {
                ysSmartTabView.setVisibility(View.GONE);
            }
        } else {
            ysSmartTabView.setVisibility(View.GONE);
        }
    }

    private void doGiveGiftToMedia(final GiftItemEntity entity, final long value) {
    }

    /**
     * Deducts the returned voucher amount from the local balance, for example 100 − 30 = 70. It
     * then saves the balance, updates the header and reports the gift and amount to the listener.
     */
    private void resetGemData(GiftItemEntity entity, GiveGiftDataEntity response) {
        if (response == null) {
            return;
        }
        int giftVoucher = response.getGiftVoucher();
        mGem -= giftVoucher;
        LoginSp.getInstance().setGem(mGem);
        setGemData();
        if (mOnGiveGiftListener != null) {
            mOnGiveGiftListener.onGiftGiven(entity, giftVoucher);
        }
    }

    /**
     * Error code 200401 opens the confirm dialog that offers a recharge. Other server errors show
     * their message, and exceptions without a server result show the network error text.
     */
    private void toastByThrowable(Throwable e) {
        if (e instanceof HttpCommonException) {
            HttpResult result = ((HttpCommonException) e).result;
            if (result != null) {
                if (result.getErrcode() == 200401) {
                    showPriceNotEnoughTipsDialog();
                } else {
                    ToastUtils.show(result.getErrmsg());
                }
            } else {
                ToastUtils.show(AppUtils.getString(R.string.net_work_error));
            }
        } else {
            ToastUtils.show(AppUtils.getString(R.string.net_work_error));
        }
    }

    /**
     * Stores the ids in cId, cmId and cjrId.
     */
    public void setNeedData(long cId, long cmId, long cjrId) {
        this.cId = cId;
        this.cmId = cmId;
        this.cjrId = cjrId;
    }

    public void setOnGiveGiftListener(OnGiveGiftListener onGiveGiftListener) {
        mOnGiveGiftListener = onGiveGiftListener;
    }

    /**
     * Runs two slides together: the price grid leaves for the gift pager, and the price header
     * leaves for the gift header.
     */
    public void showChooseGiftLayout() {
        hideViewRight(priceRecyclerView, giftPagerLayout);
        hideViewRight(payPriceLayout, giftChooseLayout);
    }

    /**
     * Reverse of showChooseGiftLayout: the gift pager and header leave to the left while the price
     * grid and header come in from the right.
     */
    public void showPayPriceLayout() {
        hideViewLeft(giftPagerLayout, priceRecyclerView);
        hideViewLeft(giftChooseLayout, payPriceLayout);
    }

    public interface OnGiveGiftListener {
        void onGiftGiven(GiftItemEntity entity, int value);
    }

    /**
     * Builds one RecyclerView grid per page of gifts when the pager asks for it, and uses the view
     * itself as the page key.
     */
    public class GiftPagerAdapter extends PagerAdapter {

        public List<List<GiftItemEntity>> pages;

        public GiftPagerAdapter(List<List<GiftItemEntity>> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null page list gives zero pages.
            return pages != null ? pages.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new grid is created each time a page is instantiated; the pager removes it in
            // destroyItem.
            RecyclerView gridView = new RecyclerView(getContext());
            gridView.setLayoutParams(new ViewPager.LayoutParams());
            container.addView(gridView);
            gridView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            GiftGridAdapter adapter = new GiftGridAdapter(mActivity, pages.get(position), gridView);
            gridView.setAdapter(adapter);
            adapter.setOnGiftClickListener(new GiftGridAdapter.OnGiftClickListener() {
                @Override
                public void onGiftClick(GiftItemEntity entity, long value) {
                    // A tap on a gift passes the gift and its value to doGiveGiftToMedia.
                    doGiveGiftToMedia(entity, value);
                }
            });
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the view itself as the key.
            return view == object;
        }

    }

}
