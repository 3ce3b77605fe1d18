/*
 * Image view showing a small gender icon for a user. A null user hides it with GONE.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class UserSexImageView extends AppCompatImageView {
    public UserSexImageView(Context context) {
        super(context);
    }

    public UserSexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        if (userInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setUserSex(userInfo.getGender());
    }

    /**
     * Only gender 1 selects the male icon. Every other value, including 0 or any unknown code,
     * shows the female icon.
     */
    public void setUserSex(int genderId) {
        if (genderId == 1) {
            setImageResource(R.drawable.user_male_icon_s);
        } else {
            setImageResource(R.drawable.user_female_icon_s);
        }
    }
}
