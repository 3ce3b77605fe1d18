/*
 * Shows up to MAX_AVATAR_NUM overlapping avatars in a row, each an AvatarLayout placed by its left
 * margin. Both setAudienceList overloads clear and rebuild the row. The List overload also caches
 * the list in mUsers and returns early when the new list matches the cache. Taps reach the one
 * registered listener with the avatar's index and user.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserListEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CollectionUtils;

public class AudienceAvatarLayout extends FrameLayout {

    public static final int MAX_AVATAR_NUM = 3;
    private OnAudienceAvatarClickListener mListener;
    /**
     * Holds the whole last list given to the List overload, not only the avatars on screen.
     */
    private final List<UserInfoEntity> mUsers = new ArrayList<>(MAX_AVATAR_NUM + 1);

    public AudienceAvatarLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Later avatars are added last and so draw over earlier ones. Each starts marginWidth ×
     * position from the left.
     */
    private void addAudienceView(final int position, int avatarSize, final int marginWidth, final UserInfoEntity user) {
        AvatarLayout avatar = new AvatarLayout(this.getContext());
        LayoutParams lp = new LayoutParams(avatarSize, avatarSize);
        lp.leftMargin = marginWidth * position;
        this.addView(avatar, lp);

        avatar.setOutStoke(true);
        avatar.setNormalStokeId(R.drawable.avatar_stroke_audience);

        avatar.setUserInfo(user, true);
        // Each tap reports the position and user captured when the avatar was built. Taps are
        // dropped while no listener is set.
        avatar.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAvatarClick(position, user);
            }
        });
    }

    public List<UserInfoEntity> getUsers() {
        return mUsers;
    }

    public void setAudienceList(RoomUserListEntity roomUserListEntity) {
        // This overload does not update mUsers.
        this.removeAllViews();
        int avatarSize = (int) (getResources().getDisplayMetrics().density * 36.0F);
        // At density 2.0, avatars are 72 px wide and start at 0, 42 and 84 px.
        int marginWidth = (int) (getResources().getDisplayMetrics().density * 21.0F);
        List<RoomUserInfoItemEntity> data = roomUserListEntity.getList();
        int dataLength = CollectionUtils.size(data);
        int showNum = Math.min(MAX_AVATAR_NUM, dataLength);

        for (int i = 0; i < showNum; i++) {
            final int position = i;
            final UserInfoEntity user = data.get(i).getUserInfo();
            addAudienceView(position, avatarSize, marginWidth, user);
        }
    }

    public void setOnAudienceAvatarClickListener(OnAudienceAvatarClickListener audienceAvatarClickListener) {
        mListener = audienceAvatarClickListener;
    }

    public interface OnAudienceAvatarClickListener {
        void onAvatarClick(int position, UserInfoEntity userInfo);
    }

    public AudienceAvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudienceList(List<UserInfoEntity> audienceList) {
        int newDataSize = CollectionUtils.size(audienceList);
        int oldDataSize = mUsers.size();

        // If the lists are the same size and each index has the same uid and an equal avatar (two
        // null avatars count as equal), nothing has changed and the views are kept. Two empty
        // lists also match.
        if (newDataSize == oldDataSize) {
            int equalNum = 0;
            for (int i = 0; i < newDataSize; i++) {
                UserInfoSimpleEntity oldData = mUsers.get(i);
                UserInfoSimpleEntity newData = audienceList.get(i);

                if (oldData.getuId() == newData.getuId() && Objects.equals(oldData.getAvatar(), newData.getAvatar())) {
                    equalNum++;
                }
            }
            if (equalNum == newDataSize) {
                return;
            }
        }

        this.removeAllViews();
        int avatarSize = (int) (getResources().getDisplayMetrics().density * 36.0F);
        // The step is tighter here: at density 2.0 the 72 px avatars start 24 px apart, so each
        // overlaps the previous one by 48 px.
        int marginWidth = (int) (getResources().getDisplayMetrics().density * 12.0F);
        int showNum = Math.min(this.MAX_AVATAR_NUM, newDataSize);

        for (int i = 0; i < showNum; i++) {
            final int position = i;
            final UserInfoEntity user = audienceList.get(i);
            addAudienceView(position, avatarSize, marginWidth, user);
        }

        // The cache is replaced only after a rebuild, so the next call compares against this list.
        mUsers.clear();
        mUsers.addAll(audienceList);
    }
}
