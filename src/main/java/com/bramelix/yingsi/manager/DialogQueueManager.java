/*
 * Shows dialogs one at a time: show() displays a dialog at once when none is up and otherwise
 * queues it. Each dismissal, or a failed show, clears the showing flag and pulls the next dialog
 * from the queue. The isShowing flag is the shared state linking these steps. show,
 * onDialogFinished and setShowing synchronize on the instance, so the check-and-queue step and the
 * clear-then-advance step do not interleave. getInstance() creates the instance lazily.
 */
package com.bramelix.yingsi.manager;

import android.content.DialogInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.Dialog2;
import unnamed.DialogUtils;
import unnamed.Logger3;

/**
 * dialog 队列管理，同一时间只显示一个 dialog，其余的排队依次显示
 */
@Deprecated
public class DialogQueueManager {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PRIORITY {}

    public static DialogQueueManager instance = null;

    public static DialogQueueManager getInstance() {
        if (instance == null) {
            synchronized (DialogQueueManager.class) {
                if (instance == null)
                    instance = new DialogQueueManager();
            }
        }
        return instance;
    }

    /**
     * Bounded to 100 entries; when the deque is full, addFirst and addLast throw
     * IllegalStateException instead of blocking.
     */
    public final LinkedBlockingDeque<Dialog2> dialogQueue = new LinkedBlockingDeque<>(100);

    public volatile boolean isShowing = false;

    public DialogQueueManager() {

    }

    /**
     * position 为 0 时放到队首，否则放到队尾
     */
    public final void addDialog(Dialog2 dialog, @PRIORITY int position) {
        // Any position other than 0 appends, so the 1 passed from show() queues dialogs in arrival
        // order.
        if (position == 0) {
            dialogQueue.addFirst(dialog);
        } else {
            dialogQueue.addLast(dialog);
        }
    }

    public final void showDialog(Dialog2 dialog) {
        setShowing(true);
        // This listener is what moves the queue on; without it the flag would stay true and every
        // later dialog would wait in the queue.
        dialog.addOnDismissListener(di -> onDialogDismissed(di));
        // A false return means the dialog was not displayed, so the finish step is called directly
        // to release the flag and move to the next queued dialog.
        if (!DialogUtils.show(dialog)) {
            // 当前 dialog 不满足显示条件时，需要恢复正常状态，然后调用下一个
            onDialogFinished();
        }
    }

    public final Dialog2 pollDialog() {
        return dialogQueue.pollFirst();
    }

    public final void onDialogDismissed(DialogInterface di) {
        onDialogFinished();
    }

    /**
     * 显示队列中的 dialog
     */
    public final void showNextDialog() {
        Logger3.log("next() - isShowing = %s", isShowing);
        Dialog2 dialog2 = pollDialog();
        // Empty queue: isShowing stays false, so the next show call shows its dialog directly.
        if (dialog2 == null) {
            Logger3.log("没有 dialog 可显示了");
            return;
        }
        showDialog(dialog2);
    }

    /**
     * The flag is cleared before polling so that, if the queue is empty, the next show() displays
     * its dialog directly. If a queued dialog also fails to show, the flow recurses through
     * showDialog until one shows or the queue empties.
     */
    public final synchronized void onDialogFinished() {
        Logger3.log("nextShow() - isShowing = %s", isShowing);
        setShowing(false);
        showNextDialog();
    }

    public final synchronized void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * 要显示的 dialog 需要通过队列管理
     */
    public synchronized void show(Dialog2 dialog2) {
        Logger3.log("show()");
        // Null dialogs are ignored and never queued.
        if (dialog2 == null) {
            Logger3.log("dialog is null");
            return;
        }
        if (isShowing) {
            Logger3.log("有 dialog 正在显示，放入队列");
            addDialog(dialog2, 1);
        } else {
            showDialog(dialog2);
        }
    }

}
