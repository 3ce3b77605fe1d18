/*
 * Image view for the recharge or room-tip ad stored in SelfConfigSp. setData switches visibility,
 * then showAdData sizes the view to the screen width minus its horizontal margins at a fixed
 * 375:98 width-to-height ratio, loads the icon and opens the ad URL on click.
 */
package com.bramelix.yingsi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserConfigAdRechargeEntity;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.util.ImageLoader;

import unnamed.AppLinkHelper;
import unnamed.ScreenUtils;

public class AdRechargeImageView extends AppCompatImageView {

    public AdRechargeImageView(Context context) {
        this(context, null);
    }

    public AdRechargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRechargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setData(UserConfigAdRechargeEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // On null the view is already hidden and showAdData returns at once, so the earlier size,
        // image and click action stay in place.
        showAdData(entity);
    }

    private void showAdData(final UserConfigAdRechargeEntity entity) {
        if (entity == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Width is computed first because the height is derived from it. Both read the current
        // layout params, which must already exist.
        layoutParams.width = getWidthItem();
        layoutParams.height = getHeightItem(layoutParams.width);
        setLayoutParams(layoutParams);

        ImageLoader.loadIntoView(this, entity.getIcon(), R.color.transparent);

        setOnClickListener(v -> {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity == null) {
                return;
            }
            AppLinkHelper.openUrl(activity, entity.getUrl());
        });
    }

    public int getHeightItem(int widthItem) {
        // Integer math truncates: a 1050 px width gives 1050*98/375 = 274.4, so 274.
        return widthItem * 98 / 375;
    }

    public int getWidthItem() {
        // Example: a 1080 px screen with 15 px left and right margins yields 1050. Params without
        // margins leave the full screen width.
        int width = ScreenUtils.getScreenWidth();
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            width = width - params.rightMargin - params.leftMargin;
        }
        return width;
    }

    public void setAdRechargeData() {
        setData(SelfConfigSp.getInstance().getAdRecharge());
    }

    public void setAdRoomTipData() {
        setData(SelfConfigSp.getInstance().getAdRoomTip());
    }
}
