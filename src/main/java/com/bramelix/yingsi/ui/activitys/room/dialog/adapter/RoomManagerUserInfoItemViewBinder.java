/*
 * Shows one room manager per row, with avatar, nickname and label set from the user entity. The
 * remove button is hidden for the room creator, and tapping the row opens the user's info dialog.
 * Removal runs in steps: the button opens a confirm dialog, and its positive callback calls
 * removeManager, which shows a loading dialog and sends the request. Only on success does it
 * update the room start info, drop the row from the adapter, post a RoomRemoveManagerEvent on the
 * default EventBus and send a manager-removed room message. On error it just shows the throwable's
 * message.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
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
import com.bramelix.yingsi.core.events.room.RoomRemoveManagerEvent;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.ConfirmDialog;
import unnamed.ContextHolder;
import unnamed.LoadingDialog;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.RoomManagerListAdapter;
import unnamed.GiftAndRoomMessages;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomStateUtilsKt;
import unnamed.ToastUtils;

public class RoomManagerUserInfoItemViewBinder extends ItemViewBinder<UserInfoEntity, RoomManagerUserInfoItemViewBinder.ViewHolder> {

    /**
     * This is the list from which a removed manager's row is taken after a successful request; it
     * is supplied by the caller and shared by all rows.
     */
    public final RoomManagerListAdapter adapter;
    public final RoomController presenter;

    public RoomManagerUserInfoItemViewBinder(RoomManagerListAdapter adapter, RoomController presenter) {
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_manager_user_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserInfoEntity userInfo) {
        holder.avatarLayout.setUserInfo(userInfo);
        holder.nicknameView.setUserInfo(userInfo);
        holder.userLabelView.setUserInfo(userInfo);

        // Visibility is set in both branches because holders are recycled; otherwise a holder last
        // bound to the creator would keep its button hidden for another user.
        if (presenter.isRoomCreator(userInfo.getUId())) { // 房主不能被移除
            holder.btnRemove.setVisibility(View.GONE);
        } else {
            holder.btnRemove.setVisibility(View.VISIBLE);
        }

        // Both listeners are replaced on every bind, so a recycled row acts on the userInfo it
        // currently shows and not the one it was first bound to.
        holder.btnRemove.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                showRemoveDialog(userInfo);
            }
        });

        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                RoomHelper.showUserInfoDialog(v.getContext(), presenter, userInfo);
            }
        });
    }

    public final void showRemoveDialog(final UserInfoEntity userInfo) {
        // 显示确认移除弹窗
        final ConfirmDialog dialog = new ConfirmDialog(ContextHolder.get());
        dialog.setContent("确定将对方移除房间管理员队列吗？");
        dialog.setTitle("");
        dialog.setNegativeButton(R.string.cancel);
        dialog.setPositiveButton(R.string.confirm);
        // removeManager only starts the request, so this callback returns before the server
        // answers.
        dialog.setPositiveCallback(() -> {
            removeManager(userInfo);
            return true;
        });
        dialog.show();
    }

    /**
     * 移除管理员
     */
    public final void removeManager(final UserInfoEntity userInfo) {
        // The loading dialog is dismissed in both onSuccess and onError, so each finished request
        // closes it.
        LoadingDialog.show(ContextHolder.get());
        RoomRequests.setRoomUserOption(presenter.getRoomId(), userInfo.getUId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object result) {
                LoadingDialog.dismiss();
                // Local state changes only after the server accepts the request. A failed request
                // therefore leaves the room's manager set, the list and other listeners as they
                // were.
                RoomStateUtilsKt.removeManager(presenter.getRoomStartInfo(), userInfo.getUId()); // 房间管理uid集合
                adapter.removeItem(userInfo); // 从列表移除管理员
                EventBus.getDefault().post(new RoomRemoveManagerEvent(userInfo)); // 发布移除管理员消息
                GiftAndRoomMessages.sendManagerRemove(presenter.getRoomId(), userInfo);
            }

            @Override
            public void onError(Throwable throwable) {
                LoadingDialog.dismiss();
                // The user sees only the throwable's message, and the row stays in the list so the
                // removal can be tried again.
                ToastUtils.showAppToast(throwable.getMessage());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_layout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.admin_icon)
        public ImageView adminIcon;
        @BindView(R.id.nickname)
        public NicknameSexView nicknameView;
        @BindView(R.id.user_label_view)
        public UserLabelTextView userLabelView;
        @BindView(R.id.btn_remove)
        public TextView btnRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
