/*
 * Inflates a fixed layout holding a tips line and a button, fills both from XML attributes, and
 * makes the button open the membership page on the current top activity. The constructor reads
 * every attribute and recycles the TypedArray before inflating. It then finds the views before
 * setting their text, since the text step writes into those views.
 */
package com.bramelix.yingsi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.ixriza.xgq.R;

/**
 * 开通 VIP 的通用提示 View
 */
public class BuyVipTipsView extends RelativeLayout {

    private final String vBtnText;
    private final String vTipsText;
    private final int vType;
    private final int vPage;

    private TextView mOperateBtn;
    private TextView mBuyVipTipsTv;

    public BuyVipTipsView(Context context) {
        this(context, null, 0);
    }


    public BuyVipTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyVipTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BuyVipTipsView);
        // bv_type defaults to 1 when the attribute is absent, so an unconfigured view takes the
        // recommend path on click.
        this.vType = typedArray.getInt(R.styleable.BuyVipTipsView_bv_type, 1);
        this.vPage = typedArray.getInt(R.styleable.BuyVipTipsView_bv_page_type, 0);
        // Either string is null when its attribute is not set in XML.
        this.vBtnText = typedArray.getString(R.styleable.BuyVipTipsView_bv_button_text);
        this.vTipsText = typedArray.getString(R.styleable.BuyVipTipsView_bv_tips_text);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.dynamic_vip_layout, this);
        initView();
        initData();
    }

    private void initData() {
        mOperateBtn.setText(vBtnText);
        mBuyVipTipsTv.setText(vTipsText);
    }

    private void initView() {
        mOperateBtn = findViewById(R.id.dvl_operate_btn);
        mBuyVipTipsTv = findViewById(R.id.dvl_buy_vip_tips_tv);
        mOperateBtn.setOnClickListener(view -> doOperate());
    }

    /**
     * Any type other than 1 or 2 makes the click do nothing; both handled types end in the same
     * openVipPage call.
     */
    private void doOperate() {
        // 1：申请推荐，2：申请置顶
        if (vType == 1) {
            applyRecommend();
        } else if (vType == 2) {
            applyPlacementTop();
        }
    }


    /**
     * 申请推荐
     */
    private void applyRecommend() {

        Activity topActivity = ActivityTracker.getTopActivity();
        // With no tracked top activity there is nothing to launch from, so the click is dropped.
        if (null == topActivity) {
            return;
        }

        MemberServicesActivity.openVipPage(topActivity);
    }

    /**
     * 申请置顶
     */
    private void applyPlacementTop() {

        Activity topActivity = ActivityTracker.getTopActivity();
        if (null == topActivity) {
            return;
        }

        MemberServicesActivity.openVipPage(topActivity);
    }

}
