/*
 * Shows a followed user as a card row in a MultiType list and turns a tap on that row into an
 * event bus message. onCreateViewHolder inflates the row layout, and ViewHolder binds its avatar,
 * nickname and ID views through ButterKnife. onBindViewHolder fills those views from the item's
 * userInfo and installs the click handler. A tap goes through onItemClick, which filters rapid
 * repeats and then posts the selected user to the default EventBus.
 */
package com.bramelix.yingsi.ui.activitys.letter.adapter.usercard;

import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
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
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;
import com.bramelix.yingsi.core.events.letter.SelectUserCardItemClickEvent;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.bramelix.yingsi.ui.widget.UserAvatarView;

import unnamed.FastClickChecker;

public class UserCardItemViewBinder extends ItemViewBinder<FollowersEntity, UserCardItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View layoutView = inflater.inflate(R.layout.item_card_in_user_card, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowersEntity item) {
        // item.userInfo must be non-null, because all three setters and the click event read it.
        // For an idNum of "1234", the ID line reads "ID：1234", with a full-width colon.
        final UserInfoEntity userInfo = item.userInfo;

        holder.avatar.setUserInfo(userInfo);
        holder.nickname.setUserInfo(userInfo);
        holder.idnum.setText(String.format("ID：%s", userInfo.getIdNum()));

        // The listener is set on every bind, so a recycled holder replaces the previous row's
        // listener and posts the item it now shows.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    public static void onItemClick(FollowersEntity entity, View view) {
        // A tap that FastClickChecker reports as a fast click is dropped without posting anything.
        if (FastClickChecker.isFastClick()) return;

        EventBus.getDefault().post(new SelectUserCardItemClickEvent(entity.userInfo));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarView)
        public UserAvatarView avatar;

        @BindView(R.id.nicknameView)
        public NickNameTextView nickname;

        @BindView(R.id.id_num_View)
        public TextView idnum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
