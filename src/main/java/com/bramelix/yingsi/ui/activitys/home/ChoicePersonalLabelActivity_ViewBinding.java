/*
 * Stores a ChoicePersonalLabelActivity's label count text and three flow layouts from its layout
 * into the activity's fields, and nulls all four on unbind. The flow layouts come from an external
 * flow layout library and are stored as that type. There are no click listeners here, so any tap
 * handling on labels is set up elsewhere.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.nex3z.flowlayout.FlowLayout;

public class ChoicePersonalLabelActivity_ViewBinding implements Unbinder {
  public ChoicePersonalLabelActivity target;

  @UiThread
  public ChoicePersonalLabelActivity_ViewBinding(ChoicePersonalLabelActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails the
    // constructor with the field named.
    target.labelNumTextView = Utils.findRequiredViewAsType(source, R.id.label_num_text_view, "field 'labelNumTextView'", TextView.class);
    target.selectedFlowLayout = Utils.findRequiredViewAsType(source, R.id.selected_flow_layout, "field 'selectedFlowLayout'", FlowLayout.class);
    target.personalityFlowLayout = Utils.findRequiredViewAsType(source, R.id.personality_flow_layout, "field 'personalityFlowLayout'", FlowLayout.class);
    target.hobbyFlowLayout = Utils.findRequiredViewAsType(source, R.id.hobby_flow_layout, "field 'hobbyFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicePersonalLabelActivity target = this.target;
    // Guards against a second unbind and throws if this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelNumTextView = null;
    target.selectedFlowLayout = null;
    target.personalityFlowLayout = null;
    target.hobbyFlowLayout = null;
  }
}
