/*
 * Asks the server which launch popups to show and queues at most one of them as a dialog.
 * schedulePopup waits one second, then requestPopups sends the four locally stored show counters:
 * today and total, for the invite and recruit popups. A successful reply flows through
 * showPopupData into showPopup. showPopup picks the invite or recruit entry, hands an
 * AppEnterAdDialog to DialogQueueManager and bumps that kind's two counters in InstallSp, so the
 * next request reports the new counts.
 */
package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.core.bo.AppEnterPopupData;
import com.bramelix.yingsi.core.bo.AppEnterPopupEntity;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.bramelix.yingsi.manager.DialogQueueManager;
import com.bramelix.yingsi.ui.dialogs.AppEnterAdDialog;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.util.Random;

/**
 * 应用启动弹窗辅助工具类
 */
public class AppEnterPopupHelper {

    /**
     * 延迟执行请求弹窗
     */
    public static void schedulePopup() {
        // The request runs 1000 ms after this call, and nothing here cancels it.
        ResourceUtils.postDelayed(() -> {
            requestPopupsDelayed();
        }, 1000L);
    }

    public static void requestPopups() {
        // The counters are read when the request is made, so popups queued earlier in this session
        // are already counted.
        int todayInvitePopupNum = InstallSp.getInstance().getTodayInvitePopupNum();
        int invitePopupShowTotalTimes = InstallSp.getInstance().getInvitePopupShowTotalTimes();
        int todayRecruitPopupNum = InstallSp.getInstance().getTodayRecruitPopupNum();
        int recruitPopupShowTotalTimes = InstallSp.getInstance().getRecruitPopupShowTotalTimes();

        UserApi.fetchEnterPopup(todayInvitePopupNum, invitePopupShowTotalTimes, todayRecruitPopupNum, recruitPopupShowTotalTimes, new ApiCallback<AppEnterPopupData>() {
            @Override
            public void onSuccess(int code, String msg, AppEnterPopupData result) {
                showPopupData(result);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure only logs the message, so no popup is queued and no counter changes.
                Logger3.logFormat("error: %s", e.getMessage());
            }
        });
    }

    public static void requestPopupsDelayed() {
        requestPopups();
    }

    public static void showPopupData(AppEnterPopupData data) {
        showPopup(data);
    }

    public static void showPopup(AppEnterPopupData data) {
        if (data == null) {
            return;
        }
        // Without a foreground activity there is nothing to attach the dialog to, so the reply is
        // dropped.
        Activity activity = ActivityTracker.getActiveActivity();
        if (activity == null) {
            return;
        }

        // Both conditions must hold to skip. A RoomController screen with no room, or a room while
        // another screen is on top, still gets the popup.
        if (activity instanceof RoomController && RoomManager.getInstance().hasRoom()) {
            Logger3.log("在房间里...");
            return;
        }

        AppEnterPopupEntity invitePopup = data.getInvitePopup();
        AppEnterPopupEntity recruitPopup = data.getRecruitPopup();
        if (invitePopup != null && recruitPopup != null) {
            // 同时存在， 搞个随机
            int random = new Random().nextInt(10);
            // nextInt(10) yields 0–9. The five even values pick invite and the five odd values
            // pick recruit, so each has even odds.
            if (random % 2 == 0) {
                showInvitePopup(activity, invitePopup);
            } else {
                showRecruitPopup(activity, recruitPopup);
            }
        } else if (invitePopup != null) {
            showInvitePopup(activity, invitePopup);
        } else if (recruitPopup != null) {
            showRecruitPopup(activity, recruitPopup);
        }
    }

    public static void showInvitePopup(Activity activity, AppEnterPopupEntity entity) {
        // The counters are bumped as soon as the dialog is handed to the queue.
        DialogQueueManager.getInstance().show(new AppEnterAdDialog(activity, entity));
        InstallSp.getInstance().addTodayInvitePopupShowTimes();
        InstallSp.getInstance().addInvitePopupShowTotalTimes();
    }

    public static void showRecruitPopup(Activity activity, AppEnterPopupEntity entity) {
        DialogQueueManager.getInstance().show(new AppEnterAdDialog(activity, entity));
        InstallSp.getInstance().addTodayRecruitPopupShowTimes();
        InstallSp.getInstance().addRecruitPopupShowTotalTimes();
    }

}
