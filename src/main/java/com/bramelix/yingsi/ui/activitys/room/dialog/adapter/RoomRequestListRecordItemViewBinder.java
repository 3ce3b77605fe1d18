/*
 * Renders one entry of a room request list. The record's user fills the avatar, nickname and label
 * views, and the row shows its position counted from 1. Tapping the row opens that user's info
 * dialog through the presenter passed in at construction. onBindViewHolder reads only the entity's
 * user info and ignores any other part of the record.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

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
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.RoomController;
import unnamed.RoomHelper;

public class RoomRequestListRecordItemViewBinder extends ItemViewBinder<RoomRequestRecordEntity, RoomRequestListRecordItemViewBinder.ViewHolder> {

    public final RoomController presenter;

    public RoomRequestListRecordItemViewBinder(RoomController presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_request_list_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomRequestRecordEntity entity) {
        // This is declared final so the click listener below can capture it.
        final UserInfoEntity userInfo = entity.getUserInfo();

        holder.avatarLayout.setUserInfo(userInfo);
        holder.nicknameView.setUserInfo(userInfo);
        holder.userLabel.setUserInfo(userInfo);
        // Adding one turns the zero-based adapter position into a display number, so the row at
        // position 2 shows "3". The number is fixed at bind time and changes only when the row is
        // bound again.
        holder.indexTextView.setText(String.valueOf(holder.getAdapterPosition() + 1));

        // The listener is replaced on each bind, so a recycled row opens the dialog for the user
        // of its current record.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                RoomHelper.showUserInfoDialog(v.getContext(), presenter, userInfo);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.index)
        public TextView indexTextView;
        @BindView(R.id.avatar_layout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.nickname)
        public NicknameSexView nicknameView;
        @BindView(R.id.user_label_view)
        public UserLabelTextView userLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
