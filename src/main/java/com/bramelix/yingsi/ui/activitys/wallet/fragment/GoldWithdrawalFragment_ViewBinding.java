/*
 * Wires a GoldWithdrawalFragment to its layout through ButterKnife. The constructor looks up each
 * view in source and stores it in the fragment's fields. It routes clicks on four views to the
 * fragment's single onClick(View) method. Four fields here keep the click-bound views so that
 * unbind() can detach their listeners after clearing the fragment's fields. The constructor must
 * run first, on the UI thread, and unbind() may be called only once per instance.
 */
package com.bramelix.yingsi.ui.activitys.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.MoneyEditText;

public class GoldWithdrawalFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind() and is null afterwards, which is how a repeated unbind()
     * is detected.
     */
    public GoldWithdrawalFragment target;

    /**
     * Views kept only so unbind() can remove their click listeners; the fragment's own fields are
     * cleared separately.
     */
    public View wechatBindLayoutView;

    public View btnWithdrawalView;

    public View bankCardBindLayoutView;

    public View clickOnlyView;

    @UiThread
    public GoldWithdrawalFragment_ViewBinding(final GoldWithdrawalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field and method when
        // the id is absent from source, so a layout without this view fails here rather than later
        // with a NullPointerException.
        view = Utils.findRequiredView(source, R.id.wechat_bind_layout, "field 'mWechatBindLayout' and method 'onClick'");
        target.mWechatBindLayout = view;
        wechatBindLayoutView = view;
        // Each anonymous listener captures the final target, which keeps the fragment reachable
        // from the view until unbind() removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWechatBindStatus = Utils.findRequiredViewAsType(source, R.id.wechat_bind_status, "field 'mWechatBindStatus'", TextView.class);
        target.mMoneyEditText = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'mMoneyEditText'", MoneyEditText.class);
        target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'mMoneyText'", TextView.class);
        target.mTotalWithdrawalText = Utils.findRequiredViewAsType(source, R.id.total_withdrawal_text, "field 'mTotalWithdrawalText'", TextView.class);
        // The view is found untyped first so the same reference can be cast into the TextView
        // field and also kept as a plain View for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
        target.mBtnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", TextView.class);
        btnWithdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bankCardBindLayout, "field 'bankCardBindLayout' and method 'onClick'");
        target.bankCardBindLayout = view;
        bankCardBindLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bankCardBindStatusTv = Utils.findRequiredViewAsType(source, R.id.bankCardBindStatusTv, "field 'bankCardBindStatusTv'", TextView.class);
        // The apply_all view is bound for clicks only: no fragment field receives it, so
        // clickOnlyView is the only reference held to it.
        view = Utils.findRequiredView(source, R.id.apply_all, "method 'onClick'");
        clickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target first means a second call sees null and
        // throws "Bindings already cleared.".
        GoldWithdrawalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWechatBindLayout = null;
        target.mWechatBindStatus = null;
        target.mMoneyEditText = null;
        target.mMoneyText = null;
        target.mTotalWithdrawalText = null;
        target.mBtnWithdrawal = null;
        target.bankCardBindLayout = null;
        target.bankCardBindStatusTv = null;

        // Dropping the listeners releases the captured fragment; all four handler fields must
        // still be non-null here, which holds only after the constructor finished.
        wechatBindLayoutView.setOnClickListener(null);
        wechatBindLayoutView = null;
        btnWithdrawalView.setOnClickListener(null);
        btnWithdrawalView = null;
        bankCardBindLayoutView.setOnClickListener(null);
        bankCardBindLayoutView = null;
        clickOnlyView.setOnClickListener(null);
        clickOnlyView = null;
    }
}
