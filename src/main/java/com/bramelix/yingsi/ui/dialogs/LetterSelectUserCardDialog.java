/*
 * Shows the recipient's avatar and name next to views filled from the selected user, in a dialog
 * whose window is recentred, and asks the user to confirm. Confirming dismisses the dialog and
 * then passes the click to the caller's optional listener, while the close view only dismisses.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.ui.widget.LetterUserCardDialogNickNameTextView;

public class LetterSelectUserCardDialog extends BaseBottomDialog {


    final CustomImageView toAvatar;
    final TextView toNickname;

    final UserAvatarLetterDialogUserCardView avatar;
    final LetterUserCardDialogNickNameTextView nickname;


    public LetterSelectUserCardDialog(@NonNull Activity context, UserInfoEntity toUser,
                                      UserInfoEntity selectUserInfo,
                                      View.OnClickListener clickListener) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            // Window gravity is set to centre; this step is skipped if the dialog has no window.
            window.setGravity(Gravity.CENTER);
        }

        toAvatar = findViewById(R.id.toAvatar);
        toNickname = findViewById(R.id.toNickname);

        avatar = findViewById(R.id.avatar);
        nickname = findViewById(R.id.nickname);


        // toUser must not be null, because its avatar and display name are read directly.
        toAvatar.loadAvatar(toUser.getAvatar());
        toNickname.setText(toUser.getShowUserName());

        avatar.setUserInfo(selectUserInfo);
        nickname.setUserInfo(selectUserInfo);


        findViewById(R.id.close_view).setOnClickListener(view -> this.dismiss());

        findViewById(R.id.confirm_btn).setOnClickListener(v -> {

            // The dialog is dismissed before the callback, so the listener runs with the dialog
            // already closed; a null listener makes confirm a plain close.
            this.dismiss();

            if (clickListener != null) {
                clickListener.onClick(v);
            }

        });

    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_letter_select_user_card;
    }
}
