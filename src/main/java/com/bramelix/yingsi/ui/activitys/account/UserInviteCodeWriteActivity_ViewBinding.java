/*
 * Binds the invite-code screen's views into public fields of the given activity and wires its two
 * clickable buttons to the activity's single onViewClicked handler. The constructor looks up each
 * view from the root view by id and checks its type. The unbind method reverses this: it clears
 * the activity's fields and detaches both click listeners. The two button views are kept in this
 * object's own fields because unbind still needs them to remove the listeners after the activity's
 * fields have been nulled.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.ixriza.xgq.R;

public class UserInviteCodeWriteActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which is how a second unbind call
     * is detected and rejected.
     */
    public UserInviteCodeWriteActivity target;
    /**
     * Untyped submit button view, held only so unbind can clear its click listener.
     */
    public View submitInviteCodeBtnView;
    /**
     * Untyped view of the second clickable button, held for the same reason as the submit button
     * view.
     */
    public View joinWeituGetMoreMoneyBtnView;

    @UiThread
    public UserInviteCodeWriteActivity_ViewBinding(final UserInviteCodeWriteActivity userInviteCodeWriteActivity, View view) {
        this.target = userInviteCodeWriteActivity;
        // Each lookup throws if the layout has no view with this id or the view is not of the
        // named class; the quoted text names the field in that error.
        userInviteCodeWriteActivity.shareInvteBgBorderView = Utils.findRequiredViewAsType(view, R.id.share_invte_bg_border_view, "field 'shareInvteBgBorderView'", ImageView.class);
        userInviteCodeWriteActivity.inviteCodeTextView = Utils.findRequiredViewAsType(view, R.id.invite_code_text_view, "field 'inviteCodeTextView'", EditText.class);
        // This button carries both a field and a click method, so it is found as a plain View
        // first. It is then cast to TextView for the field, and the untyped view is kept for
        // unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.submit_invite_code_btn, "field 'submitInviteCodeBtn' and method 'onViewClicked'");
        userInviteCodeWriteActivity.submitInviteCodeBtn = Utils.castView(findRequiredView, R.id.submit_invite_code_btn, "field 'submitInviteCodeBtn'", TextView.class);
        this.submitInviteCodeBtnView = findRequiredView;
        // The debouncing listener lets a rapid burst of taps through once, so one double tap does
        // not reach onViewClicked twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Both buttons call the same handler with the clicked view, so the handler can
                // tell them apart by its id.
                userInviteCodeWriteActivity.onViewClicked(view2);
            }
        });
        userInviteCodeWriteActivity.inputContentLayout = Utils.findRequiredViewAsType(view, R.id.input_content_layout, "field 'inputContentLayout'", LinearLayout.class);
        userInviteCodeWriteActivity.inviteUserAvatarImageView = Utils.findRequiredViewAsType(view, R.id.invite_user_avatar_image_view, "field 'inviteUserAvatarImageView'", CustomRoundedImageView.class);
        userInviteCodeWriteActivity.howMuchTicketTextView = Utils.findRequiredViewAsType(view, R.id.how_much_ticket_text_view, "field 'howMuchTicketTextView'", TextView.class);
        userInviteCodeWriteActivity.inviteUserNickNameTextView = Utils.findRequiredViewAsType(view, R.id.invite_user_nick_name_text_view, "field 'inviteUserNickNameTextView'", TextView.class);
        userInviteCodeWriteActivity.inviteItemLayout = Utils.findRequiredViewAsType(view, R.id.invite_item_layout, "field 'inviteItemLayout'", RelativeLayout.class);
        userInviteCodeWriteActivity.showWhoOneLayout = Utils.findRequiredViewAsType(view, R.id.show_who_one_layout, "field 'showWhoOneLayout'", LinearLayout.class);
        // Same find, cast and keep steps as the submit button, applied to the second clickable
        // view.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.join_weitu_get_more_money_btn, "field 'joinWeituGetMoreMoneyBtn' and method 'onViewClicked'");
        userInviteCodeWriteActivity.joinWeituGetMoreMoneyBtn = Utils.castView(findRequiredView2, R.id.join_weitu_get_more_money_btn, "field 'joinWeituGetMoreMoneyBtn'", TextView.class);
        this.joinWeituGetMoreMoneyBtnView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userInviteCodeWriteActivity.onViewClicked(view2);
            }
        });
        userInviteCodeWriteActivity.tipsTextLayout = Utils.findRequiredViewAsType(view, R.id.tips_text_layout, "field 'tipsTextLayout'", RelativeLayout.class);
        userInviteCodeWriteActivity.operateView = Utils.findRequiredViewAsType(view, R.id.operate_view, "field 'operateView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the method null the field early while it still clears
        // the activity's views.
        UserInviteCodeWriteActivity userInviteCodeWriteActivity = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (userInviteCodeWriteActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userInviteCodeWriteActivity.shareInvteBgBorderView = null;
        userInviteCodeWriteActivity.inviteCodeTextView = null;
        userInviteCodeWriteActivity.submitInviteCodeBtn = null;
        userInviteCodeWriteActivity.inputContentLayout = null;
        userInviteCodeWriteActivity.inviteUserAvatarImageView = null;
        userInviteCodeWriteActivity.howMuchTicketTextView = null;
        userInviteCodeWriteActivity.inviteUserNickNameTextView = null;
        userInviteCodeWriteActivity.inviteItemLayout = null;
        userInviteCodeWriteActivity.showWhoOneLayout = null;
        userInviteCodeWriteActivity.joinWeituGetMoreMoneyBtn = null;
        userInviteCodeWriteActivity.tipsTextLayout = null;
        userInviteCodeWriteActivity.operateView = null;
        // Listeners are removed through the held views, not the activity fields nulled above; this
        // drops each listener's reference to the activity.
        this.submitInviteCodeBtnView.setOnClickListener(null);
        this.submitInviteCodeBtnView = null;
        this.joinWeituGetMoreMoneyBtnView.setOnClickListener(null);
        this.joinWeituGetMoreMoneyBtnView = null;
    }
}
