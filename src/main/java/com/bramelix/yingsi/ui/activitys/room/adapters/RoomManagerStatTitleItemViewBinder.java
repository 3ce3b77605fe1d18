/*
 * Renders the stats header of the room manager list from one RoomStatEntity. It shows the user
 * total, the gift total and the current user's received gift count, each shortened by
 * RoomHelper.formatNumCompact. It shows an empty tip when the gift top list is empty. The title is
 * picked from the two constructor flags, which stay fixed for the binder's life.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.room.RoomStatEntity;

import unnamed.CollectionUtils;
import unnamed.RoomHelper;

public class RoomManagerStatTitleItemViewBinder extends ItemViewBinder<RoomStatEntity, RoomManagerStatTitleItemViewBinder.ViewHolder> {

    /**
     * isBlindDate takes precedence over roomType: when it is true, roomType is never read.
     */
    public final boolean isBlindDate;
    public final int roomType;

    public RoomManagerStatTitleItemViewBinder(boolean isBlindDate, int roomType) {
        this.isBlindDate = isBlindDate;
        this.roomType = roomType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomStatEntity stat) {
        holder.personNumView.setText(RoomHelper.formatNumCompact(stat.getUserTotalNum()));
        holder.loveValueTotalView.setText(RoomHelper.formatNumCompact(stat.getGiftTotalNum()));
        holder.loveValueYouView.setText(RoomHelper.formatNumCompact(stat.getMyGetGiftNum()));
        // CollectionUtils.isEmpty decides whether the tip shows. GONE rather than INVISIBLE frees
        // the tip's space when the list has entries.
        holder.emptyTipView.setVisibility(CollectionUtils.isEmpty(stat.getGiftTopList()) ? View.VISIBLE : View.GONE);
        if (isBlindDate) {//相亲房间
            holder.mThisBlindDateTitleView.setText(R.string.room_stat_this_blind_date);
        } else {
            // Type 6 gets a literal title string. Every other type, with isBlindDate false, uses
            // room_stat_this_room.
            if (this.roomType == 6) {//直播间
                holder.mThisBlindDateTitleView.setText("本场直播");
            } else {
                holder.mThisBlindDateTitleView.setText(R.string.room_stat_this_room);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_manager_stat_title, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_number)
        public TextView personNumView;
        @BindView(R.id.tv_love_value_total)
        public TextView loveValueTotalView;
        @BindView(R.id.tv_love_value_you)
        public TextView loveValueYouView;
        @BindView(R.id.tv_empty_tip)
        public TextView emptyTipView;
        @BindView(R.id.tv_room_manager_stat_title)
        public TextView mThisBlindDateTitleView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
