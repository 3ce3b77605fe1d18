/*
 * A plain UserAvatarView subclass whose only change is inflating the dialog user-card layout
 * returned by getLayoutId in place of the parent's layout.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.UserAvatarView;

public class UserAvatarLetterDialogUserCardView extends UserAvatarView {
    public UserAvatarLetterDialogUserCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_avatar_letter_dialog_user_card;
    }
}
