/*
 * Connects the bank card binding form's views to BindBankCardActivity: four EditText fields, a
 * type TextView, the type layout and the save button. The type layout and the save button both
 * forward clicks to the same onViewClicked(View), which receives the clicked view to tell them
 * apart. Those two views are also kept in this object, so unbind can detach their listeners after
 * nulling every activity field. A second unbind throws.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  public BindBankCardActivity target;

  public View typeLayoutClickView;

  public View saveBtnView;

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.bankCradNameEt = Utils.findRequiredViewAsType(source, R.id.bank_card_name_et, "field 'bankCradNameEt'", EditText.class);
    target.bankCradIdCardEt = Utils.findRequiredViewAsType(source, R.id.bank_card_id_card_et, "field 'bankCradIdCardEt'", EditText.class);
    target.bankCradNumberEt = Utils.findRequiredViewAsType(source, R.id.bank_card_number_et, "field 'bankCradNumberEt'", EditText.class);
    target.bankCradPhoneEt = Utils.findRequiredViewAsType(source, R.id.bank_card_phone_et, "field 'bankCradPhoneEt'", EditText.class);
    target.bankCradTypeEt = Utils.findRequiredViewAsType(source, R.id.bank_card_type_et, "field 'bankCradTypeEt'", TextView.class);
    // findRequiredView runs first, then castView, because the same view object serves both as the
    // field value and as the click source kept in typeLayoutClickView.
    view = Utils.findRequiredView(source, R.id.bank_card_type_layout, "field 'bankCradTypeLayout' and method 'onViewClicked'");
    target.bankCradTypeLayout = Utils.castView(view, R.id.bank_card_type_layout, "field 'bankCradTypeLayout'", LinearLayout.class);
    typeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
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
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCradNameEt = null;
    target.bankCradIdCardEt = null;
    target.bankCradNumberEt = null;
    target.bankCradPhoneEt = null;
    target.bankCradTypeEt = null;
    target.bankCradTypeLayout = null;
    target.saveBtn = null;

    // Listeners are removed through the views kept here, because the activity fields were just set
    // to null.
    typeLayoutClickView.setOnClickListener(null);
    typeLayoutClickView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
