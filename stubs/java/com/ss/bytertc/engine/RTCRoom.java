// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.RTCRoom). There is no RTC server
// here: joining always succeeds and the room handler hears the local user's join (state 0, as a
// first join) and leave on the main thread; no remote users or streams ever appear.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.type.RTCRoomStats;

public class RTCRoom {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String roomId;
    private IRTCRoomEventHandler handler;
    private String userId;
    private long joinedAt;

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
