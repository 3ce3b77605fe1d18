/*
 * Looks up seven required child views of the invite dialog's layout and stores them in the
 * dialog's fields, then nulls those fields again on unbind. The constructor has to run after the
 * dialog's content view exists, because each lookup fails when its id is missing, and unbind may
 * be called only once.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.ixriza.xgq.R;

public class InviteUserBlindDateDialog_ViewBinding implements Unbinder {
    public InviteUserBlindDateDialog target;

    @UiThread
    public InviteUserBlindDateDialog_ViewBinding(InviteUserBlindDateDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameView'", TextView.class);
        target.roomTypeTextView = Utils.findRequiredViewAsType(source, R.id.room_type_text, "field 'roomTypeTextView'", TextView.class);
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
        target.userLabel = Utils.findRequiredViewAsType(source, R.id.user_label, "field 'userLabel'", UserLabelTextView.class);
        target.userMakerGradeView = Utils.findRequiredViewAsType(source, R.id.user_maker_grade, "field 'userMakerGradeView'", MatchmakerGradeLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteUserBlindDateDialog target = this.target;
        // Because the first unbind nulled target, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nicknameView = null;
        target.roomTypeTextView = null;
        target.avatarLayout = null;
        target.userLabel = null;
        target.userMakerGradeView = null;
        target.btnCancel = null;
        target.btnOk = null;
    }
}
