package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the card detail fields and the edit and bind buttons. Both buttons call onViewClicked.
 */
public class ConfirmBindBankCardDialog_ViewBinding implements Unbinder {
    public ConfirmBindBankCardDialog target;

    public View editBtnView;

    public View bindBtnView;

    @UiThread
    public ConfirmBindBankCardDialog_ViewBinding(final ConfirmBindBankCardDialog target, View source) {
        this.target = target;

        View view;
        // The five …Et fields are bound as TextView. An EditText also passes this check, since it
        // extends TextView.
        target.bankCradNameEt = Utils.findRequiredViewAsType(source, 2131230935, "field 'bankCradNameEt'", TextView.class);
        target.bankCradIdCardEt = Utils.findRequiredViewAsType(source, 2131230934, "field 'bankCradIdCardEt'", TextView.class);
        target.bankCradNumberEt = Utils.findRequiredViewAsType(source, 2131230936, "field 'bankCradNumberEt'", TextView.class);
        target.bankCradPhoneEt = Utils.findRequiredViewAsType(source, 2131230937, "field 'bankCradPhoneEt'", TextView.class);
        target.bankCradTypeEt = Utils.findRequiredViewAsType(source, 2131230938, "field 'bankCradTypeEt'", TextView.class);
        target.bankCradTypeLayout = Utils.findRequiredViewAsType(source, 2131230939, "field 'bankCradTypeLayout'", LinearLayout.class);
        // The edit and bind buttons share onViewClicked, and only the View argument distinguishes
        // them.
        view = Utils.findRequiredView(source, 2131231413, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = Utils.castView(view, 2131231413, "field 'editBtn'", TextView.class);
        editBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230965, "field 'bindBtn' and method 'onViewClicked'");
        target.bindBtn = Utils.castView(view, 2131230965, "field 'bindBtn'", TextView.class);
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
        ConfirmBindBankCardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns a double unbind() into an IllegalStateException.
        this.target = null;

        target.bankCradNameEt = null;
        target.bankCradIdCardEt = null;
        target.bankCradNumberEt = null;
        target.bankCradPhoneEt = null;
        target.bankCradTypeEt = null;
        target.bankCradTypeLayout = null;
        target.editBtn = null;
        target.bindBtn = null;

        // The listeners reference target, so detaching them stops retained views from holding the
        // dialog.
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        bindBtnView.setOnClickListener(null);
        bindBtnView = null;
    }
}
