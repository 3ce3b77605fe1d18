/*
 * Decides whether a heartbeat's room invitation should open a dialog, and keeps at most one
 * tracked dialog on screen. showInviteDialog passes a chain of guards (login, completed profile,
 * home-page state, foreground activity, not in a room). It then dismisses any previous dialog,
 * records the invite id and asks showUpRoomDialog or showJoinRoomDialog to build a dialog. All
 * state is static: the current dialog, the handler that closes it after a timeout, and the ids
 * already handled.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.App;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.HeartbeatResultEntity;
import com.bramelix.yingsi.core.bo.HeartbeatRoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.core.sp.UserSettingsSp;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.dialogs.InvitePersonalBlindDateDialog;
import com.bramelix.yingsi.ui.dialogs.InviteUserBlindDateDialog2;
import com.ixriza.xgq.features.home.MainPageManager;

import java.util.ArrayList;
import java.util.List;

public class InviteDialogManager {
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that first loads
     * this class.
     */
    public static final Handler handler = new Handler();
    /**
     * Each id is recorded before its dialog is built, so a repeated heartbeat carrying the same id
     * returns early.
     */
    public static final List<Long> handledInviteIds = new ArrayList<>();

    public static final Runnable dismissRunnable = () -> dismissInviteDialog();

    @Nullable
    public static Dialog currentDialog;

    public static void addHandledInvite(long id) {
        handledInviteIds.add(id);
    }

    public static void showInviteDialog(HeartbeatResultEntity entity) {
        if (entity == null)
            return;
        if (!AccountApi.isLogin()) {
            Logger3.log("用户未登录");
            return;
        }
        if (!UserInfoSp.getInstance().isFinish()) {
            Logger3.log("用户未完善资料");
            return;
        }


        if (!MainPageManager.INSTANCE.getForceRefresh()) {
            Logger3.log("首页弹窗没全部消失");
            return;
        }

        Logger3.log("checkShowInviteDialog");

        if (App.getInstance().isAppBackground()) {
            Logger3.log("appBackground");
            return;
        }

        Activity activeActivity = ActivityTracker.getActiveActivity();

        //当前APP不在前台
        if (activeActivity == null) {
            Logger3.log("当前APP不在前台");
            return;
        }

        //用户是否在房间页面
        if (activeActivity instanceof RoomController || com.ixriza.xgq.features.room.manager.RoomManager.getInstance().hasRoom()) {
            Logger3.log("当前在房间页面");
            return;
        }

        HeartbeatRoomInfoEntity upRoomEntity = entity.getInviteUpRoom();//被邀请上麦
        HeartbeatRoomInfoEntity jpJoinRoomEntity = entity.getInviteJoinRoom();//被邀请进房
        // From here at least one invite is present, so the join-room branch below can use
        // jpJoinRoomEntity whenever the up-mic invite is null.
        if (jpJoinRoomEntity == null && upRoomEntity == null) {
            Logger3.log("invite data null");
            return;
        }

        Logger3.log("邀请进房：%s", jpJoinRoomEntity != null);
        Logger3.log("邀请上麦：%s", upRoomEntity != null);

        // Clears the previous dialog and its pending timeout first, so an old timer cannot close
        // the dialog about to be shown.
        dismissInviteDialog();

        RoomStartEntity inRoomEntity = com.ixriza.xgq.features.room.manager.RoomManager.getInstance().getRoomStart();
        if (inRoomEntity != null) {
            Logger3.log("用户在房间里面");
            // Missing room info gives id 0, which is compared with the invite's room id to decide
            // whether it is the same room.
            long inRoomId = inRoomEntity.getRoomInfo() != null ? inRoomEntity.getRoomInfo().getRmId() : 0L;
            if (upRoomEntity != null) {
                if (isInviteHandled(upRoomEntity.getRuarId())) {
                    Logger3.log("忽略邀请进房 1");
                    return;
                }
                // The id is recorded before showing, so the invite still counts as handled when no
                // dialog is created.
                addHandledInvite(upRoomEntity.getRuarId());

                if (inRoomId == upRoomEntity.getRoomInfo().getRmId()) { //同一个房间
                    currentDialog = showUpRoomDialog(upRoomEntity);
                } else {
                    Logger3.log("111111111");
                }
            }
        } else {
            Logger3.log("用户不在房间里面");
            if (upRoomEntity != null) { //邀请上麦
                if (isInviteHandled(upRoomEntity.getRuarId())) {
                    Logger3.log("忽略邀请上麦 2");
                    return;
                }
                addHandledInvite(upRoomEntity.getRuarId());
                currentDialog = showUpRoomDialog(upRoomEntity);
            } else {  //邀请进房
                if (isInviteHandled(jpJoinRoomEntity.getRmirId())) {
                    Logger3.log("忽略邀请进房 3");
                    return;
                }
                addHandledInvite(jpJoinRoomEntity.getRmirId());

                currentDialog = showJoinRoomDialog(jpJoinRoomEntity);
            }
        }

        // The timeout is posted only for a created dialog that is showing; 30000 ms closes it
        // after 30 seconds.
        if (currentDialog != null && currentDialog.isShowing()) {
            // 限制显示时长
            handler.postDelayed(dismissRunnable, 30000);
        }
    }


    public static void dismissInviteDialog() {
        // Any Throwable is caught and printed, so callers such as the timeout runnable never see a
        // failure from dismissing.
        try {
            handler.removeCallbacks(dismissRunnable);
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            currentDialog = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isInviteHandled(long id) {
        return handledInviteIds.contains(id);
    }

    @Nullable
    public static Dialog showJoinRoomDialog(HeartbeatRoomInfoEntity entity) {
        Activity activity = ActivityTracker.getActiveActivity();
        Logger3.log("showJoinRoomDialog: %s", activity != null);

        // Join-room dialogs appear only over MainActivity and only when isTodayNoTipJoinRoom is
        // false; otherwise null is returned.
        if (!(activity instanceof MainActivity)) {
            return null;
        }

        if (UserSettingsSp.getInstance().isTodayNoTipJoinRoom()) {
            return null;
        }

        BaseCenterDialog mDialog = new InviteUserBlindDateDialog2(activity, entity, false);
        mDialog.show();
        return mDialog;
    }

    public static Dialog showUpRoomDialog(HeartbeatRoomInfoEntity entity) {
        Activity activity = ActivityTracker.getActiveActivity();
        Logger3.log("showUpRoomDialog: %s", activity != null);

        if (activity == null) {
            return null;
        }

        BaseCenterDialog mDialog;
        // Rooms with isPrivate equal to 1 get the personal dialog; otherwise an invite with
        // isApply equal to 1 is dropped while a RoomController activity is in front.
        if (entity.getRoomInfo().getIsPrivate() == 1) {
            mDialog = new InvitePersonalBlindDateDialog(activity, entity);
        } else {
            if (entity.getIsApply() == 1 && activity instanceof RoomController) {
                return null;
            } else {
                mDialog = new InviteUserBlindDateDialog2(activity, entity, true);
            }
        }
        mDialog.show();
        return mDialog;
    }
}
