/*
 * Binds one row of a room's rose leaderboard, in either received or sent mode, chosen by
 * receiveMode. The rank badge comes from the holder's adapter position. Slots 0 to 2 show one of
 * three trophy images, and later slots show the 1-based rank as text. A row without user info is
 * shown as an empty "虚位以待" slot. Otherwise the avatar, name and label are filled in, and the
 * amount is formatted by RoomHelper.formatRoseNum. Receive mode shows the bare number in the
 * receive color with the rose icon visible. Sent mode wraps the number as "赠送了%s玫瑰" in the gift
 * color and hides the icon. A row tap either opens the user's rose rank dialog or the user info
 * dialog, depending on the mode and the amount. Both text colors are resolved once in the
 * constructor and reused for every row.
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
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserRankItemEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateUserRoseRankDialog;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.ResourceUtils;
import unnamed.RoomController;
import unnamed.RoomHelper;

/**
 * 收花排行，送花排行
 */
public class RoomUserRoseRankItemViewBinder extends ItemViewBinder<RoomUserRankItemEntity, RoomUserRoseRankItemViewBinder.ViewHolder> {
    // 前三名的奖杯
    public static final int[] rankIconResIds = new int[]{
                    R.drawable.invite_activity_icon_rank_01, R.drawable.invite_activity_icon_rank_02, R.drawable.invite_activity_icon_rank_03
            };
    /**
     * Color for the sent-mode amount text, resolved once in the constructor.
     */
    public final int giftTextColor;
    /**
     * Color for the receive-mode amount text, resolved once in the constructor.
     */
    public final int receiveTextColor;
    public final RoomController room;

    /**
     * true-显示收花，false-显示送花
     */
    public boolean receiveMode;

    public RoomUserRoseRankItemViewBinder(RoomController roomPresenter, boolean receiveMode) {
        room = roomPresenter;
        this.receiveMode = receiveMode;
        giftTextColor = ResourceUtils.getColor(R.color.rose_rank_gift_text);
        receiveTextColor = ResourceUtils.getColor(R.color.rose_rank_receive_text);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final RoomUserRankItemEntity item) {
        // The rose icon is shown only in receive mode; sent mode spells out "玫瑰" in the text
        // instead.
        if (receiveMode) {
            holder.ivRoseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivRoseIcon.setVisibility(View.GONE);
        }

        // The rank comes from the row's place in the adapter, not from the item, so the list must
        // already be sorted by rank.
        int position = holder.getAdapterPosition();
        // Example: position 0 shows rankIconResIds[0], position 2 shows rankIconResIds[2], and
        // position 3 hides the icon and shows the text "4".
        if (position < rankIconResIds.length) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            holder.rankIcon.setImageResource(rankIconResIds[position]);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(String.valueOf(position + 1));
        }

        final UserInfoEntity info = item.getUserInfo();
        // With no user, only the layout, icon and text are switched, while the amount color keeps
        // whatever a recycled holder last had.
        if (info == null) {
            holder.userInfoLayout.setVisibility(View.GONE);
            holder.noUserIcon.setVisibility(View.VISIBLE);
            holder.rightTextView.setText("虚位以待");
        } else {
            holder.userInfoLayout.setVisibility(View.VISIBLE);
            holder.noUserIcon.setVisibility(View.GONE);
            holder.avatarLayout.setUserInfo(info);
            holder.nicknameSexView.setUserInfo(info);
            holder.userLabelView.setUserInfo(info);

            if (receiveMode) {
                holder.rightTextView.setText(RoomHelper.formatRoseNum(item.getMoney()));
                holder.rightTextView.setTextColor(receiveTextColor);
            } else {
                holder.rightTextView.setText(String.format("赠送了%s玫瑰", RoomHelper.formatRoseNum(item.getMoney())));
                holder.rightTextView.setTextColor(giftTextColor);
            }
        }

        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View view) {
                // In receive mode with a positive amount, the tap opens the rose rank dialog for
                // this user; with a zero amount, or in sent mode, it opens the user info dialog.
                // The mode is read at tap time, not captured at bind time.
                if (isReceiveMode() && item.getMoney() > 0) {
                    BlindDateUserRoseRankDialog.Companion.show(view.getContext(), info, room);
                } else {
                    RoomHelper.showUserInfoDialog(view.getContext(), room, info);
                }
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false; the RecyclerView attaches the view to the parent
        // itself.
        View view = inflater.inflate(R.layout.item_room_user_rose_rank, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Used by the click listener so each tap reads the current receiveMode value.
     */
    private boolean isReceiveMode() {
        return receiveMode;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_layout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.rightTextView)
        public TextView rightTextView;
        @BindView(R.id.ivRoseIcon)
        public CustomImageView ivRoseIcon;
        @BindView(R.id.nickname_view)
        public NicknameSexView nicknameSexView;
        @BindView(R.id.icon_no_user)
        public ImageView noUserIcon;
        @BindView(R.id.rank_icon)
        public ImageView rankIcon;
        @BindView(R.id.rank_text)
        public TextView rankText;
        @BindView(R.id.user_info_layout)
        public View userInfoLayout;
        @BindView(R.id.user_label_view)
        public UserLabelTextView userLabelView;

        public ViewHolder(View view) {
            super(view);
            // Butter Knife assigns all nine annotated fields here, before the first
            // onBindViewHolder runs.
            ButterKnife.bind(this, view);
        }
    }
}
