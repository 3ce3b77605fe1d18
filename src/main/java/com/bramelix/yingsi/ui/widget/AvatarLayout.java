/*
 * Square avatar widget that inflates a layout holding the avatar circle, a ring, VIP decorations,
 * hanging badges, a qualified-frame icon and two overlays. The setUserInfo overloads funnel into
 * the three-argument form. That form picks the badges, the circle's share of the layout, the ring
 * drawable and the VIP icons from the user data and flags, and a non-empty avatar-set image then
 * overrides those choices. Flags and ring drawables are set beforehand and are read only on the
 * next call.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserAvatarSet;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.ixriza.xgq.widget.CustomTextView;

import unnamed.Logger3;

/**
 * 用户头像view
 * 支援uri , url 設置 .
 */
public class AvatarLayout extends ConstraintLayout {

    final AvatarCircleContainer mAvatarCircleContainer;
    final CustomImageView mAvatarView;
    /**
     * mVipIcon0 carries the ring drawable as its background. Icons 1 to 3 are the VIP decorations
     * that setVip toggles together.
     */
    final View mVipIcon0, mVipIcon1, mVipIcon2, mVipIcon3;
    final ImageView mHangingsTopIcon;
    final ImageView mHangingsRoundIcon;
    final CustomImageView mQualifiedIcon;
    final CustomImageView mAvatarImageOverlay;
    final CustomTextView mAvatarTextOverlay;
    private boolean isOutStoke;
    /**
     * Hanging badges can show only while this is true, and it is false by default.
     */
    private boolean isShowHangingsIcon = false;
    private int mVipStokeId = R.drawable.avatar_stroke_vip;
    private int mNormalStokeId = R.drawable.avatar_stroke_normal;

    public AvatarLayout(@NonNull Context context) {
        this(context, null);
    }

    public AvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates layout_avatar into this view, so the lookups below resolve to its children.
        View.inflate(context, R.layout.layout_avatar, this);
        mAvatarCircleContainer = findViewById(R.id.avatar_circle_container);
        mAvatarView = findViewById(R.id.avatar_view);
        mVipIcon0 = findViewById(R.id.vip_icon_0);
        mVipIcon1 = findViewById(R.id.vip_icon_1);
        mVipIcon2 = findViewById(R.id.vip_icon_2);
        mVipIcon3 = findViewById(R.id.vip_icon_3);
        mHangingsTopIcon = findViewById(R.id.iv_hangings_top_icon);
        mHangingsRoundIcon = findViewById(R.id.iv_hangings_round_icon);
        mQualifiedIcon = findViewById(R.id.iv_qualified_icon);
        mAvatarImageOverlay = findViewById(R.id.iv_avatar_image_overlay);
        mAvatarTextOverlay = findViewById(R.id.tv_avatar_test_overlay);
    }

    private void setViewVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setVip(boolean isVip) {
        setViewVisible(mVipIcon1, isVip);
        setViewVisible(mVipIcon2, isVip);
        setViewVisible(mVipIcon3, isVip);
    }

    public CustomImageView getAvatarImageOverlay() {
        return mAvatarImageOverlay;
    }

    public CustomTextView getAvatarTextOverlay() {
        return mAvatarTextOverlay;
    }

    public boolean isOutStoke() {
        return isOutStoke;
    }

    public boolean isShowHangingsIcon() {
        return isShowHangingsIcon;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children with the original specs, and only this view's own size is
        // then forced square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size = widthSize;
        // Both specs exact takes the smaller size, and only width exact keeps widthSize. Otherwise
        // an exact height gives heightSize, and no exact side takes the smaller bound. Example:
        // width at most 300 with height exactly 200 gives 200 by 200.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            size = Math.min(widthSize, heightSize);
        } else if (widthMode != MeasureSpec.EXACTLY) {
            size = heightMode == MeasureSpec.EXACTLY ? heightSize : Math.min(widthSize, heightSize);
        }
        setMeasuredDimension(size, size);
    }

    /**
     * 设置头像的url
     * @param url
     */
    public void setAvatarUrl(String url) {
        mAvatarView.loadAvatar(url);
    }

    /**
     * 设置头像的uri
     * @param uri
     */
    public void setAvatarUrl(Uri uri) {
        mAvatarView.loadAvatar(uri);
    }

    public void setUserInfo(UserInfoEntity info) {
        // Uses the stored outer-stroke flag as the default-background choice.
        setUserInfo(info, isOutStoke);
    }

    /**
     * 通用设置
     * @param isUseDefaultBg 是否使用默认背景
     */
    public void setUserInfo(UserInfoEntity info, boolean isUseDefaultBg) {
        if (info != null) {
            // VIP applies only when getIsVip() equals 1. A null info still runs through, which
            // hides the badges and resets the ring.
            setUserInfo(info, info.getIsVip() == 1, isUseDefaultBg);
        }else{
            setUserInfo(null, false, isUseDefaultBg);
        }
    }

    /**
     * 通用设置头像
     * @param info
     */
    public void setUserInfoSimple(UserInfoSimpleEntity info) {
        if (info == null) {
            return;
        }
        // The circle gets a fixed 67.12% of each side and the normal ring is shown, while the VIP,
        // qualified and hanging icons are all hidden. A null info changes nothing.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAvatarCircleContainer.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 0.6712F;
        layoutParams.matchConstraintPercentHeight = 0.6712F;
        mAvatarCircleContainer.setLayoutParams(layoutParams);
        mVipIcon0.setBackgroundResource(mNormalStokeId);
        mAvatarView.loadAvatar(info);
        setVip(false);
        mQualifiedIcon.setVisibility(GONE);
        mHangingsTopIcon.setVisibility(GONE);
        mHangingsRoundIcon.setVisibility(GONE);
    }

    /**
     * 通用设置
     * @param isUseDefaultBg 是否使用默认背景
     */
    public void setUserInfo(UserInfoEntity info, boolean isVip, boolean isUseDefaultBg) {
        if (info != null) {
            int isMaker = info.getIsMaker();
            // Hanging badges need both a positive maker value and the show flag. A value of 1 gets
            // the maker icon, any other positive value gets the user icon, and both cases drop the
            // VIP look.
            if (isMaker > 0 && isShowHangingsIcon) {
                mHangingsTopIcon.setVisibility(View.VISIBLE);
                mHangingsRoundIcon.setVisibility(View.VISIBLE);

                if (isMaker == 1) {
                    mHangingsTopIcon.setImageResource(R.drawable.hangings_maker_icon);
                }else {
                    mHangingsTopIcon.setImageResource(R.drawable.hangings_user_icon);

                }
                isVip = false;
            } else {
                mHangingsTopIcon.setVisibility(View.GONE);
                mHangingsRoundIcon.setVisibility(View.GONE);
            }

        }else {
            mHangingsTopIcon.setVisibility(View.GONE);
            mHangingsRoundIcon.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAvatarCircleContainer.getLayoutParams();
        float ratio;
        // The circle takes 67.12% of the layout exactly when a ring is drawn around it, and 72.6%
        // when none is. Example: isMaker 2 with hangings shown and isUseDefaultBg false gives
        // isVip false, a ratio of 0.726 and no ring background.
        if (isUseDefaultBg || isVip) {
            ratio = 0.6712F;
        } else {
            ratio = 0.726F;
        }
        params.matchConstraintPercentHeight = ratio;
        params.matchConstraintPercentWidth = ratio;
        mAvatarCircleContainer.setLayoutParams(params);
        if (isVip) {
            mVipIcon0.setBackgroundResource(mVipStokeId);
        } else if (isUseDefaultBg) {
            mVipIcon0.setBackgroundResource(mNormalStokeId);
        } else {
            mVipIcon0.setBackground(null);
        }
        mAvatarView.loadAvatar(info);
        setVip(isVip);
        // Hidden first so that a previous user's frame does not remain when this user has none.
        mQualifiedIcon.setVisibility(GONE);
        if (info != null) {
            UserAvatarSet avatarSet = info.getAvatarSet();
            // A non-empty avatar-set image overrides everything above: a 67.12% circle with no
            // ring, no VIP icons and no hanging badges, and the image loaded into the qualified
            // icon.
            if (avatarSet != null && !TextUtils.isEmpty(avatarSet.getImgUrl())) {
                mQualifiedIcon.setVisibility(VISIBLE);
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mAvatarCircleContainer.getLayoutParams();
                params1.matchConstraintPercentHeight = 0.6712F;
                params1.matchConstraintPercentWidth = 0.6712F;
                mAvatarCircleContainer.setLayoutParams(params1);
                setVip(false);
                mVipIcon0.setBackground(null);
                mHangingsTopIcon.setVisibility(GONE);
                mHangingsRoundIcon.setVisibility(GONE);
                Logger3.log("avatar set url: " + avatarSet.getImgUrl());
                mQualifiedIcon.loadTransparent(avatarSet.getImgUrl());
            }
        }
    }

    /**
     * Stroke ids and flags set here are only stored and take effect on the next setUserInfo or
     * setUserInfoSimple call.
     */
    public void setNormalStokeId(@DrawableRes int normalStokeId) {
        mNormalStokeId = normalStokeId;
    }

    /**
     * Read only by the one-argument setUserInfo.
     */
    public void setOutStoke(boolean outStoke) {
        this.isOutStoke = outStoke;
    }

    public void setShowHangingsIcon(boolean showHangingsIcon) {
        isShowHangingsIcon = showHangingsIcon;
    }

    public void setVipStokeId(@DrawableRes int vipStokeId) {
        mVipStokeId = vipStokeId;
    }
}
