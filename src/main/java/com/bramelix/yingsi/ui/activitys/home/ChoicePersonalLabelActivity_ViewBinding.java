package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

/**
 * All four lookups are required. The three FlowLayout fields share one type, so swapped ids would
 * bind without error but fill the wrong layout.
 */
public class ChoicePersonalLabelActivity_ViewBinding implements Unbinder {
  public ChoicePersonalLabelActivity target;

  @UiThread
  public ChoicePersonalLabelActivity_ViewBinding(ChoicePersonalLabelActivity target,
      View source) {
    this.target = target;

    target.labelNumTextView = Utils.findRequiredViewAsType(source, 2131231927, "field 'labelNumTextView'", TextView.class);
    target.selectedFlowLayout = Utils.findRequiredViewAsType(source, 2131232585, "field 'selectedFlowLayout'", FlowLayout.class);
    target.personalityFlowLayout = Utils.findRequiredViewAsType(source, 2131232267, "field 'personalityFlowLayout'", FlowLayout.class);
    target.hobbyFlowLayout = Utils.findRequiredViewAsType(source, 2131231719, "field 'hobbyFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicePersonalLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelNumTextView = null;
    target.selectedFlowLayout = null;
    target.personalityFlowLayout = null;
    target.hobbyFlowLayout = null;
  }
}
