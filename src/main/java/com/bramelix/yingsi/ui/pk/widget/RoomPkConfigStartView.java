/*
 * A PK setup panel with four controls: pick a PK config, pick teams, add overtime, and start a PK.
 * Each control first checks state in the shared RoomPkManager: whether a config is chosen, whether
 * the room is full, whether a PK is running and how big the teams are. Passing checks lead to a
 * dialog or to a request through RoomPkRequests. On success the panel forwards data to the PK
 * handler and broadcasts a room message. Room updates arrive through EventBus, and detaching
 * cancels pending requests and resets the manager.
 */
package com.bramelix.yingsi.ui.pk.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStartEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity;
import com.bramelix.yingsi.core.events.room.RoomInfoUpdateEvent;
import com.ixriza.app.lib.http.HttpRequestException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiCallback;
import unnamed.CollectionUtils;
import unnamed.DialogUtils;
import unnamed.GiftAndRoomMessages;
import unnamed.PkConfigDialog;
import unnamed.PkTeamDialog;
import unnamed.RoomPkConfigStartBinding;
import unnamed.RoomPkManager;
import unnamed.RoomPkRequests;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import rx.Subscription;

public class RoomPkConfigStartView extends RoomPkBaseView {
    /**
     * Assigned in init, which runs from the base constructor; the field has no initializer, so
     * that value survives the rest of construction.
     */
    private RoomPkConfigStartBinding binding;
    /**
     * Both subscriptions act as in-flight guards through isDoing and are cancelled on detach.
     */
    private Subscription mAddTimeSubscription;
    private Subscription mStartSubscription;
    /**
     * Non-null only while a team dialog is open; its dismiss listener clears it, so room updates
     * and detach act only on a live dialog.
     */
    @Nullable
    private PkTeamDialog mRoomPkTeamSelectDialog;

    public RoomPkConfigStartView(@NonNull Context context) {
        this(context, null);
    }

    public RoomPkConfigStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoomPkConfigStartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static RoomPkConfigStartView create(Context context) {
        return new RoomPkConfigStartView(context);
    }

    private void init(Context context) {
        // The manager is reset before anything else, so a new panel does not inherit config or
        // teams left by a previous one.
        getPkManager().reset();
        binding = RoomPkConfigStartBinding.inflate(LayoutInflater.from(context), this, true);
        initListener(context);
    }

    private void initListener(Context context) {
        ViewUtils.setClickListener(binding.nameView, () -> {
            if (getPkManager().isPkRunning()) {
                showPkIngDialog();
                return;
            }

            PkConfigDialog configDialog = PkConfigDialog.newInstance(getActivity());
            DialogUtils.show(configDialog);
            // Choosing a new config clears both teams and the selection queue before storing it,
            // so members picked for the old config cannot satisfy the team-size check for the new
            // one.
            configDialog.setListener(entity -> {
                getPkManager().setRedTeam(null);
                getPkManager().setBlueTeam(null);
                getPkManager().clearQueue();
                getPkManager().setPkConfig(entity);

                binding.nameView.setText(entity.getName());
            });
        });

        ViewUtils.setClickListener(binding.teamButton, () -> {
            if (getPkManager().getPkConfig() == null) {
                return;
            }

            if (getPkManager().isPkRunning()) {
                showPkIngDialog();
                return;
            }

            // Checks run in order: config chosen, PK not running, room full. Only the first
            // failing check shows an alert.
            if (!getPkManager().isRoomFull()) {
                showAlertDialog("参与嘉宾全部上麦才能开始PK哦~", "确定");
                return;
            }

            PkTeamDialog pkTeamDialog = mRoomPkTeamSelectDialog;
            // An already visible team dialog is dismissed before a new one replaces the reference.
            if (pkTeamDialog != null && pkTeamDialog.isVisible()) {
                pkTeamDialog.dismiss();
            }

            pkTeamDialog = mRoomPkTeamSelectDialog = PkTeamDialog.newInstance(getActivity());
            pkTeamDialog.setOnDismissListener(dialogInterface -> mRoomPkTeamSelectDialog = null);
            pkTeamDialog.showDialog(getFragmentManager());
        });

        ViewUtils.setClickListener(binding.addTimeButton, () -> {
            checkAddTime();
        });

        // Start checks run in order: config, room full, PK not running, then in mode 2 the team
        // sizes. In mode 2 with a config of 3 red and 3 blue, a red team of 2 stops at the team
        // alert.
        ViewUtils.setClickListener(binding.startButton, () -> {
            RoomPkConfigEntity entity = getPkManager().getPkConfig();
            if (entity == null) {
                showAlertDialog("您还未选择组队模式，暂时不能开始PK哦", "我知道啦");
                return;
            }

            if (!getPkManager().isRoomFull()) {
                showAlertDialog("参与嘉宾全部上麦才能开始PK哦~", "确定");
                return;
            }

            if (getPkManager().isPkRunning()) {
                showPkIngDialog();
                return;
            }

            if (getPkManager().getPkMode() == 2) {
                if (!CollectionUtils.sizeMatches(getPkManager().getRedTeam(), entity.getRedNum()) ||
                        !CollectionUtils.sizeMatches(getPkManager().getBlueTeam(), entity.getBlueNum())) {
                    showAlertDialog("请先选择队员", "确定");
                    return;
                }
            }

            startPK();
        });
    }

    public void addToParent(ViewGroup rootLayout) {
        rootLayout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The add-time controls are shown only when PK is open; checkAddTime checks the same flag
        // again at click time.
        boolean isPkOpen = RoomPkManager.getInstance().isPkOpen();
        if (isPkOpen) {
            binding.addTimeContainer.setVisibility(VISIBLE);
        } else {
            binding.addTimeContainer.setVisibility(GONE);
        }
    }

    public void removeFromParent() {
        ViewParent parent = getParent();
        // Does nothing when the view has no ViewGroup parent, so it can be called on a detached
        // view.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    public void doInit(Context context, AttributeSet attrs, int defStyleAttr) {
        super.doInit(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Any other message falls through to the base class, which returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // PK config changed
        if (msg.what == 1007) {
            Object obj = msg.obj;
            if (obj instanceof RoomPkConfigEntity) {
                RoomPkConfigEntity start = (RoomPkConfigEntity) obj;
                binding.nameView.setText(start.getName());
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDetachedFromWindow() {
        /** 停止请求操作*/
        if (mAddTimeSubscription != null) {
            mAddTimeSubscription.unsubscribe();
        }

        if (mStartSubscription != null) {
            mStartSubscription.unsubscribe();
        }

        if (mRoomPkTeamSelectDialog != null) {
            mRoomPkTeamSelectDialog.dismiss();
        }

        // The helper is released and the manager reset before super runs, and super then
        // unregisters from EventBus.
        getPkManager().releaseHelper();
        getPkManager().reset();

        super.onDetachedFromWindow();
    }

    /**
     * 接受房间消息更新流
     *
     * @param event 房间消息
     */
    @Subscribe
    public void onRoomInfoUpdateEvent(RoomInfoUpdateEvent event) {
        RoomPkManager.getInstance().setRoomInfo(event.roomInfo);
        // If a guest leaves the mic while the team dialog is open, every team selection is
        // discarded and the dialog is closed. Otherwise a start could go out with teams built from
        // a room that is no longer full.
        if (!RoomPkManager.getInstance().isRoomFull() && mRoomPkTeamSelectDialog != null) {
            RoomPkManager.getInstance().clearQueue();
            RoomPkManager.getInstance().setRedTeam(null);
            RoomPkManager.getInstance().setBlueTeam(null);
            mRoomPkTeamSelectDialog.dismiss();
            ToastUtils.showAppToast("组队失败，有用户下麦了~");
            mRoomPkTeamSelectDialog = null;
        }
    }

    private void checkAddTime() {
        RoomPkManager pkManager = RoomPkManager.getInstance();
        boolean isPkOpen = pkManager.isPkOpen();
        if (!isPkOpen) {
            // 还未开通PK功能
            return;
        }

        RoomPkStatusEntity status = pkManager.getPkStatus();
        // A PK counts as running only when a status exists and its isFinish is not 1; a null
        // status also blocks overtime.
        boolean isPkRunner = status != null && status.getIsFinish() != 1;
        if (!isPkRunner) {
            showAlertDialog("PK未开始，还不能加时哦~", "确定");
            return;
        }

        // extendNum 0 asks for confirmation, any positive value shows the once-only alert, and a
        // negative value falls through both branches and does nothing.
        int extendNum = status.getExtendNum();
        if (extendNum > 0) {
            // 已经加了一次时
            showAlertDialog("单场PK只能加时一次哦~", "确定");
            return;
        }
        if (extendNum == 0) {
            // 首次加时
            showAlertDialog("您确定要使用加时吗？", "(加时赛15分钟，只可使用一次，且无法取消哦！)", "取消", "确定", () -> {
                        addTime();
                    }
            );

        }
    }

    /** 请求加时*/
    private void addTime() {
        // A tap while the previous overtime request is still in flight is ignored.
        if (isDoing(mAddTimeSubscription)) {
            return;
        }

        RoomPkManager pkManager = RoomPkManager.getInstance();
        long lastSyncTime = pkManager.getLastSyncTime();
        long startTime = pkManager.getStartTime();
        mAddTimeSubscription = RoomPkRequests.addTime(lastSyncTime, startTime, new ApiCallback<RoomPkStatusEntity>() {
            @Override
            public void onSuccess(int code, String message, RoomPkStatusEntity data) {
                // The returned status goes to the PK handler first, and then the overtime room
                // message is sent with the returned pkrId and rmId.
                getPkHandler().sendPkProgress(data);

                // 发送加时消息
                RoomMessageContentEntity contentEntity = createContent(data.getPkrId());
                GiftAndRoomMessages.sendPkAddTime(data.getRmId(), contentEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Only HttpRequestException messages are toasted; any other error is dropped
                // silently.
                if (e instanceof HttpRequestException) {
                    ToastUtils.showAppToast(e.getMessage());
                }
            }
        });
    }

    private void showPkIngDialog() {
        showAlertDialog("PK一经开始，就不能再调整啦~", "我知道啦");
    }

    /** 开始战斗*/
    private void startPK() {
        // Checked before the dialog opens and again when confirm is pressed, since another start
        // request may have begun while the dialog was showing.
        if (isDoing(mStartSubscription)) {
            return;
        }

        showAlertDialog("每场PK45分钟，您确定要开始PK赛吗？", "（PK赛一经开始无法暂停）", "我再等等", "立刻开始", () -> {
            if (isDoing(mStartSubscription)) {
                return;
            }

            RoomPkManager pkManager = RoomPkManager.getInstance();
            RoomPkConfigEntity pkConfig = getPkManager().getPkConfig();
            long pkcId = pkConfig.getPkcId();
            int pkMode = pkManager.getPkMode();

            // Outside mode 2 both id lists stay empty, so no team members are sent.
            Collection<Long> redTeamIds = Collections.emptyList();
            Collection<Long> blueTeamIds = Collections.emptyList();
            if (pkMode == 2) {
                // 3 is only the initial capacity; the list grows to fit the team.
                redTeamIds = new ArrayList(3);
                Collection<UserInfoSimpleEntity> redTeam = pkManager.getRedTeam();
                for (UserInfoSimpleEntity user : redTeam) {
                    ((ArrayList) redTeamIds).add(user.getuId());
                }

                blueTeamIds = new ArrayList(3);
                Collection<UserInfoSimpleEntity> blueTeam = pkManager.getBlueTeam();
                for (UserInfoSimpleEntity user : blueTeam) {
                    ((ArrayList<Long>) blueTeamIds).add((long) user.getuId());
                }
            }
            // The same startTime goes into both the start request and the start room message.
            long startTime = pkManager.getStartTime();
            mStartSubscription =
                    RoomPkRequests.startPk(startTime, pkcId, pkMode, redTeamIds, blueTeamIds, new ApiCallback<RoomPkStartEntity>() {
                        @Override
                        public void onSuccess(int code, String message, RoomPkStartEntity data) {
                            RoomPkManager.getInstance().setLastSyncTime(data.getPkrId());
                            // 1005 makes the status view fetch the new PK's status at once.
                            getPkHandler().sendEmptyMessage(1005);

                            RoomMessageContentEntity contentEntity = createContent(data.getPkrId());
                            GiftAndRoomMessages.sendPkStart(startTime, contentEntity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As with overtime, only HttpRequestException messages reach the user.
                            if (e instanceof HttpRequestException) {
                                ToastUtils.showAppToast(e.getMessage());
                            }
                        }
                    });
        });

    }
}
