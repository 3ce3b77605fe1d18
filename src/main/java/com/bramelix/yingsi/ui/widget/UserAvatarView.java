/*
 * Composite avatar that inflates a layout of four image views and fills them from a user entity.
 * It shows the avatar picture, an optional glory badge, and a VIP background with a corner icon.
 * Subclasses change only the layout through getLayoutId. The constructor calls getLayoutId and
 * then looks up the children by id, so any replacement layout must contain the same ids.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoGloryEntity;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity;

public class UserAvatarView extends FrameLayout {
    final ImageView vipBgView;
    final CustomImageView avatarView;
    final CustomImageView vipIconView;
    final CustomImageView faceGoldView;

    public UserAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutId(), this);
        // Lets child badges draw beyond this frame's bounds without being cut off.
        setClipChildren(false);

        vipBgView = findViewById(R.id.avatarview_vip_bg_view);
        avatarView = findViewById(R.id.avatarview_icon_view);
        vipIconView = findViewById(R.id.avatarview_vip_icon_view);
        faceGoldView = findViewById(R.id.avatarview_face_gold_view);
    }

    /**
     * Called from this constructor while a subclass is still being built, so overrides must not
     * read their own instance fields.
     */
    public int getLayoutId() {
        return R.layout.layout_avatar_user_view;
    }

    /**
     * A null user is still passed to loadAvatar. The badge and VIP views end up hidden, because
     * the URL stays empty and the grade stays 0.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        UserVIPGradeEntity vipEntity = null;
        UserInfoGloryEntity faceGoldEntity = null;
        String faceGoldUrl = "";
        if (userInfo != null) {
            vipEntity = userInfo.getVip();
            faceGoldEntity = userInfo.getGlory();
            if (faceGoldEntity != null) {
                faceGoldUrl = faceGoldEntity.getImageUrl();
            }
        }

        avatarView.loadAvatar(userInfo);

        // The badge shows only when the glory image URL is non-empty; a null or empty URL hides
        // it.
        if (TextUtils.isEmpty(faceGoldUrl)) {
            faceGoldView.setVisibility(GONE);
        } else {
            faceGoldView.setVisibility(VISIBLE);
            faceGoldView.loadRound(faceGoldUrl, R.dimen.avatar_glory_size, 0);
        }


        int vipGrade = 0;
        String vipAngle = null;
        if (vipEntity != null) {
            vipGrade = vipEntity.getLevel();
            vipAngle = vipEntity.getImageAngle();
        }

        // Both VIP views are hidden first, so a reused view never keeps a previous user's VIP
        // state. Only a level above 0 shows them again.
        vipIconView.setVisibility(GONE);
        vipBgView.setVisibility(GONE);
        if (vipGrade > 0) {
            vipBgView.setVisibility(VISIBLE);
            vipIconView.setVisibility(VISIBLE);
            vipIconView.load(vipAngle);
        }
    }
}
