/*
 * Renders a room chat message in which one user sends a gift or roses to ask another user to be
 * friends. onBindViewHolder takes the sender's name and id from the message, and the target user,
 * gift and rose count from its content. It builds one line of text whose wording depends on
 * whether the current user is the target, and it wires a tap to open RoomHelper's user info dialog
 * for the sender. The nested ViewHolder gets its text view through ButterKnife.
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
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageGiftEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import unnamed.ClickCallback;
import unnamed.RoomController;
import unnamed.RoomMessageHolder;
import unnamed.UserInfoCache2;
import unnamed.RoomHelper;

/**
 * 加好友
 */
public class RoomAddFriendMessageItemViewBinder
        extends ItemViewBinder<RoomMessageHolder, RoomAddFriendMessageItemViewBinder.ViewHolder> {

    /**
     * Passed to RoomHelper.showUserInfoDialog when the message row is tapped.
     */
    public final RoomController roomPresenter;

    public RoomAddFriendMessageItemViewBinder(RoomController roomPresenter) {
        super();
        this.roomPresenter = roomPresenter;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull RoomMessageHolder item) {
        // The sender fields come from the message itself. The content must be non-null and must
        // carry a user, since both are dereferenced without checks.
        RoomMessageEntity roomMessage = item.message;
        String nickName = roomMessage.getNickName();
        int userId = roomMessage.getuId();

        RoomMessageContentEntity contentEntity = roomMessage.getContent();
        RoomUserEntity user = contentEntity.getUser();
        RoomMessageGiftEntity gift = contentEntity.getGift();
        int rosesCount = contentEntity.getRosesCount();

        // A named gift wins; without one the rose count is shown instead, so a count of 3 gives
        // "3朵玫瑰".
        String giftName;
        if (gift != null) {
            giftName = gift.getgName();
        } else {
            giftName = String.format("%d朵玫瑰", rosesCount);
        }

        // The content's user is the one being asked. Comparing that user with the logged-in uid
        // picks the tap-to-accept wording for them and the third-person wording for everyone else.
        if (user.getUId() == UserInfoSp.getInstance().getUid()) {
            viewHolder.textView.setText(String.format("‘%s’已送你%s请求加为好友，点击通过", nickName, giftName));
        } else {
            viewHolder.textView.setText(String.format("%s已送%s%s请求加为好友", nickName, user.getNickName(), giftName));
        }

        UserInfoCache2.getInstance().ensureUserInfo(userId);
        viewHolder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Looked up by the sender id only at tap time, so the dialog gets whatever the
                // cache holds for that id then.
                UserInfoEntity userInfo = UserInfoCache2.getInstance().getCachedUserInfo(userId);
                RoomHelper.showUserInfoDialog(v.getContext(), roomPresenter, userInfo);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_add_friend_message, parent, false);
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
