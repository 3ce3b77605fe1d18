/*
 * Shows a nickname together with a matchmaker grade view and a location/age line, all inflated
 * from one layout. setUserInfoData fills these views. Its hasMsg flag chooses between a shared
 * formatter, which covers position, age and height, and the local city-and-age rule. A null user
 * hides the whole layout with GONE.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import unnamed.UserInfoTextFormatter;

public class UserNickNameLayout extends RelativeLayout {
    private TextView mUserNicknameTextView;
    private TextView mUserLocationAgeView;
    private MatchmakerGradeLayout mMatchmakerGradeView;

    public UserNickNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_user_nickname_view, this);
        initView();

    }

    private void initView() {
        mMatchmakerGradeView = findViewById(R.id.userinfo_matchmaker_grade_view);
        mUserNicknameTextView = findViewById(R.id.user_nickname_text_view);
        mUserLocationAgeView = findViewById(R.id.user_location_age_view);
    }

    /**
     * Does nothing when the nickname view or its paint is missing.
     */
    public void setFakeBoldText(boolean isfake) {
        if (mUserNicknameTextView == null) {
            return;
        }

        Paint paint = mUserNicknameTextView.getPaint();
        if (paint == null) {
            return;
        }

        paint.setFakeBoldText(isfake);
    }

    public void setUserInfoData(UserInfoEntity userInfo) {
        setUserInfoData(userInfo, true, true);
    }

    /**
     * The value is applied in sp units.
     */
    public void setUserNicknameTextViewSize(int dpSize) {
        if (mUserNicknameTextView == null) {
            return;
        }

        mUserNicknameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dpSize);
    }

    public void setUserInfoData(UserInfoEntity userInfo, boolean isVip, boolean hasMsg) {
        if (userInfo == null) {
            setVisibility(GONE);
            return;
        }

        // isVip here only controls the grade view. The label background follows the user's own
        // isVip flag instead.
        if (isVip) {
            mMatchmakerGradeView.setVisibility(VISIBLE);
            mMatchmakerGradeView.setUserInfoData(userInfo);
        } else {
            mMatchmakerGradeView.setVisibility(GONE);
        }

        if (userInfo.getIsVip() == 1) {
            mUserLocationAgeView.setBackgroundResource(R.drawable.shape_user_detail_userlabel_bg_vip);
        } else {
            mUserLocationAgeView.setBackgroundResource(R.drawable.shape_user_detail_userlabel_bg);
        }

        setVisibility(VISIBLE);


        String nickname = userInfo.getNickName();
        String city = userInfo.getLastPosText();
        int age =  userInfo.getAge();

        mUserNicknameTextView.setText(nickname);
        if (hasMsg) {
            String userInfoText = UserInfoTextFormatter.formatDefaultPosAgeHeight(userInfo);
            mUserLocationAgeView.setText(userInfoText);
            if (TextUtils.isEmpty(userInfoText)) {
                mUserLocationAgeView.setVisibility(GONE);
            } else {
                mUserLocationAgeView.setVisibility(VISIBLE);
            }
        } else {
            setUserInfoData(city, age);
        }
    }

    /**
     * Example: city "X" and age 30 give "X 30". A city alone or an age alone shows just that
     * value. With neither, the view is hidden and its previous text is left unchanged.
     */
    private void setUserInfoData(String city, int age) {
        if (!TextUtils.isEmpty(city) && age > 0) {
            mUserLocationAgeView.setText(city + " " + age);
            mUserLocationAgeView.setVisibility(VISIBLE);
        } else {
            if (TextUtils.isEmpty(city) && age <= 0) {
                mUserLocationAgeView.setVisibility(GONE);
            } else {
                mUserLocationAgeView.setVisibility(VISIBLE);
            }

            // Only one of these two can run, since the case with both set is handled above.
            if (!TextUtils.isEmpty(city)) {
                mUserLocationAgeView.setText(city);
            }

            if (age > 0) {
                mUserLocationAgeView.setText(String.valueOf(age));
            }
        }
    }
}
