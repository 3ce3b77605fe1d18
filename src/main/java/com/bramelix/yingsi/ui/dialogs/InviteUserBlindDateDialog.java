/*
 * Shows a received invitation, or the acceptance of the user's own application, to a blind-date
 * room, and reports the user's answer. The constructor fills in the other user's profile and picks
 * the texts from isApply, the room type, isUpRoom, the rose cost and any blind-date card. OK
 * either goes through a rose check and one of two accept-up calls, or confirms a plain invitation
 * and calls BlindDateRoomActivity.R8. dismiss is where any refusal is sent: unless isUserAgree is
 * true at that moment, every close sends a cancel or reject call, or a leave call. For that
 * reason, each path sets isUserAgree before it calls dismiss.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.HeartbeatRoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.core.events.room.RoomUserStatusChangeEvent;
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity;
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.ixriza.xgq.R;

import unnamed.AccountUtils;
import unnamed.ActivityStack;
import unnamed.BlindDateApi;
import unnamed.ChatManager;
import unnamed.EventBusHelper;
import unnamed.HttpCallback;
import unnamed.LoadingDialogs;
import unnamed.LogUtils;
import unnamed.OnViewClickListener;
import unnamed.RoomMessageFactory;
import unnamed.RoomTextUtils;
import unnamed.ToastUtils;

public class InviteUserBlindDateDialog extends BaseCenterDialog {

    public InviteUserBlindDateDialog(@NonNull Context context, HeartbeatRoomInfoEntity roomInfo, boolean isUpRoom) {
        super(context);
        setCanceledOnTouchOutside(false);

        mHeartbeatRoomInfo = roomInfo;
        mRoomInfo = roomInfo.getRoomInfo();
        this.isUpRoom = isUpRoom;

        ButterKnife.bind(this);

        RoomInfoEntity entity = roomInfo.getRoomInfo();

        UserInfoEntity user = entity.getPosAInfo();
        // 设置数据
        nicknameView.setText(user.getNickName());

        // isApply 1 means the user's own application was accepted; in either case, room type 1
        // selects the first wording and any other type selects the second.
        if (roomInfo.getIsApply() == 1) {
            // 通过申请
            if (entity.getType() == 1) {
                roomTypeTextView.setText("通过了你的专属相亲申请");
            } else {
                roomTypeTextView.setText("通过了你的多人趴相亲申请");
            }

        } else {
            if (entity.getType() == 1) {
                roomTypeTextView.setText("邀请您来专属相亲");
            } else {
                roomTypeTextView.setText("邀请您来参加多人趴");
            }
        }

        avatarLayout.setUserInfo(user);
        userLabel.setUserInfo(user);
        userMakerGradeView.setUserInfoData(user);

        // The label shows the rose cost when there is one; for example, useNum 5 gives "5玫瑰上线",
        // and 0 gives the free label.
        if (isUpRoom) {
            // 正常流程
            if (mHeartbeatRoomInfo.getUseNum() > 0) {
                btnOk.setText(String.format("%d玫瑰上线", mHeartbeatRoomInfo.getUseNum()));
            } else {
                btnOk.setText("免费上线");
            }

        } else {
            btnOk.setText("去参加");
        }

        btnCancel.setText(RoomTextUtils.getRoomButtonText(roomInfo.getRoomInfo()));
        // 取消
        btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // isUserReject is passed to leaveInvite in dismiss; any close that does not come
                // from this button leaves it false.
                isUserAgree = false;
                isUserReject = true;

                dismiss();

            }
        });

        // Runs after the cost label above, so a blind-date card always replaces that label with
        // the card's showName.
        if (roomInfo.hasBlindDateCard()) {
            String showName = roomInfo.getUseKeyData().getShowName();
            btnOk.setText(String.format("%s上麦", showName));
        }

        // 确定
        btnOk.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (isUpRoom) {
                    // For example, a cost of 3 roses with 2 owned opens the recharge dialog, keeps
                    // this dialog open and leaves isUserAgree false.
                    if (mHeartbeatRoomInfo.getUseNum() > AccountUtils.getRoseCount()) {
                        showRechargeDialog();
                        return;
                    }

                    // Set before the request so the later dismiss sends no cancel; onFailure sets
                    // it back so the dismiss there does send one.
                    isUserAgree = true;

                    if (mHeartbeatRoomInfo.getIsApply() == 1) {
                        // 通过了我的申请
                        doApplyAcceptUp(mRoomInfo.getRmId(), mHeartbeatRoomInfo.getRuarId());
                    } else {
                        // 我同意邀请上麦
                        doInviteAcceptUp(mRoomInfo.getRmId(), mHeartbeatRoomInfo.getRuarId());
                    }

                } else {
                    // Set before dismiss so that dismiss does not send leaveInvite for an
                    // invitation the user accepted.
                    isUserAgree = true;
                    dismiss();

                    // 去参加
                    BlindDateApi.confirmInvite(mRoomInfo.getRmId(), mHeartbeatRoomInfo.getRmirId());

                    Context context = v.getContext();

                    // 这里是普通的参加，不走同意上麦接口
                    BlindDateRoomActivity.R8(context, mRoomInfo.getRmId(), mRoomInfo.getuId());
                }
            }
        });
    }

    /**
     * Uses the top activity for the loading dialog and as the context for R8; with no activity it
     * returns and the dialog stays open.
     */
    private void doApplyAcceptUp(final long rmId, final int ruarId) {
        final Activity activity = ActivityStack.getTopActivity();

        if (activity == null) {
            return;
        }

        LogUtils.log("同意我上麦");
        LoadingDialogs.show(activity);

        BlindDateApi.applyAcceptUp(rmId, ruarId, 1, getUseKey(), new HttpCallback<RoomStartEntity>() {
            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {
                // isUserAgree is still true here, so this dismiss sends no cancellation.
                dismiss();
                LoadingDialogs.dismiss();

                RoomInfoEntity entity = data.getRoomInfo();

                BlindDateRoomActivity.R8(activity, entity.getRmId(), entity.getuId());
            }

            @Override
            public void onFailure(Throwable e) {
                LoadingDialogs.dismiss();

                // Cleared before dismiss so that dismiss sends cancelApply and the matching chat
                // message.
                isUserAgree = false;

                dismiss();

                ToastUtils.show(e.getMessage());

                RoomInfoEntity entity = mHeartbeatRoomInfo.getRoomInfo();
                BlindDateRoomActivity.R8(activity, rmId, entity.getuId());
            }
        });
    }

    private void doInviteAcceptUp(final long rmId, int ruarId) {
        final Activity mContext = ActivityStack.getTopActivity();
        // isUserAgree was already set by the click, so this dismiss sends no reject call.
        if (mContext == null) {
            dismiss();
            return;
        }

        LoadingDialogs.show(mContext);

        LogUtils.log("邀请我上麦");

        // On this path isApply is not 1, and that value is passed on to the server.
        BlindDateApi.inviteAcceptUp(rmId, ruarId, 1, mHeartbeatRoomInfo.getIsApply(), getUseKey(), new HttpCallback<RoomStartEntity>() {
            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {

                LoadingDialogs.dismiss();

                dismiss();

                RoomInfoEntity entity = data.getRoomInfo();
                if (entity != null) {
                    // Status 0 only shows a toast; the dialog has already been dismissed and R8 is
                    // not called.
                    if (entity.getStatus() == 0) {
                        ToastUtils.show("房间已结束");
                        return;
                    }

                    Activity activity = ActivityStack.getTopActivity();
                    if (activity == null) {
                        return;
                    }

                    // 1.判断房间号是否一致，一致就更新数据，不一致跳房间
                    RoomStartEntity curInfo = BlindDateRoomActivity.y6();

                    // A match posts a status-change event with the new data; otherwise R8 is
                    // called with the returned room's id and user id.
                    if (curInfo != null && curInfo.getRoomInfo().getRmId() == rmId) {
                        EventBusHelper.getInstance().post(new RoomUserStatusChangeEvent(data));
                    } else {
                        BlindDateRoomActivity.R8(activity, data.getRoomInfo().getRmId(), data.getRoomInfo().getuId());
                    }

                } else {
                    // With no room info in the response, R8 is still called with the requested
                    // room id.
                    LogUtils.log("上麦失败2");

                    BlindDateRoomActivity.R8(mContext, rmId, mHeartbeatRoomInfo.getRoomInfo().getuId());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LoadingDialogs.dismiss();

                isUserAgree = false;

                dismiss();

                ToastUtils.show(e.getMessage());

                BlindDateRoomActivity.R8(mContext, rmId, mHeartbeatRoomInfo.getRoomInfo().getuId());
            }
        });
    }

    @BindView(R.id.avatar_layout)
    public AvatarLayout avatarLayout;
    @BindView(R.id.nickname)
    public TextView nicknameView;
    @BindView(R.id.user_label)
    public UserLabelTextView userLabel;
    @BindView(R.id.user_maker_grade)
    public MatchmakerGradeLayout userMakerGradeView;
    @BindView(R.id.room_type_text)
    public TextView roomTypeTextView;
    @BindView(R.id.btn_ok)
    public TextView btnOk;
    @BindView(R.id.btn_cancel)
    public TextView btnCancel;

    private HeartbeatRoomInfoEntity mHeartbeatRoomInfo;
    private RoomInfoEntity mRoomInfo;

    private boolean isUpRoom;
    private boolean isUserAgree = false;
    private boolean isUserReject = false;

    @Override
    public int getContentLayout() {
        return R.layout.dialog_invite_user_blind_date;
    }

    /**
     * Both accept-up calls receive the card's use key when a blind-date card is present, and an
     * empty string otherwise.
     */
    private String getUseKey() {
        if (mHeartbeatRoomInfo.hasBlindDateCard()) {
            return mHeartbeatRoomInfo.getUseKeyData().getUseKey();
        }

        return "";
    }

    private void showRechargeDialog() {

        Activity activity = ActivityStack.getTopActivity();

        if (activity == null) {
            return;
        }

        new RechargeRoseDialog(activity).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // 进入房间前向服务器发起取消和拒绝
        if (!isUserAgree) {
            RoomInfoEntity entity = mHeartbeatRoomInfo.getRoomInfo();

            long rmId = entity.getRmId();
            int ruarId = mHeartbeatRoomInfo.getRuarId();
            long rmirId = mHeartbeatRoomInfo.getRmirId();

            if (isUpRoom) {
                // 上麦
                if (mHeartbeatRoomInfo.getIsApply() == 1) {
                    // 取消上麦申请
                    BlindDateApi.cancelApply(rmId, ruarId);

                    // 发送消息
                    RoomMessageEntity messageEntity = RoomMessageFactory.build(mRoomInfo.getRmId(), entity.getuId(), ruarId, false);
                    ChatManager.getInstance().sendMessage(messageEntity);

                } else {
                    // 拒绝了邀请
                    BlindDateApi.cancelInvite(rmId, ruarId);

                    // 发送消息
                    RoomMessageEntity messageEntity = RoomMessageFactory.build(mRoomInfo.getRmId(), entity.getuId(), ruarId, true);
                    ChatManager.getInstance().sendMessage(messageEntity);
                }

            } else {
                // 离开邀请
                BlindDateApi.leaveInvite(rmId, rmirId, isUserReject);
            }
        }
    }
}
