package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Main-thread handler shared by the PK views: every message it handles goes to each registered
 * callback. 1001 counts the remaining seconds down (arg1), 1002 ends the countdown, 1004 carries
 * a status entity, 1007 the chosen PK config.
 */
public class RoomPkHandler extends Handler {
    private final CopyOnWriteArrayList<Handler.Callback> callbacks = new CopyOnWriteArrayList<>();

    public RoomPkHandler() {
        super(Looper.getMainLooper());
    }

    public void addCallback(Handler.Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        for (Handler.Callback callback : callbacks) {
            callback.handleMessage(msg);
        }
        if (msg.what == 1001) {
            int left = msg.arg1 - 1;
            RoomPkManager.getInstance().setRemainingSeconds(left);
            if (left >= 0) {
                sendMessageDelayed(obtainMessage(1001, left, 0), 1000L);
            } else {
                sendEmptyMessage(1002);
            }
        }
    }

    public void sendPkProgress(RoomPkStatusEntity data) {
        sendMessage(obtainMessage(1004, data));
    }

    public void onConfigSelected(RoomPkConfigEntity config) {
        sendMessage(obtainMessage(1007, config));
    }

    public void sendPkEnd() {
        sendEmptyMessage(1002);
    }

    /** Starts the countdown from the status' remaining seconds. */
    public void scheduleUpdate(RoomPkStatusEntity data) {
        if (data != null) {
            sendMessage(obtainMessage(1001, data.getDiffTime(), 0));
        }
    }

    public void cancelUpdates() {
        removeMessages(1001);
    }

    public void stopUpdates() {
        removeMessages(1001);
        removeMessages(1002);
    }
}
