/*
 * Binds an InvitePersonalBlindDateDialog to its layout. The constructor looks up nine views by id
 * and stores them in the dialog, using the AvatarLayout, MatchmakerGradeLayout and
 * UserLabelTextView types for three of them. No listeners are attached, so unbind() only drops
 * this class's reference to the dialog and nulls the nine fields. A second unbind() throws
 * IllegalStateException.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class InvitePersonalBlindDateDialog_ViewBinding implements Unbinder {
    public InvitePersonalBlindDateDialog target;

    @UiThread
    public InvitePersonalBlindDateDialog_ViewBinding(InvitePersonalBlindDateDialog target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or wrong view class throws IllegalStateException
        // naming the field, so no partial binding is left behind.
        target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'mNicknameView'", TextView.class);
        target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'mAvatarLayout'", AvatarLayout.class);
        target.mGradeLayout = Utils.findRequiredViewAsType(source, R.id.user_maker_grade, "field 'mGradeLayout'", MatchmakerGradeLayout.class);
        target.mUserLabelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'mUserLabelView'", UserLabelTextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        // mBtnOk is looked up without a type check and stored as a plain View, unlike mBtnCancel
        // above, which must be a TextView.
        target.mBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.blind_date_title, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.blind_date_content, "field 'mContentView'", TextView.class);
        target.mMoneyOneMinuteView = Utils.findRequiredViewAsType(source, R.id.money_one_minute, "field 'mMoneyOneMinuteView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check on target is the guard against double unbinding, and target is set to
        // null before any field is cleared.
        InvitePersonalBlindDateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
