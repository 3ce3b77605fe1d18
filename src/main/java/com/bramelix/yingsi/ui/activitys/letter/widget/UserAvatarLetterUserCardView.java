/*
 * Avatar view variant that differs from UserAvatarView only in the layout it inflates, the letter
 * user card avatar layout.
 */
package com.bramelix.yingsi.ui.activitys.letter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.UserAvatarView;

public class UserAvatarLetterUserCardView extends UserAvatarView{
    public UserAvatarLetterUserCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_avatar_letter_user_card;
    }
}
