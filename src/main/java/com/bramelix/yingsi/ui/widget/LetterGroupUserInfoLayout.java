/*
 * Compound view showing a user's nickname, gender icon and a location/age line. It inflates one of
 * two layouts, chosen by the align XML attribute when the view is constructed. setUserInfoData
 * fills these views from a UserInfoEntity and makes the whole view open that user's personal page
 * on click. Passing null hides the view instead.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.xgq.R;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import unnamed.UserInfoTextFormatter;

public class LetterGroupUserInfoLayout extends RelativeLayout {

    final TextView groupUserLocationAgeView;
    final ImageView groupUserGenderImageView;
    final TextView groupUserNameTextView;
    /**
     * Values of the align attribute; anything else falls back to the left layout through the
     * switch default.
     */
    public static final int ALIGN_LEFT = 1;  //靠左
    public static final int ALIGN_FIRHT = 2; //靠右
    private final int mAlign;

    public LetterGroupUserInfoLayout(Context context) {
        this(context, null);
    }

    public LetterGroupUserInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterGroupUserInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                                                               R.styleable.LetterGroupUserInfoLayout);
        // Without the attribute the view uses ALIGN_LEFT.
        mAlign = attributes.getInt(R.styleable.LetterGroupUserInfoLayout_align, ALIGN_LEFT);
        attributes.recycle();

        int layoutId = -1;

        // The default label sits above ALIGN_LEFT and falls through to it, so an unknown value
        // such as 0 or 3 inflates the left layout.
        switch (mAlign){
            default:
            case ALIGN_LEFT:
                layoutId = R.layout.widget_userinfo_first_left_layout;
                break;

            case ALIGN_FIRHT:
                layoutId = R.layout.widget_userinfo_first_firht_layout;
                break;
        }

        // Inflates into this view as parent, so both layouts must contain the three ids looked up
        // below; the lookups run once and the results are kept in final fields.
        LayoutInflater.from(context).inflate(layoutId, this);
        groupUserLocationAgeView = findViewById(R.id.group_user_location_age_view);
        groupUserGenderImageView = findViewById(R.id.group_user_gender_image_view);
        groupUserNameTextView = findViewById(R.id.group_user_name_text_view);
    }

    public void setUserInfoData(final UserInfoEntity data) {
        // A null entity hides the whole view but leaves any click listener from an earlier call in
        // place.
        if(data == null) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // Only isVip equal to 1 picks the vip background; every other value gets the plain one.
        if (data.getIsVip() == 1) {
            groupUserLocationAgeView.setBackgroundResource(R.drawable.shape_gradual_bg_v);
        }else{
            groupUserLocationAgeView.setBackgroundResource(R.drawable.shape_gradual_bg_username);
        }

        // Only gender 1 shows the man icon; 0 or any other value shows the woman icon.
        if(data.getGender() == 1) {
            groupUserGenderImageView.setImageResource(R.drawable.icon_man);
        }else{
            groupUserGenderImageView.setImageResource(R.drawable.icon_woman);
        }

        groupUserNameTextView.setText(data.getNickName());

        String formatPosAgeHeight = UserInfoTextFormatter.formatDefaultPosAgeHeight(data);

        // A null or empty formatted line hides the view, though its text is still set below.
        if(!TextUtils.isEmpty(formatPosAgeHeight))
        {
            groupUserLocationAgeView.setVisibility(VISIBLE);
        }else{
            groupUserLocationAgeView.setVisibility(GONE);
        }
        groupUserLocationAgeView.setText(formatPosAgeHeight);

        // Each call replaces the listener, so a click opens the personal page for the entity
        // passed last.
        this.setOnClickListener(view -> {
            PersonalHomePageActivity.Companion.start(
                    this.getContext(),
                    data);
        });
    }
}
