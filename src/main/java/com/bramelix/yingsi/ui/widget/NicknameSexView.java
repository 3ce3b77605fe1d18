package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class NicknameSexView extends AppCompatTextView {

    public NicknameSexView(Context context) {
        this(context, null);
    }

    public NicknameSexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        // Null uses INVISIBLE, so the view keeps its layout space. A non-null user makes it
        // visible again.
        if (userInfo == null) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        setText(userInfo.getNickName());
        int genderIcon = userInfo.getGenderIcon();
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, genderIcon, 0);
    }
}
