/*
 * Binds the SVGA animation test screen: the SVGAImageView plus two buttons whose clicks both reach
 * DebugTestSVGAAnimActivity.onViewClicked(View). Each button view is kept in its own field here,
 * so unbind can remove its listener after the activity's references are nulled. The constructor
 * runs on the UI thread. unbind may run only once, and a second call throws.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.opensource.svgaplayer.SVGAImageView;

public class DebugTestSVGAAnimActivity_ViewBinding implements Unbinder {
  public DebugTestSVGAAnimActivity target;

  public View coupleNextBtnView;

  public View angleNextBtnView;

  @UiThread
  public DebugTestSVGAAnimActivity_ViewBinding(final DebugTestSVGAAnimActivity target,
      View source) {
    this.target = target;

    View view;
    target.sgvaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'sgvaImageView'", SVGAImageView.class);
    // The message string names both the field and the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.couple_anim_next_btn, "field 'coupleNextBtn' and method 'onViewClicked'");
    target.coupleNextBtn = Utils.castView(view, R.id.couple_anim_next_btn, "field 'coupleNextBtn'", Button.class);
    coupleNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button is passed along, so one handler serves both buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.angle_anim_next_btn, "field 'angleNextBtn' and method 'onViewClicked'");
    target.angleNextBtn = Utils.castView(view, R.id.angle_anim_next_btn, "field 'angleNextBtn'", Button.class);
    angleNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugTestSVGAAnimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sgvaImageView = null;
    target.coupleNextBtn = null;
    target.angleNextBtn = null;

    coupleNextBtnView.setOnClickListener(null);
    coupleNextBtnView = null;
    angleNextBtnView.setOnClickListener(null);
    angleNextBtnView = null;
  }
}
