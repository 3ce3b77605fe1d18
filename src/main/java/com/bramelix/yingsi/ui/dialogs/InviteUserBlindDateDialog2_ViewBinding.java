/*
 * Binds an InviteUserBlindDateDialog2 to its layout by looking up thirteen views by id and storing
 * them in the dialog's fields. These include three InviteDialogUserInfoView slots, two untyped
 * layout containers and a SwitchCompat. No click listeners are set here, so unbind() only clears
 * the thirteen fields. The constructor must complete before unbind(), which works once per
 * instance.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.InviteDialogUserInfoView;

public class InviteUserBlindDateDialog2_ViewBinding implements Unbinder {
    public InviteUserBlindDateDialog2 target;

    @UiThread
    public InviteUserBlindDateDialog2_ViewBinding(InviteUserBlindDateDialog2 target, View source) {
        this.target = target;

        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", TextView.class);
        // The field and id names differ: roomTypeTextView receives the view with id invite_text.
        target.roomTypeTextView = Utils.findRequiredViewAsType(source, R.id.invite_text, "field 'roomTypeTextView'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source or the view is not of the given class.
        target.userInfo1 = Utils.findRequiredViewAsType(source, R.id.userInfo1, "field 'userInfo1'", InviteDialogUserInfoView.class);
        target.userInfo2 = Utils.findRequiredViewAsType(source, R.id.userInfo2, "field 'userInfo2'", InviteDialogUserInfoView.class);
        target.userInfo3 = Utils.findRequiredViewAsType(source, R.id.userInfo3, "field 'userInfo3'", InviteDialogUserInfoView.class);
        // The two layout containers are fetched with findRequiredView and kept as plain View, so
        // no cast check applies to them.
        target.userInfoLayout1 = Utils.findRequiredView(source, R.id.user_info_layout_1, "field 'userInfoLayout1'");
        target.userInfoLayout2 = Utils.findRequiredView(source, R.id.user_info_layout_2, "field 'userInfoLayout2'");
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
        target.payRoseView = Utils.findRequiredViewAsType(source, R.id.pay_rose_view, "field 'payRoseView'", TextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
        // SwitchCompat is the AndroidX appcompat class, so a platform Switch with this id would
        // fail the type check.
        target.switchTodayTips = Utils.findRequiredViewAsType(source, R.id.switchTodayTips, "field 'switchTodayTips'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first makes a repeat call throw
        // "Bindings already cleared.".
        InviteUserBlindDateDialog2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nicknameView = null;
        target.roomTypeTextView = null;
        target.tipText = null;
        target.userInfo1 = null;
        target.userInfo2 = null;
        target.userInfo3 = null;
        target.userInfoLayout1 = null;
        target.userInfoLayout2 = null;
        target.btnCancel = null;
        target.btnOk = null;
        target.payRoseView = null;
        target.btnClose = null;
        target.switchTodayTips = null;
    }
}
