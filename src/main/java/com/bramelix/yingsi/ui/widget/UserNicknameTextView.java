/*
 * Text view for a user's nickname. A null user clears the text and hides the view with INVISIBLE,
 * which keeps its space in the layout.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class UserNicknameTextView extends AppCompatTextView {
    public UserNicknameTextView(Context context) {
        super(context);
    }

    public UserNicknameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        if (userInfo == null) {
            setText("");
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);
        setText(userInfo.getNickName());
    }
}
