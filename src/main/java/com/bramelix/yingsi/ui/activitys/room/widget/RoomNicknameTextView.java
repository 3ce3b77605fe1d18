/*
 * Shows a user's nickname, optionally after a prefix. The text is in the VIP colour when getIsVip
 * is 1 and white otherwise.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.megvii.meglive_sdk.R;

public class RoomNicknameTextView extends AppCompatTextView {

    public RoomNicknameTextView(Context context) {
        this(context, null);
    }

    public RoomNicknameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonText(String commonText) {
        setTextColor(getResources().getColor(R.color.white));
        setText(commonText);
    }

    public void setUserInfo(UserInfoEntity userInfoEntity) {
        // A null user clears the text but keeps whatever colour was set before.
        if (userInfoEntity == null) {
            setText("");
        } else {
            setText(userInfoEntity.getNickName());
            if (userInfoEntity.getIsVip() == 1) {
                setTextColor(getResources().getColor(R.color.room_nickname_vip));
            } else {
                setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    public void setUserInfo(UserInfoEntity userInfoEntity, String commonText) {
        if (userInfoEntity == null) {
            setText("");
        } else {
            // commonText is prepended exactly as given, with no separator. Example: "Host: " and
            // "Ann" give "Host: Ann".
            setText(commonText + userInfoEntity.getNickName());
            if (userInfoEntity.getIsVip() == 1) {
                setTextColor(getResources().getColor(R.color.room_nickname_vip));
            } else {
                setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
