/*
 * Shows one user in a room's audience list, filling avatar, label and nickname from the item's
 * user info. The grade layout and status tag appear only when the viewer is the room creator.
 * Whether the viewer is the creator is read from the RoomController once, at construction. A tap
 * on the row hands the item's user info to the OnUserClickListener given by the caller.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.ixriza.xgq.widget.CustomTextView;

import unnamed.RoomUserListAdapter.OnUserClickListener;
import unnamed.ClickCallback;
import unnamed.RoomController;

public class RoomAudienceItemViewBinder extends ItemViewBinder<RoomUserInfoItemEntity, RoomAudienceItemViewBinder.ViewHolder> {
    public final OnUserClickListener clickListener;
    public final boolean roomCreator;
    public final RoomController roomPresenter;

    public RoomAudienceItemViewBinder(RoomController roomPresenter, OnUserClickListener clickListener) {
        this.roomPresenter = roomPresenter;
        // Cached here, so a binder built before the creator status changes keeps the old value
        // until a new binder is made.
        this.roomCreator = roomPresenter.isRoomCreator();
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomUserInfoItemEntity item) {

        UserInfoEntity userInfo = item.getUserInfo();

        holder.avatarLayout.setUserInfo(userInfo);
        holder.labelTextView.setUserInfo(userInfo);
        holder.nicknameView.setUserInfo(userInfo);

        // Both branches set the visibility of the grade layout and the status tag, so a recycled
        // row never keeps views that were shown for an earlier item.
        if (roomCreator) {
            holder.mGradeLayout.setVisibility(View.VISIBLE);
            holder.mGradeLayout.setUserInfoData(userInfo);
            // Status 1 is the only value that shows the status tag; any other value hides it.
            if (item.getStatus() == 1) {
                holder.tvStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }
        } else {
            holder.mGradeLayout.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
        }


        // A new listener replaces the previous one on each bind. It reads item.getUserInfo() at
        // tap time rather than using the value captured above.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                clickListener.onUserClick(item.getUserInfo());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated unattached; the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.item_image_add, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarLayout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.nicknameView)
        public NicknameSexView nicknameView;
        @BindView(R.id.labelTextView)
        public UserLabelTextView labelTextView;

        @BindView(R.id.tv_grade_layout)
        public MatchmakerGradeLayout mGradeLayout;

        @BindView(R.id.tv_status_name)
        public CustomTextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
