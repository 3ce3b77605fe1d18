/*
 * Binds a ConfirmBindBankCardDialog to its layout. Six display fields are looked up by id and
 * typed as TextView or LinearLayout. Two buttons are stored both in the dialog and in this class,
 * with their clicks forwarded to the dialog's onViewClicked(View). unbind() nulls the dialog's
 * fields first, then detaches the two listeners, and may run only once.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bramelix.yingsi.R;

public class ConfirmBindBankCardDialog_ViewBinding implements Unbinder {
    public ConfirmBindBankCardDialog target;

    /**
     * Untyped copies of the two clickable views, kept only for listener removal in unbind().
     */
    public View editBtnView;

    public View bindBtnView;

    @UiThread
    public ConfirmBindBankCardDialog_ViewBinding(final ConfirmBindBankCardDialog target, View source) {
        this.target = target;

        View view;
        // Each field is filled from the id passed here; the quoted text only names the field in
        // the exception thrown when the id is missing or the type does not match.
        target.bankCradNameEt = Utils.findRequiredViewAsType(source, R.id.bankCardBindLayout, "field 'bankCradNameEt'", TextView.class);
        target.bankCradIdCardEt = Utils.findRequiredViewAsType(source, R.id.backpack_refresh_layout, "field 'bankCradIdCardEt'", TextView.class);
        target.bankCradNumberEt = Utils.findRequiredViewAsType(source, R.id.bankCardBindStatusTv, "field 'bankCradNumberEt'", TextView.class);
        target.bankCradPhoneEt = Utils.findRequiredViewAsType(source, R.id.bankCardNameTv, "field 'bankCradPhoneEt'", TextView.class);
        target.bankCradTypeEt = Utils.findRequiredViewAsType(source, R.id.bankCradIdCardEt, "field 'bankCradTypeEt'", TextView.class);
        target.bankCradTypeLayout = Utils.findRequiredViewAsType(source, R.id.bankCradNameEt, "field 'bankCradTypeLayout'", LinearLayout.class);
        // The same view reference is cast into the editBtn field and saved in editBtnView, so both
        // point to one object.
        view = Utils.findRequiredView(source, R.id.doubleShowTextView, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = Utils.castView(view, R.id.doubleShowTextView, "field 'editBtn'", TextView.class);
        editBtnView = view;
        // Both buttons share one onViewClicked(View), so the handler receives the clicked view to
        // decide which action runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.big_gift_anim_layout, "field 'bindBtn' and method 'onViewClicked'");
        target.bindBtn = Utils.castView(view, R.id.big_gift_anim_layout, "field 'bindBtn'", TextView.class);
        bindBtnView = view;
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
        // Nulling this.target before clearing fields makes any later unbind() throw "Bindings
        // already cleared.".
        ConfirmBindBankCardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bankCradNameEt = null;
        target.bankCradIdCardEt = null;
        target.bankCradNumberEt = null;
        target.bankCradPhoneEt = null;
        target.bankCradTypeEt = null;
        target.bankCradTypeLayout = null;
        target.editBtn = null;
        target.bindBtn = null;

        // The listeners capture the final target; clearing them lets the dialog be released even
        // if the views outlive it.
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        bindBtnView.setOnClickListener(null);
        bindBtnView = null;
    }
}
