/*
 * Renders one ranked gift giver in the room manager stats list. The rank comes from the row's
 * adapter position, not from the entity, so the displayed rank depends on where the row sits in
 * the shared adapter. Positions 1 to 3 show a medal drawable, and any other position shows its
 * number as text. The user info feeds the avatar, label and nickname. The voucher number is
 * shortened and placed into a string resource format.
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
import com.bramelix.yingsi.core.bo.room.RoomUserGiftGiveEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.RoomHelper;

public class RoomManagerStatUserItemViewBinder extends ItemViewBinder<RoomUserGiftGiveEntity, RoomManagerStatUserItemViewBinder.ViewHolder> {

    /**
     * Medal drawables indexed by rank minus one. The check in onBindViewHolder keeps the index
     * within 0 to 2.
     */
    public static final int[] rankIconResIds = {
            R.drawable.invite_activity_icon_rank_01,
            R.drawable.invite_activity_icon_rank_02,
            R.drawable.invite_activity_icon_rank_03
    };

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomUserGiftGiveEntity entity) {
        // Example: position 2 picks rankIconResIds[1]; position 0 or 4 shows "0" or "4" as text.
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), which also falls into the
        // text branch.
        int rank = holder.getAdapterPosition();
        if (rank > 0 && rank < 4) {//奖牌
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            holder.rankIcon.setImageResource(rankIconResIds[rank - 1]);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(String.valueOf(rank));
        }
        // getUserInfo is dereferenced without a check, so every entity bound here must carry user
        // info.
        UserInfoEntity user = entity.getUserInfo();
        holder.userLabelView.setUserInfo(user);
        holder.avatarLayout.setUserInfo(user);
        holder.nicknameView.setText(user.getNickName());
        // Resources are taken from the row view. room_stat_love_value_format receives the
        // compacted voucher number as its single argument.
        String voucherNum = holder.loveValueText.getResources().getString(R.string.room_stat_love_value_format, RoomHelper.formatNumCompact(entity.getVoucherNum()));
        holder.loveValueText.setText(voucherNum);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_manager_stat_user, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank_icon)
        public ImageView rankIcon;
        @BindView(R.id.tv_rank_text)
        public TextView rankText;
        @BindView(R.id.avatarLayout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.room_user_name)
        public TextView nicknameView;
        @BindView(R.id.item_user_label_view)
        public UserLabelTextView userLabelView;
        @BindView(R.id.tv_love_value)
        public TextView loveValueText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
