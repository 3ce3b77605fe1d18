/*
 * Shows a one-line user label built from city, age and height. Its background is chosen by the
 * user's VIP flag. The view is hidden with INVISIBLE, keeping its layout space, when the user is
 * null or the label comes out empty.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;

import unnamed.Logger;

public class UserLabelTextView extends AppCompatTextView {
    public UserLabelTextView(Context context) {
        super(context);
    }

    public UserLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        setUserInfo(userInfo, true);
    }

    /**
     * Passing isVip false zeroes the height, so the label shows at most city and age.
     */
    public void setUserInfo(UserInfoEntity userInfo, boolean isVip) {
        if (userInfo == null) {
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);
        setBackgroundResource(userInfo.getIsVip() == 1 ? R.drawable.shape_user_detail_userlabel_bg_vip : R.drawable.shape_user_detail_userlabel_bg);
        String city = userInfo.getLastPosText();
        int height = userInfo.getHeight();
        int age =  userInfo.getAge();
        if (!isVip) {
            height = 0;
        }

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            sb.append(city);
        }
        // Example: city "X", age 25, height 170 gives "X 25|170". With no city the same values
        // give "25|170", and with only age 25 the result is "X 25".
        if (height > 0 && age > 0) {
            if (!TextUtils.isEmpty(city)) {
                sb.append(" ");
            }
            sb.append(age);
            sb.append("|");
            sb.append(String.valueOf(height));
        } else if (height > 0 || age > 0) {
            if (!TextUtils.isEmpty(city)) {
                sb.append(" ");
            }
            if (age > 0) {
                sb.append(age);
            }

            if (height > 0) {
                sb.append(height);
            }
        }

        String showUserLabel = sb.toString();
        Logger.log(Thread.currentThread().getName() + " userLabel: " + showUserLabel);
        setText(showUserLabel);

        // The text is set even when empty, and the view is then hidden.
        if (TextUtils.isEmpty(showUserLabel)) {
            setVisibility(INVISIBLE);
        }
    }
}
