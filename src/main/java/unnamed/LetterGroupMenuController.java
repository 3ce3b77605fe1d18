/*
 * Drives the more-options menu of a group chat. Setters fill in the group data, showMenu rebuilds
 * the items from the stored mute flag and ownership, and each item handler dismisses the menu
 * before acting. Muting is written locally first and rolled back if the receive-level request
 * fails. Disbanding goes through a confirmation dialog and then the quit-group request, which
 * deletes the local session, posts refresh events and calls quitListener.
 */
package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.events.letter.QuitGroupEvent;
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupProfileSettingActivity;
import com.bramelix.yingsi.ui.widget.XgqChatMoreDialog;

import java.util.ArrayList;
import java.util.List;

public class LetterGroupMenuController {

    /**
     * 退群回调接口。
     */
    public interface QuitListener {
        void onQuit();
    }

    /**
     * 免打扰开关切换监听。
     */
    public interface ToggleListener {
        void onToggled(boolean muted);
    }

    public final Activity activity;
    /**
     * A single list is reused: it is cleared and refilled on every buildMenuItems call before a
     * new dialog is created from it.
     */
    public final List<XgqChatMoreDialog.MoreItem> menuItems = new ArrayList<>();

    public ToggleListener toggleListener;
    public QuitListener quitListener;
    /**
     * Stays null until the first buildMenuItems call. After that it is replaced on every rebuild.
     */
    public XgqChatMoreDialog menuDialog;

    public String groupAvatar;
    public int groupId;
    public String groupNickname;
    public String sessionId;
    public long groupNumber;
    public String groupIntro;
    public long areaId;
    public String areaName;

    /**
     * Compared with the logged-in uid by isOwner. It stays 0 until setOwnerId is called.
     */
    public int ownerId;

    public LetterGroupMenuController(Activity activity, String sessionId) {
        this.activity = activity;
        setSessionId(sessionId);
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setGroupNumber(long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setGroupIntro(String groupIntro) {
        this.groupIntro = groupIntro;
    }

    public void setArea(long areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setQuitListener(QuitListener quitListener) {
        this.quitListener = quitListener;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Rebuilds the items on every call, so the mute label and the owner-only items reflect the
     * stored flag and ownerId at the moment the menu is shown.
     */
    public void showMenu() {
        buildMenuItems();
        if (menuDialog != null) {
            menuDialog.show();
        }
    }

    /**
     * 弹出确认退出群聊的对话框。
     */
    public final void onLeaveRequested() {
        // The content is empty. A positive click runs onDisbandConfirmed, which starts quitGroup.
        ConfirmDialog3 builder = new ConfirmDialog3(getActivity());
        builder.setTitle(R.string.group_leave_title);
        builder.setContent("");
        builder.positiveButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text));
        builder.setPositiveCallback(this::onDisbandConfirmed);
        builder.show();
    }

    /**
     * 跳转到群聊举报界面。
     */
    public final void openReportPage() {
        GroupNavigator.openReport(getActivity(), groupId);
    }

    /**
     * 构造更多操作弹窗的菜单项。
     */
    public final void buildMenuItems() {
        menuItems.clear();
        // The label follows the locally stored mute flag for sessionId: a muted session gets
        // group_unmute, otherwise group_mute.
        int titleRes = LetterDbHelper.isDisremind(sessionId) ? R.string.group_unmute : R.string.group_mute;
        menuItems.add(new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(titleRes),
                this::onToggleMuteClick));

        // isOwner is evaluated again at each check. The settings item appears only for the owner,
        // and the report item only for other users.
        if (isOwner()) {
            menuItems.add(new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.group_settings),
                    this::onGroupSettingsClick));
        }

        menuItems.add(new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.group_details),
                this::onGroupDetailsClick));

        if (!isOwner()) {
            menuItems.add(new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.report),
                    this::onReportClick));
        }

        isOwner();
        menuItems.add(new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.group_leave),
                this::onLeaveClick));

        if (!isOwner()){
            menuItems.add(new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.group_disband),
                    this::onDisbandClick));
        }

        // dismissMenu and showMenu act on this latest dialog.
        menuDialog = new XgqChatMoreDialog(getActivity(), menuItems);
    }

    public void dismissMenu() {
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public final boolean isOwner() {
        // True only when ownerId equals the uid held by UserInfoSp.
        return ownerId == UserInfoSp.getInstance().getUid();
    }

    public final void onToggleMuteClick(XgqChatMoreDialog dialog) {
        dismissMenu();
        // Flips the stored flag. For example, a session stored as muted is sent with muted set to
        // false.
        updateMuteState(sessionId, !LetterDbHelper.isDisremind(sessionId));
    }

    public final void onGroupSettingsClick(XgqChatMoreDialog dialog) {
        dismissMenu();
        LetterGroupProfileSettingActivity.start(getActivity(), groupId, groupNickname, groupIntro, areaId, areaName);
    }

    public final void onGroupDetailsClick(XgqChatMoreDialog dialog) {
        dismissMenu();
        LetterGroupDetailsActivity.start(getActivity(), groupId);
    }

    public final void onReportClick(XgqChatMoreDialog dialog) {
        dismissMenu();
        openReportPage();
    }

    public final void onLeaveClick(XgqChatMoreDialog dialog) {
        // Dismisses the dialog passed in, deletes the session from local storage, shows the
        // group_left toast and backs out of the activity.
        dialog.dismiss();
        LetterDbHelper.deleteSession(sessionId);
        ToastUtils.showAppToast(ResourceUtils.getString(R.string.group_left));
        exitActivity();
    }

    public final void onDisbandClick(XgqChatMoreDialog dialog) {
        dismissMenu();
        // The quitGroup request runs only if the user confirms in the dialog that onLeaveRequested
        // opens.
        onLeaveRequested();
    }

    public final void updateMuteState(String sessionId, boolean muted) {
        // Writes the local flag before the request, so isDisremind returns the new value while the
        // request is pending. The receive level is 1 when muted and 0 when unmuted.
        LetterDbHelper.setDisremind(sessionId, muted);
        GroupLetterApi.setReceiveLevel(sessionId, muted ? 1 : 0, new ApiCallback<Object>() {
            @Override
            public void onSuccess(int errcode, String errmsg, Object data) {
                // The success toast and the toggleListener callback happen only after the server
                // accepts the change.
                if (muted) {
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.group_muted));
                } else {
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.group_unmuted));
                }
                if (toggleListener != null) {
                    toggleListener.onToggled(muted);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // 请求失败时回滚本地状态
                LetterDbHelper.setDisremind(sessionId, !muted);
                ToastUtils.showAppToast(e.getMessage());
                EventDispatcher.getDefault().post(new UpdateLetterSessionListEvent());
            }
        });
    }

    public final boolean onDisbandConfirmed() {
        quitGroup();
        return false;
    }

    public final void exitActivity() {
        // onBackPressed is called only when an activity was given.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * 调用后台退群接口并刷新本地会话数据。
     */
    public final void quitGroup() {
        // The loading dialog appears before the request and is dismissed in both the failure and
        // success callbacks.
        LoadingDialog.show(getActivity(), "");
        GroupLetterApi.quitGroup(groupId, new ApiCallback2<Object>() {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int errcode, String errmsg, Object data) {
                // On success, the local session is deleted first, then both events are posted,
                // then the loading dialog closes, and finally quitListener runs if it is set.
                LetterDbHelper.deleteSession(sessionId);
                EventDispatcher.getDefault().post(new UpdateLetterSessionListEvent());
                EventDispatcher.getDefault().post(new QuitGroupEvent(groupId));
                LoadingDialog.dismiss();
                if (quitListener != null) {
                    quitListener.onQuit();
                }
            }
        });
    }
}
