/*
 * Binds room mic requests, each a RoomRequestRecordEntity, into a multitype list and lets the room
 * owner approve them. onBindViewHolder shows the requester's avatar, name, label and apply time.
 * It styles the agree button from the VIP flag and the entity's isAgree state, and wires the
 * button to onAgreeClick. onAgreeClick may route through a confirm dialog and then calls
 * agreeRequest. agreeRequest sends the approval for the current room id. On success it marks the
 * entity agreed, sends an accept message, redraws the adapter and posts the new pending count
 * through EventBus. The adapter and room passed to the constructor are shared with the rest of the
 * room screen, and this binder reads and redraws them but does not own them.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import unnamed.RoomRequestRecordAdapter;
import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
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
import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity;
import com.bramelix.yingsi.core.events.room.RoomRequestNumChangeEvent;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomApplyTimeTextView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import java.util.Iterator;

import unnamed.ClickCallback;
import unnamed.ConfirmDialog;
import unnamed.ContextHolder;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.GiftAndRoomMessages;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.ToastUtils;

public class RoomRequestRecordItemViewBinder extends ItemViewBinder<RoomRequestRecordEntity, RoomRequestRecordItemViewBinder.ViewHolder> {
    /**
     * The adapter whose items are counted in notifyRequestCount, redrawn after an approval and
     * asked whether a VIP request is still pending.
     */
    public final RoomRequestRecordAdapter adapter;
    /**
     * Supplies the room id for the approval request and the accept message, and is handed to the
     * user info dialog.
     */
    public final RoomController room;

    public RoomRequestRecordItemViewBinder(RoomRequestRecordAdapter adapter, RoomController room) {
        this.adapter = adapter;
        this.room = room;
    }

    /**
     * 同意请求
     */
    public final void agreeRequest(final RoomRequestRecordEntity entity) {
        // The requester's uid is read once, so the accept message sent in onSuccess names the same
        // user as the approval request.
        final int uid = entity.getUserInfo().getuId();
        RoomRequests.approveRoomApplyUp(this.room.getRoomId(), uid, entity.getRuarId(), new ResultCallback<Object> () {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showAppToast(e.getMessage());
            }

            @Override
            public void onSuccess(int code, String message, Object data) {
                // The flag is set before the redraw and the recount. The redraw then rebinds this
                // row with a disabled "已同意" button, and the recount already leaves this request
                // out.
                entity.isAgree = true;
                GiftAndRoomMessages.sendBlindDateAccept(RoomRequestRecordItemViewBinder.this.room.getRoomId(), uid, entity.getRuarId());
                RoomRequestRecordItemViewBinder.this.adapter.notifyDataSetChanged();
                RoomRequestRecordItemViewBinder.this.notifyRequestCount();
            }
        });
    }

    /**
     * Counts every item in the adapter that is a RoomRequestRecordEntity with isAgree false, then
     * posts that count in a RoomRequestNumChangeEvent. Example: three records, one of them agreed,
     * plus one item of another type gives a posted count of 2. An empty list posts 0.
     */
    public final void notifyRequestCount() {
        Iterator<?> iterator = this.adapter.getItems().iterator();
        int pendingCount = 0;

        while (true) {
            if (!iterator.hasNext()) {
                EventBus.getDefault().post(new RoomRequestNumChangeEvent(pendingCount));
                return;
            }

            Object object = iterator.next();
            // Items of other types are skipped, so the adapter may mix in other rows without
            // changing the count.
            if (object instanceof RoomRequestRecordEntity && !((RoomRequestRecordEntity) object).isAgree) {
                pendingCount += 1;
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false; the RecyclerView attaches the view to the parent
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.item_room_platform_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final RoomRequestRecordEntity entity) {
        final UserInfoEntity userInfo = entity.getUserInfo();
        holder.avatarLayout.setUserInfo(userInfo);
        holder.nicknameView.setUserInfo(userInfo);
        holder.userLabel.setUserInfo(userInfo);
        holder.btnAgree.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View view) {
                RoomRequestRecordItemViewBinder.this.onAgreeClick(entity);
            }
        });
        // The apply time view gets the requester's uid together with the entity's first request
        // time.
        holder.roomApplyTimeView.setUserApplyTime(userInfo.getuId(), entity.getFirstTime());
        // The VIP background is used only while the request is still pending; once agreed, a VIP
        // row falls back to the normal background, like every non-VIP row.
        if (userInfo.getIsVip() == 1 && !entity.isAgree) {
            holder.btnAgree.setBackgroundResource(R.drawable.room_request_agree_vip_bg);
        } else {
            holder.btnAgree.setBackgroundResource(R.drawable.room_request_agree_bg);
        }

        // Disabling the button after approval blocks a second approval of the same request from
        // this row, and the label switches between "已同意" (agreed) and "同意" (agree).
        holder.btnAgree.setEnabled(!entity.isAgree);
        holder.btnAgree.setText(entity.isAgree ? "已同意" : "同意");
        holder.itemView.setOnClickListener(new ClickCallback() {
            @Override
            public void onClick(View view) {
                // A tap anywhere else on the row opens the requester's profile dialog for this
                // room, independent of the request state.
                RoomHelper.showUserInfoDialog(view.getContext(), RoomRequestRecordItemViewBinder.this.room, userInfo);
            }
        });
    }

    public final void onAgreeClick(RoomRequestRecordEntity entity) {
        // VIP requests are always agreed directly. Non-VIP requests ask for confirmation only when
        // adapter.hasPendingVipRequest() returns true.
        if (entity.getUserInfo().getIsVip() != 1) {
            if (this.adapter.hasPendingVipRequest()) {
                // If there is no top activity, no dialog is shown and the request is not approved.
                Activity activity = ContextHolder.getTopActivity();
                if (activity != null) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitle("温馨提示");
                    dialog.setContent("平台规定会员有优先上麦权\n还有会员在队列中等待上麦哦，确认先让该用户上麦吗？");
                    dialog.setPositiveButton(R.string.confirm);
                    dialog.setNegativeButton(R.string.cancel);
                    // Approval is sent only if the positive button is pressed; cancelling leaves
                    // the request pending.
                    dialog.setPositiveCallback(() -> {
                        agreeRequest(entity);
                        return true;
                    });
                    dialog.show();
                }
            } else {
                agreeRequest(entity);
            }
        } else {
            agreeRequest(entity);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_layout)
        public AvatarLayout avatarLayout;
        @BindView(R.id.btn_agree)
        public TextView btnAgree;
        @BindView(R.id.nickname_view)
        public NicknameSexView nicknameView;
        @BindView(R.id.roomApplyTimeView)
        public RoomApplyTimeTextView roomApplyTimeView;
        @BindView(R.id.user_label_view)
        public UserLabelTextView userLabel;

        public ViewHolder(View view) {
            super(view);
            // Butter Knife fills the annotated fields here, so every field is set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
