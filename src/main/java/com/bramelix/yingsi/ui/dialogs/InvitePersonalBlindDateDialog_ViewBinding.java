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

/**
 * Binds the inviter's profile views, the cancel and OK controls and the price text. No listeners
 * are set here.
 */
public class InvitePersonalBlindDateDialog_ViewBinding implements Unbinder {
    public InvitePersonalBlindDateDialog target;

    @UiThread
    public InvitePersonalBlindDateDialog_ViewBinding(InvitePersonalBlindDateDialog target, View source) {
        this.target = target;

        target.mNicknameView = Utils.findRequiredViewAsType(source, 2131232204, "field 'mNicknameView'", TextView.class);
        target.mAvatarLayout = Utils.findRequiredViewAsType(source, 2131230920, "field 'mAvatarLayout'", AvatarLayout.class);
        target.mGradeLayout = Utils.findRequiredViewAsType(source, 2131233149, "field 'mGradeLayout'", MatchmakerGradeLayout.class);
        target.mUserLabelView = Utils.findRequiredViewAsType(source, 2131233143, "field 'mUserLabelView'", UserLabelTextView.class);
        // This id is bound as an ImageView in AppEnterAdDialog, so the expected type depends on
        // each layout.
        target.mBtnCancel = Utils.findRequiredViewAsType(source, 2131231036, "field 'mBtnCancel'", TextView.class);
        // mBtnOk is bound as an untyped View, so its layout may use any view class.
        target.mBtnOk = Utils.findRequiredView(source, 2131231086, "field 'mBtnOk'");
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131230977, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, 2131230971, "field 'mContentView'", TextView.class);
        target.mMoneyOneMinuteView = Utils.findRequiredViewAsType(source, 2131232140, "field 'mMoneyOneMinuteView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitePersonalBlindDateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, a second unbind() throws rather than clearing the fields again.
        this.target = null;

        target.mNicknameView = null;
        target.mAvatarLayout = null;
        target.mGradeLayout = null;
        target.mUserLabelView = null;
        target.mBtnCancel = null;
        target.mBtnOk = null;
        target.mTitleView = null;
        target.mContentView = null;
        target.mMoneyOneMinuteView = null;
    }
}
