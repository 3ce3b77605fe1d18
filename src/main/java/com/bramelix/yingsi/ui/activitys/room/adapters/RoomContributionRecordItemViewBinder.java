/*
 * Binds one gift-giving record to a list row in a multitype list. onCreateViewHolder inflates the
 * row layout, and the ViewHolder fills its fields through ButterKnife. onBindViewHolder then fills
 * the avatar, nickname, label and rose count from the record's user info and gem number. Tapping a
 * row opens the user info dialog for that record's user through the host RoomController.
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
import com.bramelix.yingsi.core.bo.room.RoomUserGiftGiveEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.RoomController;
import unnamed.RoomHelper;

/**
 * 显示用户送礼物记录格信息
 */
public class RoomContributionRecordItemViewBinder extends ItemViewBinder<RoomUserGiftGiveEntity, RoomContributionRecordItemViewBinder.ViewHolder> {
    /**
     * Passed to RoomHelper.showUserInfoDialog on every row click, so it must stay valid as long as
     * this binder is used.
     */
    public final RoomController host;


    /**
     * The host is kept only for the click listener set in onBindViewHolder.
     */
    public RoomContributionRecordItemViewBinder(RoomController host) {
        this.host = host;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomUserGiftGiveEntity entity) {
        // One user info object feeds the avatar, nickname and label widgets, so all three always
        // describe the same user.
        holder.avatarLayout.setUserInfo(entity.getUserInfo());
        holder.nickname.setUserInfo(entity.getUserInfo());
        holder.labelTextView.setUserInfo(entity.getUserInfo());
        // The gem count goes through RoomHelper.formatRoseNum before it is put into the "贡献了%s玫瑰"
        // text.
        holder.roseNumView.setText(String.format("贡献了%s玫瑰", RoomHelper.formatRoseNum(entity.getGemNum())));

        // Each bind sets a new listener that replaces the previous one. A recycled row therefore
        // opens the dialog for the record it currently shows, not one it showed earlier.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                RoomHelper.showUserInfoDialog(v.getContext(), host, entity.getUserInfo());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed so the row gets layout params from it.
        View view = inflater.inflate(R.layout.item_room_contribution_record, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        public AvatarLayout avatarLayout;
        @BindView(R.id.nickname)
        public NicknameSexView nickname;
        @BindView(R.id.label)
        public UserLabelTextView labelTextView;
        @BindView(R.id.rose_num)
        public TextView roseNumView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView. This has to happen here because
            // onBindViewHolder uses those fields without null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
