/*
 * Image view that shows a gender icon chosen from an integer code, either passed directly or read
 * from a user entity.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 性别图标
 */
public class GenderImageView extends AppCompatImageView {

    public GenderImageView(Context context) {
        this(context, null);
    }

    public GenderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGender(int gender) {
        // Code 2 shows the girl drawable and 1 the boy drawable. Any other value, including 0,
        // clears the image.
        if (gender == 2) { //女
            setImageResource(R.drawable.ic_dynamic_list_user_item_girl);
        } else if (gender == 1) {
            setImageResource(R.drawable.ic_dynamic_list_user_item_boy);
        } else {
            setImageDrawable(null);
        }
    }

    public void setUserInfo(UserInfoEntity user) {
        if (user != null) {
            int gender = user.getGender();
            setGender(gender);
        } else {
            // A null user is treated as code 0, so the icon is cleared rather than left showing a
            // previous user's gender.
            setGender(0);
        }
    }
}
