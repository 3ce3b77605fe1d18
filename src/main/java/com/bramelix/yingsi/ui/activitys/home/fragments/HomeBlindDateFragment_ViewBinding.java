/*
 * Connects HomeBlindDateFragment to thirteen views of its layout. The constructor looks each one
 * up by id in source, checks its type and stores it in the fragment's public field, and unbind
 * sets all thirteen back to null. It covers the ranking card, the crown slots, the ad view, the
 * top container and the search icon. The fragment reaches the open-room button and the pager
 * through its binding object instead of through this class.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.AdAnimImageView;

public class HomeBlindDateFragment_ViewBinding implements Unbinder {
  public HomeBlindDateFragment target;

  @UiThread
  public HomeBlindDateFragment_ViewBinding(HomeBlindDateFragment target, View source) {
    this.target = target;

    target.charmBillboardContentLayout = Utils.findRequiredViewAsType(source, R.id.charm_billboard_content_layout, "field 'charmBillboardContentLayout'", RelativeLayout.class);
    target.charmIconImageView = Utils.findRequiredViewAsType(source, R.id.charm_icon_image_view, "field 'charmIconImageView'", CustomImageView.class);
    target.charmTitleTv = Utils.findRequiredViewAsType(source, R.id.charm_title_tv, "field 'charmTitleTv'", TextView.class);
    target.charmDateTv = Utils.findRequiredViewAsType(source, R.id.charm_date_tv, "field 'charmDateTv'", TextView.class);
    target.charmCrownFirstLayout = Utils.findRequiredViewAsType(source, R.id.charm_crown_first_layout, "field 'charmCrownFirstLayout'", RelativeLayout.class);
    target.charmCrownFirstImageView = Utils.findRequiredViewAsType(source, R.id.charm_crown_first_image_view, "field 'charmCrownFirstImageView'", CustomImageView.class);
    target.charmCrownSecondLayout = Utils.findRequiredViewAsType(source, R.id.charm_crown_second_layout, "field 'charmCrownSecondLayout'", RelativeLayout.class);
    target.charmCrownSecondImageView = Utils.findRequiredViewAsType(source, R.id.charm_crown_second_image_view, "field 'charmCrownSecondImageView'", CustomImageView.class);
    target.charmCrownThirdLayout = Utils.findRequiredViewAsType(source, R.id.charm_crown_third_layout, "field 'charmCrownThirdLayout'", RelativeLayout.class);
    target.charmCrownThirdImageView = Utils.findRequiredViewAsType(source, R.id.charm_crown_third_image_view, "field 'charmCrownThirdImageView'", CustomImageView.class);
    target.adAnimImageView = Utils.findRequiredViewAsType(source, R.id.ad_anim_image_view, "field 'adAnimImageView'", AdAnimImageView.class);
    target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", ViewGroup.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBlindDateFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be released while the fragment instance
    // lives on.
    target.charmBillboardContentLayout = null;
    target.charmIconImageView = null;
    target.charmTitleTv = null;
    target.charmDateTv = null;
    target.charmCrownFirstLayout = null;
    target.charmCrownFirstImageView = null;
    target.charmCrownSecondLayout = null;
    target.charmCrownSecondImageView = null;
    target.charmCrownThirdLayout = null;
    target.charmCrownThirdImageView = null;
    target.adAnimImageView = null;
    target.rlTopContainer = null;
    target.ivSearch = null;
  }
}
