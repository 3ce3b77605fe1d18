/*
 * Wires the activity's views and clicks. The constructor looks up each required view by id in the
 * given source and stores it in the activity's matching field. It gives the five clickable views a
 * debouncing listener that forwards to onViewClicked. References to those five views are kept so
 * that unbind can later detach their listeners and clear every bound field on the activity. unbind
 * may run only once; a second call throws.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class PerfectUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  public PerfectUserInfoActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  public View viewEditUser;

  public View viewChoiceBirthday;

  public View viewOpenYinsi;

  public View viewSexBoyLayout;

  public View viewSexGirlLayout;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(final PerfectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these views must exist.
    view = Utils.findRequiredView(source, R.id.edit_user_view, "field 'editUserView' and method 'onViewClicked'");
    target.editUserView = Utils.castView(view, R.id.edit_user_view, "field 'editUserView'", ImageView.class);
    viewEditUser = view;
    // The listener is debounced, so rapid repeated taps are not all forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputNickNameView = Utils.findRequiredViewAsType(source, R.id.input_nick_name_view, "field 'inputNickNameView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_choice_birthday_view, "field 'clickChoiceBirthdayView' and method 'onViewClicked'");
    target.clickChoiceBirthdayView = Utils.castView(view, R.id.click_choice_birthday_view, "field 'clickChoiceBirthdayView'", TextView.class);
    viewChoiceBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputInvitCodeView = Utils.findRequiredViewAsType(source, R.id.input_invit_code_view, "field 'inputInvitCodeView'", EditText.class);
    target.sexBoyCheckView = Utils.findRequiredViewAsType(source, R.id.sex_boy_check_view, "field 'sexBoyCheckView'", ImageView.class);
    target.sexBoyView = Utils.findRequiredViewAsType(source, R.id.sex_boy_view, "field 'sexBoyView'", TextView.class);
    target.sexGirlCheckView = Utils.findRequiredViewAsType(source, R.id.sex_girl_check_view, "field 'sexGirlCheckView'", ImageView.class);
    target.sexGirlView = Utils.findRequiredViewAsType(source, R.id.sex_girl_view, "field 'sexGirlView'", TextView.class);
    target.sexBoyIcon = Utils.findRequiredViewAsType(source, R.id.sex_boy_icon, "field 'sexBoyIcon'", ImageView.class);
    target.sexGirlIcon = Utils.findRequiredViewAsType(source, R.id.sex_girl_icon, "field 'sexGirlIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_yinsi_btn, "field 'openYinsiBtn' and method 'onViewClicked'");
    target.openYinsiBtn = Utils.castView(view, R.id.open_yinsi_btn, "field 'openYinsiBtn'", TextView.class);
    viewOpenYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sex layouts are bound only for their clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.sex_boy_layout, "method 'onViewClicked'");
    viewSexBoyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_girl_layout, "method 'onViewClicked'");
    viewSexGirlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectUserInfoActivity target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views once the bindings are
    // released.
    target.editUserView = null;
    target.inputNickNameView = null;
    target.clickChoiceBirthdayView = null;
    target.inputInvitCodeView = null;
    target.sexBoyCheckView = null;
    target.sexBoyView = null;
    target.sexGirlCheckView = null;
    target.sexGirlView = null;
    target.sexBoyIcon = null;
    target.sexGirlIcon = null;
    target.openYinsiBtn = null;

    // Listeners are removed before the view references are dropped, so the stored views no longer
    // call back into the activity.
    viewEditUser.setOnClickListener(null);
    viewEditUser = null;
    viewChoiceBirthday.setOnClickListener(null);
    viewChoiceBirthday = null;
    viewOpenYinsi.setOnClickListener(null);
    viewOpenYinsi = null;
    viewSexBoyLayout.setOnClickListener(null);
    viewSexBoyLayout = null;
    viewSexGirlLayout.setOnClickListener(null);
    viewSexGirlLayout = null;
  }
}
