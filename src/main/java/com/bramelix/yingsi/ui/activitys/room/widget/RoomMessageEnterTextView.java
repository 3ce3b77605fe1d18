/*
 * Shows "<nickname> 进入房间" room-entry notices. setUserInfo colours them from the entering user's
 * VIP flag, newcomer flag and level; setUserEnterText always uses white.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.megvii.meglive_sdk.R;

public class RoomMessageEnterTextView extends AppCompatTextView {

    public RoomMessageEnterTextView(Context context) {
        super(context);
    }

    public RoomMessageEnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getEnterTextColor(UserInfoEntity userInfoEntity) {
        boolean isVip = userInfoEntity.getIsVip() == 1;
        boolean isNewer = userInfoEntity.getIsNewer() == 1;
        int level = userInfoEntity.getUserLevelInt();
        // Users with no VIP flag, no newcomer flag and level 0 or below get the normal entry
        // colour.
        if (!isVip && !isNewer && level <= 0) {
            return getResources().getColor(R.color.room_enter_text_normal);
        }
        // Every other user below level 25 gets white, and level 25 and up gets the VIP colour.
        // Example: a non-VIP user at level 30 gets the VIP colour, while a VIP user at level 3
        // gets white.
        if (level < 25) {
            return getResources().getColor(R.color.white);
        }
        return getResources().getColor(R.color.room_enter_text_vip);
    }

    /**
     * 进房提示
     */
    public void setUserEnterText(String nickname) {
        setTextColor(getResources().getColor(R.color.white));
        setText(String.format("%s 进入房间", nickname));
    }

    public void setUserInfo(UserInfoEntity userInfo, UserInfoEntity aitChatUser) {
        setTextColor(getEnterTextColor(userInfo));
        setText(String.format("%s 进入房间", userInfo.getNickName()));
    }
}
