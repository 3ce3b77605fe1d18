/*
 * Shows full-server gift notices one at a time. showList saves the last uggr id of a batch and
 * attaches each entry's gift item, from the cache or a network request. It skips ids already seen
 * and passes the rest to enqueue. enqueue uses the showing flag and pendingEntities to allow one
 * entry in flight at a time. It loads avatars through Rx and then hands the entity to showDialog.
 * showDialog posts an event for room screens, shows a timed dialog on MainActivity, or skips the
 * entry. showNextQueued dismisses any dialog, clears the flag and starts the oldest waiting entry.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.bramelix.yingsi.core.bo.FullServerGiftEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.events.room.RoomFullGiftEvent;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.bramelix.yingsi.helpers.FileDownloadHelper;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.dialogs.FullServerGiftDialog;
import com.bramelix.yingsi.ActivityTracker;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FullServerGiftManager {
    /**
     * Single shared instance, so the queue, flag and id set are process-wide.
     */
    public static final FullServerGiftManager INSTANCE = new FullServerGiftManager();
    /**
     * FIFO backlog filled while showing is true. showNextQueued takes entries from index 0.
     */
    public final List<FullServerGiftEntity> pendingEntities = new ArrayList<>();
    /**
     * Set when an entity starts loading. Cleared by showNextQueued, reset, or a failed avatar
     * load.
     */
    public boolean showing = false;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * loads this class.
     */
    public final Handler handler = new Handler();
    /**
     * Weak, so a closed dialog and its activity are not kept alive by this singleton.
     */
    public WeakReference<FullServerGiftDialog> dialogRef;
    public final int dismissDelayMillis = 15000;

    /**
     * Posted by showDialog and removed in dismissDialog. The timeout only dismisses; it does not
     * advance the queue.
     */
    public final Runnable dismissRunnable = this::onDismissTimeout;

    public final void onDismissTimeout() {
        dismissDialog();
    }

    /**
     * Ids already queued. Nothing here clears the set, not even reset, so a repeated id is skipped
     * for the life of the process.
     */
    public final Set<Long> shownUggrIds = new HashSet<>();

    public static FullServerGiftManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        showing = false;
        pendingEntities.clear();
        dismissDialog();
    }

    public final void dismissDialog() {
        // Cancels any pending timeout first, so an old timer cannot close a dialog shown later.
        handler.removeCallbacks(dismissRunnable);
        if (dialogRef != null) {
            FullServerGiftDialog dialog = dialogRef.get();
            if (dialog != null) dialog.dismiss();
            dialogRef = null;
        }
    }

    public final void showDialog(FullServerGiftEntity entity) {
        Activity activity = ActivityTracker.getActiveActivity();
        // With no active activity the entity is dropped and the queue moves on.
        if (activity == null) {
            showNextQueued();
            return;
        }
        RoomStartEntity roomStartEntity = RoomManager.getInstance().getRoomStart();
        // Counts as in a room when start info exists and RoomStateUtils says it is not closed.
        boolean isInRoom = roomStartEntity != null && !RoomStateUtils.isRoomClosed(roomStartEntity);

        // Room screens get an event instead of a dialog, and the next entry starts right away.
        if (activity instanceof RoomController || isInRoom) {
            RoomFullGiftEvent event = new RoomFullGiftEvent(entity);
            EventBus.getDefault().post(event);
            showNextQueued();
        } else if (activity instanceof MainActivity) {
            Dialog dialog = new FullServerGiftDialog(activity, entity);
            dialog.show();
            // Here showing stays true after the dialog appears. The next entry waits until
            // showNextQueued is called.
            dialogRef = new WeakReference<>((FullServerGiftDialog) dialog);
            // 设置15秒后自动消失
            handler.removeCallbacks(dismissRunnable);
            handler.postDelayed(dismissRunnable, dismissDelayMillis);
        } else {
            // Any other activity skips the entry.
            showNextQueued();
        }
    }

    /**
     * Stores the uggr id of the list's last element. An exception, such as on an empty list, is
     * printed and ignored.
     */
    public final void saveLastUggrid(List<FullServerGiftEntity> entities) {
        try {
            FullServerGiftEntity last = entities.get(entities.size() - 1);
            InstallSp.getInstance().setUggrid(last.getUggrId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public synchronized void enqueue(FullServerGiftEntity entity) {
        // If an entity is already in flight, the new one waits in pendingEntities.
        if (showing) {
            pendingEntities.add(entity);
        } else {
            showing = true;
            loadEntityAsync(entity, new ApiCallback<FullServerGiftEntity>() {
                @Override
                public void onSuccess(int code, String exception, FullServerGiftEntity data) {
                    showDialog(data);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Failure clears the flag but leaves pendingEntities alone. Waiting entries
                    // start only when another enqueue or showNextQueued call comes in.
                    showing = false;
                }
            });
        }
    }

    /**
     * Avatars load through RxSchedulers.applySchedulers(), and the result comes back through
     * onSuccess with code 0 and an empty message.
     */
    public static void loadEntityAsync(FullServerGiftEntity entity, ApiCallback<FullServerGiftEntity> callback) {
        // defer makes avatar loading run at subscription time, under the schedulers set by
        // RxSchedulers.applySchedulers(), rather than during this call.
        Observable.defer(() -> prepareAvatars(entity))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<FullServerGiftEntity>() {
                    @Override
                    public void onNext(FullServerGiftEntity data) {
                        callback.onSuccess(0, "", data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
    }

    /**
     * Fills avatar1 for the sender and avatar2 for the receiver, each only when that user is
     * present. Then it wraps the same entity in a one-item Observable.
     */
    public static Observable prepareAvatars(FullServerGiftEntity entity) {
        UserInfoSimpleEntity sendUser = entity.getUserInfoSend();
        if (sendUser != null) {
            entity.avatar1 = FileDownloadHelper.loadAvatarBitmap(sendUser.getCompressAvatar(), sendUser.getGender());
        }
        UserInfoSimpleEntity recvUser = entity.getUserInfoGet();
        if (recvUser != null) {
            entity.avatar2 = FileDownloadHelper.loadAvatarBitmap(recvUser.getCompressAvatar(), recvUser.getGender());
        }
        return Observable.just(entity);
    }

    public synchronized void showList(List<FullServerGiftEntity> list) {
        Logger3.log("showFullServerGiftDialog: %s", CollectionUtils.size(list));
        if (CollectionUtils.isNotEmpty(list)) {
            // Runs before any filtering, so the saved id also covers entries whose gift lookup
            // later fails or that turn out to be duplicates.
            saveLastUggrid(list);

            // 检查全服礼物是否在礼物缓存，否则网络请求获取
            for (FullServerGiftEntity entity : list) {
                // A cache hit enqueues at once, while a miss enqueues later from the network
                // callback. Shown order can therefore differ from list order.
                GiftItemEntity giftItemEntity = GiftListManager.getInstance().getGiftById(entity.getgId());
                if (giftItemEntity != null) {
                    Logger3.log("全服礼物：%s", giftItemEntity.getgName());
                    entity.giftItem = giftItemEntity;

                    long uggrId = entity.getUggrId();
                    // Adding the id before enqueue makes a second entry with the same uggr id only
                    // log and stop.
                    if (!shownUggrIds.contains(uggrId)) {
                        shownUggrIds.add(uggrId);
                        enqueue(entity);
                    } else {
                        Logger3.log("重复礼物：%s", uggrId);
                    }
                } else {
                    RoomRequests.getGiftInfo(entity.getgId(), new ApiCallback<GiftItemEntity>() {
                        @Override
                        public void onSuccess(int code, String exception, GiftItemEntity data) {
                            // A successful response with null data drops the entry silently.
                            if (data != null) {
                                entity.giftItem = data;
                                long uggrId = entity.getUggrId();
                                if (!shownUggrIds.contains(uggrId)) {
                                    shownUggrIds.add(uggrId);
                                    enqueue(entity);
                                } else {
                                    Logger3.log("重复礼物：%s", uggrId);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Failures are only logged. The id is not recorded, so the same uggr
                            // id can still show if it arrives again.
                            Logger3.log("error gid: %s", entity.getgId());
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the current dialog and flag, then enqueues the oldest waiting entity, and enqueue
     * sets showing again. An empty backlog leaves showing false.
     */
    public synchronized void showNextQueued() {
        dismissDialog();
        showing = false;
        if (CollectionUtils.isNotEmpty(pendingEntities)) {
            FullServerGiftEntity entity = pendingEntities.remove(0);
            enqueue(entity);
        }
    }
}
