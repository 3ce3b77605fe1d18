/*
 * Renders a user's title badge: an icon and a name over a vertical two-colour gradient with
 * rounded corners. The views come from an inflated layout, and setUserTitleSet either fills them
 * or hides the whole bar. The bar is shown only for a non-null title whose isFloat is 1; a null
 * title or any other isFloat value hides it.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserTitleSet;
import com.ss.bytertc.R;

import unnamed.DensityUtils;

public class RoomUserTitleBar extends FrameLayout {


    private final TextView nameView;
    private final CustomImageView iconView;

    public RoomUserTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public RoomUserTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the children, which is why findViewById on the next
        // lines finds the icon and name.
        View.inflate(context, R.layout.layout_room_user_title_bar, this);

        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
    }


    public void setUserTitleSet(UserTitleSet userTitleSet) {
        if (userTitleSet != null && userTitleSet.getIsFloat() == 1) {
            setVisibility(VISIBLE);
            // Both colours are stored without a leading '#', so one is prepended; Color.parseColor
            // throws IllegalArgumentException if the result is not a valid colour string, such as
            // an empty or malformed value.
            int[] color = new int[] {Color.parseColor("#"+userTitleSet.getColorTop()), Color.parseColor("#"+ userTitleSet.getColorBom())};
            //创建GradientDrawable，设置GradientDrawable颜色渐变，渐变样式及颜色
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
            // The 7.5dp radius is converted to pixels for the current density before the drawable
            // uses it.
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(getContext(), 7.5f));
            setBackgroundDrawable(gradientDrawable);

            iconView.loadTransparent(userTitleSet.getImgUrl());
            nameView.setText(userTitleSet.getName());
        }else {
            // Covers both a null title and an isFloat other than 1.
            setVisibility(GONE);
        }
    }
}
