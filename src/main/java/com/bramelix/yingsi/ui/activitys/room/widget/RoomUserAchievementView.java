/*
 * Badge for a user's achievement. A type from 1 to 4 selects the background, the compound icon,
 * the text after the nickname and the padding. The view hides when the user is null or the type is
 * not 1 to 4.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class RoomUserAchievementView extends AppCompatTextView {

    private final int mPaddingRight;
    private final int mPaddingLeft;

    public RoomUserAchievementView(Context context) {
        this(context, null);
    }

    public RoomUserAchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Padding converted from dp to pixels: 4dp on the right and 2dp on the left, for example
        // 12 px and 6 px at density 3.
        mPaddingRight = (int) (4 * context.getResources().getDisplayMetrics().density);
        mPaddingLeft = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAchievementUser(int achievementType, UserInfoEntity achievementUser) {
        // A null user hides the badge and leaves its previous text and background untouched.
        if (achievementUser == null) {
            setVisibility(GONE);
            return;
        }
        // The view is made visible before the switch; the default branch hides it again for other
        // types, such as 0 or 5.
        setVisibility(VISIBLE);

        String nickname = achievementUser.getNickName();
        switch (achievementType) {
            case 2: {
                setBackgroundResource(R.drawable.achievement_bg_guard);
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.achievement_icon_heart, 0, 0, 0);
                setText(String.format("%s的天使", nickname));
                // Types 1 to 3 use this padding: 2dp on the left and 4dp on the right.
                setPadding(mPaddingLeft, 0, mPaddingRight, 0);
                break;
            }

            case 1: {
                setBackgroundResource(R.drawable.achievement_bg_couple);
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.achievement_icon_heart, 0, 0, 0);
                setText(String.format("%s的天使守护", nickname));
                setPadding(mPaddingLeft, 0, mPaddingRight, 0);
                break;
            }

            case 3: {
                setBackgroundResource(R.drawable.achievement_bg_maker);
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.achievement_icon_maker, 0, 0, 0);
                setText(String.format("%s的守护", nickname));
                setPadding(mPaddingLeft, 0, mPaddingRight, 0);
                break;
            }

            case 4: {
                setBackgroundResource(R.drawable.achievement_bg_angel);
                // Type 4 draws the same icon on both the left and the right, and removes all
                // padding.
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.achievement_icon_angel, 0, R.drawable.achievement_icon_angel, 0);
                setText(String.format("%s的认证情侣", nickname));
                setPadding(0, 0, 0, 0);
                break;
            }

            default: {
                setVisibility(GONE);
            }
        }
    }
}
