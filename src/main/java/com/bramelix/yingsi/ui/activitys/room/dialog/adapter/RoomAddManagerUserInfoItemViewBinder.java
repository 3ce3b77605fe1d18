/*
 * Lists users who can be made room managers and adds one when its button is tapped. Each bind
 * checks the RoomController's room start info to show the button either as already added or as
 * enabled. A tap calls addManager, which sends the request. On success it updates that same room
 * info, refreshes the user, redraws the list through the RoomManagerAdapter, posts a
 * RoomAddManagerEvent and sends a manager-add message for the room. Tapping elsewhere on the row
 * opens the user info dialog.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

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
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.bramelix.yingsi.core.events.room.RoomAddManagerEvent;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.ContextHolder;
import unnamed.LoadingDialog;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.RoomManagerAdapter;
import unnamed.GiftAndRoomMessages;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomStateUtilsKt;
import unnamed.ToastUtils;

public class RoomAddManagerUserInfoItemViewBinder extends ItemViewBinder<UserFriendEntity, RoomAddManagerUserInfoItemViewBinder.ViewHolder> {
    public final RoomManagerAdapter adapter;
    public final RoomController presenter;
    public RoomAddManagerUserInfoItemViewBinder(RoomManagerAdapter adapter, RoomController roomPresenter){
        this.adapter = adapter;
        this.presenter = roomPresenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_add_manager_user_info,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserFriendEntity item) {
        final UserInfoEntity userInfo = item.getUserInfo();
        holder.avatarLayout.setUserInfo(userInfo);
        holder.nicknameView.setUserInfo(userInfo);
        holder.userLabelView.setUserInfo(userInfo);
        // Both branches set the enabled state and the text, so a recycled row cannot carry a
        // disabled button over to a user who is not yet a manager.
        if(RoomStateUtilsKt.isManager(this.presenter.getRoomStartInfo(), userInfo.getUId())){
            holder.btnAddManager.setEnabled(false);
            holder.btnAddManager.setText("已添加");
        }else {
            holder.btnAddManager.setEnabled(true);
            holder.btnAddManager.setText("添加");
        }
        // Listeners are set anew on each bind and capture this row's userInfo, so a reused holder
        // always acts on the user it currently shows.
        holder.btnAddManager.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                addManager(userInfo);
            }
        });
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                RoomHelper.showUserInfoDialog(v.getContext(), presenter,userInfo);
            }
        });
    }

    public final void addManager(final UserInfoEntity userInfo) {
        // The loading dialog uses the context from ContextHolder rather than the row's view, and
        // both callback branches dismiss it.
        LoadingDialog.show(ContextHolder.getContext());
        // The request carries the presenter's current room id and the user's id; local state and
        // the list stay unchanged until the result arrives.
        RoomRequests.setRoomManagerOpt(this.presenter.getRoomId(), userInfo.getUId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, String message, Object o) {
                LoadingDialog.dismiss();
                ToastUtils.showAppToast("添加成功");
                // The room's manager list records the new manager before notifyDataSetChanged. That
                // way the rebind sees the user as a manager and disables the button.
                RoomStateUtilsKt.addManager(presenter.getRoomStartInfo(), userInfo.getUId());
                presenter.refreshUser(userInfo.getUId());
                adapter.notifyDataSetChanged();
                // After the local list is redrawn, other subscribers learn of the new manager
                // through the EventBus event, and a manager-add message is sent for the room.
                EventBus.getDefault().post(new RoomAddManagerEvent(userInfo));
                GiftAndRoomMessages.sendManagerAdd(presenter.getRoomId(),userInfo);
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing local changes: the button stays enabled and the error's
                // message is shown as a toast.
                LoadingDialog.dismiss();
                ToastUtils.showAppToast(e.getMessage());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar_layout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.nickname_view)
        public NicknameSexView nicknameView;
        @BindView(R.id.user_label_view)
        public UserLabelTextView userLabelView;
        @BindView(R.id.btn_add_manager)
        public TextView btnAddManager;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
