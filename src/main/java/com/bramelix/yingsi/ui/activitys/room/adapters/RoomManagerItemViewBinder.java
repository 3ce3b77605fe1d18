/*
 * Binds each room member row in the room manager list and runs the manager actions the row offers:
 * take-down, a chat-disable toggle, kick-out and a mic toggle. The binder keeps lists of uids. Two
 * record kicks and take-downs that succeeded, so rebound rows show disabled buttons; three hold
 * uids with a request in flight, so repeat taps are ignored. Each request callback removes the uid
 * from its pending list on both success and error. On success it also updates memberAdapter, posts
 * an AppEventBus event and sends a room message. Rows are rebound through
 * memberAdapter.notifyDataSetChanged.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.events.room.RoomChatDisableEvent;
import com.bramelix.yingsi.core.events.room.RoomChatEnableEvent;
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent;
import com.bramelix.yingsi.core.events.room.RoomKickOutEvent;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEventBus;
import unnamed.ClickCallback;
import unnamed.ConfirmDialog;
import unnamed.ContextHolder;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.RoomUserMapper;
import unnamed.RoomManagerAdapter;
import unnamed.GiftAndRoomMessages;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.ToastUtils;

public class RoomManagerItemViewBinder extends ItemViewBinder<UserInfoEntity, RoomManagerItemViewBinder.ViewHolder> {

    /**
     * Supplies the room id for every request, and the room info read on each bind for the seat
     * number and mic state.
     */
    public final RoomController roomSession;
    /**
     * The adapter that holds the list. It also answers isChatDisabled and stores the take-down and
     * chat marks, and it is redrawn after requests complete.
     */
    public final RoomManagerAdapter memberAdapter;

    /**
     * Uids whose kick or take-down succeeded while this binder lives. Entries are only ever added,
     * so those rows keep a disabled button on every rebind.
     */
    public final List<Integer> kickedOutUids = new ArrayList<>();
    public final List<Integer> takenDownUids = new ArrayList<>();

    /**
     * Uids with a request of that kind in flight. A uid present here makes the matching method
     * return at once. The lists use contains and remove(Object), so each check is a linear scan
     * over the pending uids.
     */
    public final List<Integer> chatPendingUids = new ArrayList<>();
    public final List<Integer> kickPendingUids = new ArrayList<>();
    public final List<Integer> takeDownPendingUids = new ArrayList<>();

    public RoomManagerItemViewBinder(RoomController roomSession, RoomManagerAdapter memberAdapter) {
        this.roomSession = roomSession;
        this.memberAdapter = memberAdapter;
    }

    /**
     * Rebuilds the whole row from user, the binder's lists and the adapter state on every call,
     * because rows are recycled. Each button branch sets both its text and its enabled state, so a
     * recycled row never shows the previous user's state.
     */
    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, @NonNull final UserInfoEntity user) {
        holder.avatarLayout.setUserInfo(user);
        holder.nicknameView.setText(user.getNickName());
        holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                user.getGenderIcon(), 0);

        holder.userLabelView.setUserInfo(user);

        // Manager and noble positions get a fixed single-character label. Any other position is
        // converted to a seat number using the room info.
        int roomPos = user.roomPos;
        if (RoomHelper.isOwnerSeat(roomPos)) {
            holder.userIndexView.setText("管");
        } else if (RoomHelper.isAngelSeat(roomPos)) {
            holder.userIndexView.setText("贵");
        } else {
            int posIndex = RoomUserMapper.toSeatNumber(roomSession.getRoomInfo(), roomPos);
            holder.userIndexView.setText(String.valueOf(posIndex));
        }

        // A roomIndex of 0 hides the take-down button with INVISIBLE, which keeps its space in the
        // layout. The take-down text and enabled state are still set further down.
        if (user.roomIndex == 0) {
            holder.btnTakeDown.setVisibility(View.INVISIBLE);
        } else {
            holder.btnTakeDown.setVisibility(View.VISIBLE);
        }

        // The button text follows the adapter's chat state for this uid. The same state, read
        // again at tap time, chooses which request toggleChatDisable sends.
        if (memberAdapter.isChatDisabled(user.getUId())) {
            holder.btnChatDisable.setText("禁言");
        } else {
            holder.btnChatDisable.setText("取消禁言");
        }

        // A kicked-out row may keep a listener from an earlier bind, but the disabled button
        // receives no clicks.
        if (kickedOutUids.contains(user.getUId())) {
            holder.btnKickOut.setText("已踢出房间");
            holder.btnKickOut.setEnabled(false);
        } else {
            holder.btnKickOut.setText("踢出房间");
            holder.btnKickOut.setEnabled(true);
            // The listener captures this bind's user, so it is replaced on every enabled bind to
            // stay in step with the recycled row.
            holder.btnKickOut.setOnClickListener(new ClickCallback() {
                @Override
                public void onClick(View v) {
                    kickOutUser(user);
                }
            });
        }
        if (takenDownUids.contains(user.getUId())) {
            holder.btnTakeDown.setText("已下麦");
            holder.btnTakeDown.setEnabled(false);

        } else {
            holder.btnTakeDown.setText("下麦");
            holder.btnTakeDown.setEnabled(true);
            // Only take-down goes through a confirmation dialog first. Kick-out and chat changes
            // send their request directly.
            holder.btnTakeDown
                    .setOnClickListener(new ClickCallback() {
                        @Override
                        public void onClick(View v) {
                            confirmTakeDown(user);
                        }
                    });
        }
        holder.btnChatDisable.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                toggleChatDisable(user);
            }
        });
        // A tap anywhere else on the row opens the user info dialog for this row's user.
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                RoomHelper.showUserInfoDialog(v.getContext(), roomSession, user);
            }
        });

        // 麦克风状态
        if (isMicrophoneOn(user)) {
            holder.mBtnMicrophone.setBackgroundResource(R.drawable.room_mic_on_bg);
            holder.mBtnMicroponeIcon.setImageResource(R.drawable.live_ic_micro_on);
        } else {
            holder.mBtnMicrophone.setBackgroundResource(R.drawable.room_mic_off_bg);
            holder.mBtnMicroponeIcon.setImageResource(R.drawable.live_ic_micro_off);
        }
        // The mic state shown is read from room info at bind time. After a toggle, the row changes
        // only when the list is redrawn.
        holder.mBtnMicrophone.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View v) {
                toggleMicrophone(user);
            }
        });
    }

    /**
     * 切换麦克风开启和关闭
     */
    public final void toggleMicrophone(UserInfoEntity user) {
        // refreshMembers is handed to RoomHelper as a callback, so the list is redrawn only when
        // RoomHelper invokes it.
        RoomHelper.requestVoiceSetChange(roomSession, user, () -> refreshMembers());
    }

    public final boolean isMicrophoneOn(UserInfoEntity user) {
        // The mic counts as on only when mapSeatVoice returns 0 for the user's roomPos. Any other
        // value shows the off background and icon.
        return RoomUserMapper.mapSeatVoice(roomSession.getRoomInfo(), user.roomPos) == 0;
    }

    /**
     * 更新列表
     */
    private void refreshMembers() {
        // Redraws every row, which rebinds all buttons from the binder's lists and the adapter
        // state.
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params are resolved.
        View root = inflater.inflate(R.layout.item_room_manager, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 确认弹窗
     */
    public final void confirmTakeDown(final UserInfoEntity user) {
        // The dialog is built with ContextHolder.getContext() rather than the clicked view's
        // context. Only the positive button leads to the request; cancelling changes no state.
        new ConfirmDialog(ContextHolder.getContext())
                .setContent("确定将对方下麦吗？")
                .setTitle("")
                .setPositiveCallback(() -> onTakeDownConfirmed(user))
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .show();
    }

    /**
     * Returns true to ConfirmDialog whatever happens to the request, whose result arrives later
     * through its callback.
     */
    private boolean onTakeDownConfirmed(UserInfoEntity user) {
        takeDownUser(user);
        return true;
    }

    /**
     * 下麦
     */
    public void takeDownUser(final UserInfoEntity user) {
        // The game check can stop the take-down before anything is recorded, so a refused attempt
        // leaves no pending uid.
        if (!RoomHelper.checkNotPlayingGameOnce(true)) {
            return;
        }
        final int uid = user.getUId();
        // A second confirm while this uid's request is pending returns here. The uid stays pending
        // until one of the callbacks removes it.
        if (takeDownPendingUids.contains(uid)) {
            return;
        }
        takeDownPendingUids.add(uid);
        RoomRequests.unmuteRoomUser(roomSession.getRoomId(), uid, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The cast to Integer selects remove(Object), which deletes the uid value;
                // remove(int) would treat uid as a list index.
                takeDownPendingUids.remove((Integer) uid);
                // The uid is recorded and the adapter marked before notifyDataSetChanged, so the
                // rebind already shows the disabled take-down button.
                takenDownUids.add(uid);
                memberAdapter.markTakenDown(user);
                memberAdapter.notifyDataSetChanged();
                AppEventBus.getDefault().post(new RoomDownUserEvent(user));
                // 强制下麦消息
                GiftAndRoomMessages.sendBlindDateQuit(roomSession.getRoomId(), uid, user.getNickName());
            }

            @Override
            public void onError(Throwable ex) {
                takeDownPendingUids.remove((Integer) uid);
                // On failure only the pending mark is cleared, so the button stays active for a
                // retry. The toast shows the exception's message.
                ToastUtils.showAppToast(ex.getMessage());
            }
        });
    }

    /**
     * 切换禁言状态
     */
    public void toggleChatDisable(final UserInfoEntity user) {
        final int uid = user.getUId();
        // One pending list covers both directions, so any further tap is ignored until the current
        // request ends.
        if (chatPendingUids.contains(uid)) {
            return;
        }
        chatPendingUids.add(uid);
        // The adapter's chat state at tap time picks the branch. Each branch's success callback
        // updates that state through markChatDisabled or markChatEnabled.
        if (memberAdapter.isChatDisabled(uid)) {
            RoomRequests.kickRoomUser(roomSession.getRoomId(), uid, new ResultCallback<Object>() {
                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // Unlike the kick and take-down callbacks, neither chat branch calls
                    // notifyDataSetChanged here.
                    memberAdapter.markChatDisabled(uid);
                    chatPendingUids.remove((Integer) uid);
                    AppEventBus.getDefault().post(new RoomChatDisableEvent(uid));
                    // 房间禁言消息
                    GiftAndRoomMessages.sendChatDisable(roomSession.getRoomId(), uid, user.getNickName());
                }

                @Override
                public void onError(Throwable ex) {
                    chatPendingUids.remove((Integer) uid);
                    ToastUtils.showAppToast(ex.getMessage());
                }
            });
        } else {
            RoomRequests.setRoomUserBanned(roomSession.getRoomId(), uid, new ResultCallback<Object>() {
                @Override
                public void onSuccess(int code, String msg, Object data) {
                    memberAdapter.markChatEnabled(uid);
                    chatPendingUids.remove((Integer) uid);
                    AppEventBus.getDefault().post(new RoomChatEnableEvent(uid));
                    // 取消禁言消息
                    GiftAndRoomMessages.sendChatEnable(roomSession.getRoomId(), uid, user.getNickName());
                }

                @Override
                public void onError(Throwable ex) {
                    chatPendingUids.remove((Integer) uid);
                    ToastUtils.showAppToast(ex.getMessage());
                }
            });
        }
    }

    /**
     * Follows the same pending-guard pattern as takeDownUser, but without a confirmation dialog or
     * the game check.
     */
    public void kickOutUser(final UserInfoEntity user) {
        final int uid = user.getUId();
        if (kickPendingUids.contains(uid)) {
            return;
        }
        kickPendingUids.add(uid);
        RoomRequests.clearRoomUser(roomSession.getRoomId(), uid, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                kickPendingUids.remove((Integer) uid);
                // kickedOutUids is filled before notifyDataSetChanged, so the rebind shows the
                // disabled kicked-out label.
                kickedOutUids.add(uid);
                memberAdapter.notifyDataSetChanged();
                AppEventBus.getDefault().post(new RoomKickOutEvent(uid));
                // 踢出房间消息
                GiftAndRoomMessages.sendKickOut(roomSession.getRoomId(), uid, user.getNickName());
            }

            @Override
            public void onError(Throwable ex) {
                kickPendingUids.remove((Integer) uid);
                ToastUtils.showAppToast(ex.getMessage());
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the matching _ViewBinding
     * class. They stay non-null from construction until that binding is unbound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarLayout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.item_nickname_view)
        public TextView nicknameView;
        @BindView(R.id.item_user_label_view)
        public UserLabelTextView userLabelView;
        @BindView(R.id.btn_take_down)
        public TextView btnTakeDown;
        @BindView(R.id.btn_chat_disable)
        public TextView btnChatDisable;
        @BindView(R.id.btn_kick_out)
        public TextView btnKickOut;
        @BindView(R.id.item_user_index_view)
        public TextView userIndexView;
        @BindView(R.id.btn_toggle_microphone)
        public FrameLayout mBtnMicrophone;
        @BindView(R.id.btn_microphone_icon)
        public ImageView mBtnMicroponeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
