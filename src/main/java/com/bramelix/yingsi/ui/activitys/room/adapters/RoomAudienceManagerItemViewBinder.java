/*
 * Shows one user in an audience management list, binding avatar, label, nickname and grade
 * straight from a UserInfoEntity item. Unlike the audience row binder, it always shows the grade
 * layout and has no status tag or creator check. Taps pass the bound user info to the caller's
 * OnUserClickListener.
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
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.RoomUserListAdapter.OnUserClickListener;
import unnamed.ClickCallback;

public class RoomAudienceManagerItemViewBinder extends ItemViewBinder<UserInfoEntity, RoomAudienceManagerItemViewBinder.ViewHolder> {
    public final OnUserClickListener clickListener;

    public RoomAudienceManagerItemViewBinder(OnUserClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfoEntity userInfo) {
        holder.avatarLayout.setUserInfo(userInfo);
        holder.labelTextView.setUserInfo(userInfo);
        holder.nicknameView.setUserInfo(userInfo);
        // Visibility is set on every bind, so the grade shows regardless of the recycled row's
        // earlier state.
        holder.mGradeLayout.setVisibility(View.VISIBLE);
        holder.mGradeLayout.setUserInfoData(userInfo);
        // The listener is replaced on each bind and captures this bind's userInfo, so a recycled
        // row reports the user it currently shows.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                clickListener.onUserClick(userInfo);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to the parent; the RecyclerView attaches the row.
        View view = inflater.inflate(R.layout.item_room_audience_manager, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the four bound widgets. ButterKnife.bind fills them through the generated binding
     * class for this nested holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarLayout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.nicknameView)
        public NicknameSexView nicknameView;
        @BindView(R.id.labelTextView)
        public UserLabelTextView labelTextView;

        @BindView(R.id.tv_grade_layout)
        public MatchmakerGradeLayout mGradeLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
