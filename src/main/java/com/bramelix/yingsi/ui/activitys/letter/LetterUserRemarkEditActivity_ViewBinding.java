/*
 * Binds LetterUserRemarkEditActivity's three text inputs and the three TextViews whose ids pair
 * with them by name: remark, contact address and description. It clears them all in unbind. No
 * listeners are set, so nothing besides target needs releasing.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LetterUserRemarkEditActivity_ViewBinding implements Unbinder {
  public LetterUserRemarkEditActivity target;

  @UiThread
  public LetterUserRemarkEditActivity_ViewBinding(LetterUserRemarkEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class, for
    // example an edit_user_name_remark that is not an EditText.
    target.mEditUserRemark = Utils.findRequiredViewAsType(source, R.id.edit_user_name_remark, "field 'mEditUserRemark'", EditText.class);
    target.mCountUserRemark = Utils.findRequiredViewAsType(source, R.id.count_edit_user_name_remark, "field 'mCountUserRemark'", TextView.class);
    target.mEditContactAddress = Utils.findRequiredViewAsType(source, R.id.edit_contact_address, "field 'mEditContactAddress'", EditText.class);
    target.mCountContactAddress = Utils.findRequiredViewAsType(source, R.id.count_contact_address, "field 'mCountContactAddress'", TextView.class);
    target.mEditDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'mEditDesc'", EditText.class);
    target.mCountDesc = Utils.findRequiredViewAsType(source, R.id.count_desc, "field 'mCountDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    LetterUserRemarkEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUserRemark = null;
    target.mCountUserRemark = null;
    target.mEditContactAddress = null;
    target.mCountContactAddress = null;
    target.mEditDesc = null;
    target.mCountDesc = null;
  }
}
