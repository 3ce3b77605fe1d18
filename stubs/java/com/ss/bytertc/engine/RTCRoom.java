// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.RTCRoom). There is no RTC server
// here: joining always succeeds and the room handler hears the local user's join (state 0, as a
// first join) and leave on the main thread; no remote users or streams ever appear. A room message
// reaches the other rooms of the same id joined in this process, and the sender hears the result;
// a backend's server-side message reaches them too. Where the setting xgq.stub.relay names the
// stand-in backend (see com.ixriza.xgq.stub.server.Relay), a room joins there instead, and room
// messages, its own and the backend's, reach the rooms of phones in other processes joined there.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

import com.ixriza.xgq.stub.server.Relay;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.type.RTCRoomStats;

public class RTCRoom {
    private static final Set<RTCRoom> joined = new CopyOnWriteArraySet<>();
    private static final AtomicLong messageIds = new AtomicLong();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String roomId;
    private IRTCRoomEventHandler handler;
    private String userId;
    private long joinedAt;
    /** This room's member at the relay while joined there, else null. */
    private volatile String member;

    RTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig roomConfig) {
        if (userId != null) {
            return -2;
        }
        userId = userInfo.getUid();
        joinedAt = SystemClock.elapsedRealtime();
        if (Relay.address() == null) {
            joined.add(this);
        } else {
            final String m = member = "rtc/" + roomId + "/" + userId;
            Relay.call("join/" + m, "");
            Relay.poll(m, () -> m == member, (from, message) -> {
                final IRTCRoomEventHandler h = handler;
                if (h != null) {
                    main.post(() -> h.onRoomMessageReceived(from, message));
                }
            });
        }
        final IRTCRoomEventHandler h = handler;
        final String uid = userId;
        if (h != null) {
            main.post(() -> h.onRoomStateChanged(roomId, uid, 0, "{\"join_type\":0,\"elapsed\":0}"));
        }
        return 0;
    }

    public int leaveRoom() {
        if (userId == null) {
            return 0;
        }
        userId = null;
        joined.remove(this);
        final String m = member;
        member = null;
        if (m != null) {
            Relay.call("leave/" + m, "");
        }
        final RTCRoomStats stats = new RTCRoomStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        final IRTCRoomEventHandler h = handler;
        if (h != null) {
            main.post(() -> h.onLeaveRoom(stats));
        }
        return 0;
    }

    public void destroy() {
        leaveRoom();
        handler = null;
    }

    /** Sends a text to everyone else in the room; the result (200 sent, -1 not in the room) comes to this room's handler. */
    public long sendRoomMessage(String message) {
        final long id = messageIds.incrementAndGet();
        final String from = userId;
        for (RTCRoom other : joined) {
            final IRTCRoomEventHandler h = other.handler;
            if (from != null && other != this && roomId.equals(other.roomId) && h != null) {
                main.post(() -> h.onRoomMessageReceived(from, message));
            }
        }
        if (from != null && member != null) {
            Relay.call("send/rtc/" + roomId, from + "\n" + message);
        }
        final IRTCRoomEventHandler own = handler;
        if (own != null) {
            main.post(() -> own.onRoomMessageSendResult(id, from != null ? 200 : -1));
        }
        return id;
    }

    /**
     * The RTC service's server-side room message (a backend's call, not the SDK's): the text reaches
     * everyone in the room of this id joined in this process, or at the relay, but the user it is
     * sent for.
     */
    public static void sendServerMessage(String roomId, String fromUid, String message) {
        for (RTCRoom other : joined) {
            final IRTCRoomEventHandler h = other.handler;
            if (roomId.equals(other.roomId) && !fromUid.equals(other.userId) && h != null) {
                other.main.post(() -> h.onRoomMessageReceived(fromUid, message));
            }
        }
        Relay.send("rtc/" + roomId, fromUid, message);
    }

    public int updateToken(String token) {
        return 0;
    }

    public int setUserVisibility(boolean enable) {
        return 0;
    }

    public int publishStream(MediaStreamType type) {
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        return 0;
    }

    public int subscribeStream(String uid, MediaStreamType type) {
        return 0;
    }

    public int unsubscribeStream(String uid, MediaStreamType type) {
        return 0;
    }

    public int pauseAllSubscribedStream(PauseResumeControlMediaType mediaType) {
        return 0;
    }

    public int resumeAllSubscribedStream(PauseResumeControlMediaType mediaType) {
        return 0;
    }
}
