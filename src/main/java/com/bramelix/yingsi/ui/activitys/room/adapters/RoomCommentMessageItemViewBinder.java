/*
 * Renders one chat comment in a room's message list, and onBindViewHolder takes one of two paths.
 * A message without user info shows only its nickname and text, with the avatar cleared and the
 * extra user views hidden. A message with user info fills avatar, medal, label, gender and rich
 * text, then sets the title bar or achievement view, admin icon and system-user tag from that
 * user's fields and the RoomController. A tap on any row opens RoomHelper's user info dialog with
 * that message's user info.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomCommentMessage;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageCommentTextView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomMessageUserMedalView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserAchievementView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserTitleBar;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.GenderImageView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.Logger;
import unnamed.RoomController;
import unnamed.RoomHelper;

public class RoomCommentMessageItemViewBinder extends ItemViewBinder<RoomCommentMessage, RoomCommentMessageItemViewBinder.ViewHolder> {
    public final RoomController roomPresenter;
    public final int viewType = 1;


    public RoomCommentMessageItemViewBinder(RoomController roomPresenter) {
        super();
        this.roomPresenter = roomPresenter;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomCommentMessage message) {
        UserInfoEntity userInfo = message.userInfo;

        // Messages can arrive without user info. Rows are recycled, so this branch hides the views
        // the other branch may have shown.
        if (null == userInfo) {
            // 没有用户信息的消息，只显示昵称和文字
            holder.userLabelsLayout.setVisibility(View.GONE);
            // Only the stored nickname and the text are shown in this case.
            holder.msgText.setUserCommentText(message.nickName, message.getText());
            holder.avatarLayout.setUserInfo(null);
            holder.adminIcon.setVisibility(View.GONE);
            holder.userTitleBar.setVisibility(View.GONE);
            holder.userAchievementView.setVisibility(View.GONE);
            holder.genderImageView.setVisibility(View.GONE);
        } else {
            holder.userLabelsLayout.setVisibility(View.VISIBLE);
            holder.avatarLayout.setUserInfo(userInfo);
            holder.medalView.setUserInfo(message.userInfo);
            holder.userLabel.setUserInfo(message.userInfo);
            holder.msgText.setUserInfo(roomPresenter, message.userInfo, message.atUser, message.getText());
            holder.genderImageView.setUserInfo(userInfo);

            // Logs the nickname and title set on every bind of a message with user info.
            Logger.debug("userInfo: " + userInfo.getNickName() + ", titleSet: " + userInfo.getTitleSet());
            // The title bar is hidden first and is given a title set only when the user has
            // isShowFloat. In that case the achievement view is hidden; otherwise
            // setAchievementUser works from the message's achievement type and user.
            holder.userTitleBar.setVisibility(View.GONE);
            if (userInfo.isShowFloat()) {
                holder.userTitleBar.setUserTitleSet(userInfo.getTitleSet());
                holder.userAchievementView.setVisibility(View.GONE);
            } else {
                holder.userAchievementView.setAchievementUser(message.achievementType, message.achievementUserInfo);
            }

            // The room owner or a user on mic shows the admin icon.
            if (roomPresenter.isRoomCreator(userInfo.getUId())
                    || roomPresenter.isUserOnMic(userInfo.getUId())) {
                holder.adminIcon.setVisibility(View.VISIBLE);
            } else {
                holder.adminIcon.setVisibility(View.GONE);
            }

            // 系统
            if (userInfo.getIsSys() == 1) {
                // The system-user check runs after the title and achievement steps, so a system
                // user (getIsSys() == 1) ends with only the super-user tag among these views,
                // overriding what the earlier steps set.
                holder.superUserLabel.setVisibility(View.VISIBLE);
                holder.medalView.setVisibility(View.GONE);
                holder.userLabel.setVisibility(View.GONE);
                holder.userAchievementView.setVisibility(View.GONE);
                holder.userTitleBar.setVisibility(View.GONE);
                holder.genderImageView.setVisibility(View.GONE);
            } else {
                // Any other getIsSys value shows the gender icon and hides the super-user tag.
                holder.genderImageView.setVisibility(View.VISIBLE);
                holder.superUserLabel.setVisibility(View.GONE);
            }
        }

        // Captures this bind's userInfo, so for a message without user info the dialog is given
        // null.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                RoomHelper.showUserInfoDialog(v.getContext(), roomPresenter, userInfo);
            }
        });
    }


    @NonNull
    @Override
    public RoomCommentMessageItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated from profile_item without attaching; the RecyclerView attaches the row.
        View view = inflater.inflate(R.layout.profile_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each field is filled when ButterKnife.bind runs in the constructor, through the generated
     * binding for this nested class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarLayout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.userLabelsLayout)
        public View userLabelsLayout;

        // 显示勋章
        @BindView(R.id.userMedalView)
        public RoomMessageUserMedalView medalView;
        @BindView(R.id.userLabel)
        public UserLabelTextView userLabel;

        // 显示文字
        @BindView(R.id.message_text)
        public RoomMessageCommentTextView msgText;

        // 成就显示
        @BindView(R.id.userAchievementView)
        public RoomUserAchievementView userAchievementView;

        // 管理员徽标
        @BindView(R.id.admin_icon)
        public ImageView adminIcon;

        @BindView(R.id.superUserTagView)
        public TextView superUserLabel;

        @BindView(R.id.room_user_title)
        public RoomUserTitleBar userTitleBar;


        @BindView(R.id.genderImageView)
        public GenderImageView genderImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
