/*
 * Renders a room message saying that a user joined a group chat, as one text row in a multitype
 * list. onCreateViewHolder inflates the row, and ButterKnife fills the holder's textView.
 * onBindViewHolder writes the join sentence from the message's nickname and group name and starts
 * a user-info lookup by uId. It also makes the whole row open that user's info dialog through
 * RoomHelper with the owning RoomController.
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
import butterknife.R;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageGroupEntity;

import unnamed.ClickCallback;
import unnamed.RoomJoinMessageItem;
import unnamed.RoomController;
import unnamed.UserInfoCache2;
import unnamed.RoomHelper;

public class RoomGroupJoinMessageItemViewBinder extends ItemViewBinder<RoomJoinMessageItem, RoomGroupJoinMessageItemViewBinder.ViewHolder> {
    public final RoomController owner;

    public RoomGroupJoinMessageItemViewBinder(RoomController owner) {
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomJoinMessageItem item) {
        RoomMessageGroupEntity group = item.message.getContent().getGroup();
        // For nickname "Ann" and group "Team" this gives Ann成功加入了“Team”群聊; group comes from the
        // message content and must be non-null here.
        String text = String.format("%s成功加入了“%s”群聊", item.message.getNickName(), group.getName());
        holder.textView.setText(text);

        UserInfoCache2.getInstance().ensureUserInfo(item.message.getuId());

        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View view) {
                // Reads only the cache when tapped, so the dialog gets whatever was stored for
                // this uId by then.
                UserInfoEntity entity = UserInfoCache2.getInstance().getCachedUserInfo(item.message.getuId());
                RoomHelper.showUserInfoDialog(view.getContext(), owner, entity);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
