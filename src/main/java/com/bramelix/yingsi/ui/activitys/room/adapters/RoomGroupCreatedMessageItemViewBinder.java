/*
 * Renders a room message announcing a newly created group as one line of text, built from the
 * sender's nickname and the group name. Binding also asks UserInfoCache2 to ensure the sender's
 * user info. Tapping the row reads that cache and opens the user info dialog through the host
 * RoomController.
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
import unnamed.RoomWelcomeItem;
import unnamed.RoomController;
import unnamed.UserInfoCache2;
import unnamed.RoomHelper;

public class RoomGroupCreatedMessageItemViewBinder extends ItemViewBinder<RoomWelcomeItem, RoomGroupCreatedMessageItemViewBinder.ViewHolder> {

    public final RoomController host;

    public RoomGroupCreatedMessageItemViewBinder(RoomController host) {
        this.host = host;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomWelcomeItem item) {
        // The group name comes from the message content, while the nickname is read directly from
        // the message.
        RoomMessageGroupEntity groupEntity = item.message.getContent().getGroup();
        String text = String.format("%s创建了群组：%s，快加群跟女嘉宾互动吧~", item.message.getNickName(), groupEntity.getName());
        holder.textView.setText(text);

        // Asks UserInfoCache2 to load the sender on bind, so the user may already be cached when
        // the row is tapped.
        UserInfoCache2.getInstance().ensureUserInfo(item.message.getuId());
        // A new listener replaces the old one on each bind, so a recycled row refers to the
        // message it now shows.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                // The cache is read when the row is tapped, not when it is bound, so the click
                // uses whatever UserInfoCache2 holds at that moment.
                UserInfoEntity userInfo = UserInfoCache2.getInstance().getCachedUserInfo(item.message.getuId());
                RoomHelper.showUserInfoDialog(v.getContext(), host, userInfo);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_group_created_message, parent, false);

        // The inflated row is given to the ViewHolder, whose constructor binds textView before any
        // bind call uses it.
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
