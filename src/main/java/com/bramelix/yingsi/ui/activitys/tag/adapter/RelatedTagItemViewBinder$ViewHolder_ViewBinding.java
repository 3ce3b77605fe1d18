/*
 * Binds the four views of one related-tag row to the fields of RelatedTagItemViewBinder.ViewHolder
 * by id, and clears them in unbind. Every view is required, and unbind can run only once, because
 * it clears target first and throws on a second call.
 */
package com.bramelix.yingsi.ui.activitys.tag.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.ixriza.xgq.R;

public class RelatedTagItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RelatedTagItemViewBinder.ViewHolder target;

  @UiThread
  public RelatedTagItemViewBinder$ViewHolder_ViewBinding(RelatedTagItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // tagInfoLayout is bound as a plain View; the other three are checked against their declared
    // types.
    target.tagInfoLayout = Utils.findRequiredView(source, R.id.tag_info_layout, "field 'tagInfoLayout'");
    target.tagIcon = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'tagIcon'", CustomImageView.class);
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'", TextView.class);
    target.btnTagRelated = Utils.findRequiredViewAsType(source, R.id.btn_tag_related, "field 'btnTagRelated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedTagItemViewBinder.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagInfoLayout = null;
    target.tagIcon = null;
    target.tagName = null;
    target.btnTagRelated = null;
  }
}
