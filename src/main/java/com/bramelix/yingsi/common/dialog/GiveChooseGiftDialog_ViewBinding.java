/*
 * Looks up the gift-choosing dialog's views inside a source view and stores them in the matching
 * fields of a GiveChooseGiftDialog. It routes clicks on the recharge button and the price back
 * button to the dialog's shared onViewClicked handler. The constructor does all lookups and
 * listener wiring up front. unbind later nulls those fields, detaches both listeners, and may run
 * only once per binding.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixriza.xgq.R;

/**
 * Holds the dialog plus the two clickable views, so unbind can reach them again after the
 * constructor returns.
 */
public class GiveChooseGiftDialog_ViewBinding implements Unbinder {
    public GiveChooseGiftDialog target;

    public View ysRechargeBtnView;
    public View priceBackBtnView;

    @UiThread
    public GiveChooseGiftDialog_ViewBinding(final GiveChooseGiftDialog target, View source) {
        this.target = target;

        // Each required lookup fails at once if the layout lacks the id, and the string names the
        // field in that failure message.
        target.shareWhereTitleView = Utils.findRequiredViewAsType(source, R.id.share_where_title_view, "field 'shareWhereTitleView'", TextView.class);
        target.giftPagerView = Utils.findRequiredViewAsType(source, R.id.gift_pager_view, "field 'giftPagerView'", HackyViewPager.class);
        // The recharge button is found as a plain View first because the same reference both fills
        // the typed field and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.ys_recharge_btn, "field 'ysRechargeBtn' and method 'onViewClicked'");
        target.ysRechargeBtn = Utils.castView(view, R.id.ys_recharge_btn, "field 'ysRechargeBtn'", TextView.class);
        ysRechargeBtnView = view;
        // Clicks go through the debouncing listener, so a rapid repeat tap does not reach
        // onViewClicked twice; the dialog tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'priceRecyclerView'", RecyclerView.class);
        target.giftChooseLayout = Utils.findRequiredViewAsType(source, R.id.gift_choose_layout, "field 'giftChooseLayout'", RelativeLayout.class);
        // The local view variable is reused for the back button; the recharge view is already
        // saved in ysRechargeBtnView.
        view = Utils.findRequiredView(source, R.id.price_back_btn, "field 'priceBackBtn' and method 'onViewClicked'");
        target.priceBackBtn = Utils.castView(view, R.id.price_back_btn, "field 'priceBackBtn'", ImageView.class);
        priceBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.payPriceLayout = Utils.findRequiredViewAsType(source, R.id.pay_price_layout, "field 'payPriceLayout'", RelativeLayout.class);
        target.ysSmartTabView = Utils.findRequiredViewAsType(source, R.id.ys_smart_tab_view, "field 'ysSmartTabView'", SmartTabLayout.class);
        target.giftPagerLayout = Utils.findRequiredViewAsType(source, R.id.gift_pager_layout, "field 'giftPagerLayout'", RelativeLayout.class);
        target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveChooseGiftDialog target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareWhereTitleView = null;
        target.giftPagerView = null;
        target.ysRechargeBtn = null;
        target.priceRecyclerView = null;
        target.giftChooseLayout = null;
        target.priceBackBtn = null;
        target.payPriceLayout = null;
        target.ysSmartTabView = null;
        target.giftPagerLayout = null;
        target.giftLayout = null;

        // Listeners are removed from the saved views, not through the dialog's fields, because
        // those fields were just nulled above.
        ysRechargeBtnView.setOnClickListener(null);
        ysRechargeBtnView = null;
        priceBackBtnView.setOnClickListener(null);
        priceBackBtnView = null;
    }
}
