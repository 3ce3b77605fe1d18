/*
 * Wires TagDetailActivity's annotated view fields and its close-related-tag handler to views found
 * by id under a given root view, and undoes that in unbind. The constructor fills the fields and
 * attaches a debounced click listener to the close button, keeping that button so unbind can
 * detach the listener. Unbind clears every field and may run only once.
 */
package com.bramelix.yingsi.ui.activitys.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.FoundSearchSmartTabLayout;
import com.ixriza.xgq.R;

public class TagDetailActivity_ViewBinding implements Unbinder {
  public TagDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  public View viewCloseRelatedTag;

  @UiThread
  public TagDetailActivity_ViewBinding(final TagDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, fails binding with a
    // message naming the field.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", FoundSearchSmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRelatedTagLayot = Utils.findRequiredView(source, R.id.related_tag_layout, "field 'mRelatedTagLayot'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mTagNameView = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'mTagNameView'", TextView.class);
    target.mTagYingsiNumView = Utils.findRequiredViewAsType(source, R.id.tag_yingsi_num, "field 'mTagYingsiNumView'", TextView.class);
    target.mBtnTagRelation = Utils.findRequiredViewAsType(source, R.id.btn_tag_relation, "field 'mBtnTagRelation'", TextView.class);
    target.mTagIconView = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'mTagIconView'", CustomImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_related_tag, "method 'onClickCloseRelatedTag'");
    viewCloseRelatedTag = view;
    // The debouncing listener drops rapid repeat clicks, so onClickCloseRelatedTag runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseRelatedTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagDetailActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.mRelatedTagLayot = null;
    target.mRecyclerView = null;
    target.mTagNameView = null;
    target.mTagYingsiNumView = null;
    target.mBtnTagRelation = null;
    target.mTagIconView = null;

    // Removing the listener drops the view's reference to the inner listener, which holds the
    // activity.
    viewCloseRelatedTag.setOnClickListener(null);
    viewCloseRelatedTag = null;
  }
}
