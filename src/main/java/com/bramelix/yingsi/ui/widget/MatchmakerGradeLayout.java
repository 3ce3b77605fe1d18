package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * A matchmaker's title and grade ("红娘 Lv3"); hidden for a user who is no matchmaker.
 */
public class MatchmakerGradeLayout extends LinearLayout {

    private final TextView gradeView;

    public MatchmakerGradeLayout(Context context) {
        this(context, null);
    }

    public MatchmakerGradeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        gradeView = new TextView(context);
        gradeView.setTextSize(11);
        addView(gradeView);
    }

    public void setUserInfoData(UserInfoEntity userInfo) {
        if (userInfo == null || userInfo.getIsMaker() != 1) {
            setVisibility(GONE);
            return;
        }
        gradeView.setText(userInfo.getMakerStr() + " Lv" + userInfo.getMakerLevel());
        setVisibility(VISIBLE);
    }
}
