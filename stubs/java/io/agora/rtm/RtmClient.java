// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm.RtmClient). There is no RTM server here:
// clients of this process log in at once, and a peer message reaches the listener of the client
// logged in under the peer's id in this same process; a peer not logged in here is unreachable.
// Where the setting xgq.stub.relay names the stand-in backend (see com.ixriza.xgq.stub.server.Relay),
// a client logs in there too: a peer logged in there from another process is reached and online,
// and its messages to this one reach the listener on the main thread.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixriza.xgq.stub.server.Relay;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RtmClient {
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    public static final int CONNECTION_CHANGE_REASON_LOGOUT = 8;
    public static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    public static final int PEER_MESSAGE_ERR_NOT_LOGGED_IN = 102;

    private static final Map<String, RtmClient> loggedIn = new ConcurrentHashMap<>();

    private final RtmClientListener listener;
    private String userId;
    /** This client's member at the relay while logged in there, else null. */
    private volatile String member;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        loggedIn.put(userId, this);
        if (Relay.address() != null) {
            final String m = member = "rtm/" + userId;
            final Handler main = new Handler(Looper.getMainLooper());
            Relay.call("join/" + m, "");
            Relay.poll(m, () -> m == member, (from, text) -> main.post(() -> {
                if (listener != null) {
                    listener.onMessageReceived(new RtmMessage(text), from);
                }
            }));
        }
        if (listener != null) {
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId != null) {
            loggedIn.remove(userId, this);
            userId = null;
            leaveRelay();
            if (listener != null) {
                listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
            }
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        if (userId == null) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(PEER_MESSAGE_ERR_NOT_LOGGED_IN, "not logged in"));
            }
            return;
        }
        RtmClient peer = peerId == null ? null : loggedIn.get(peerId);
        if (peer == null && (peerId == null || Relay.address() == null
                || Relay.call("send/rtm/" + peerId, userId + "\n" + message.getText()) == null)) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer unreachable"));
            }
            return;
        }
        if (peer != null && peer.listener != null) {
            peer.listener.onMessageReceived(new RtmMessage(message.getText()), userId);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> status = new HashMap<>();
        for (String peerId : peerIds) {
            status.put(peerId, loggedIn.containsKey(peerId) || Relay.address() != null && Relay.call("online/rtm/" + peerId, null) != null);
        }
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    public void release() {
        if (userId != null) {
            loggedIn.remove(userId, this);
            userId = null;
            leaveRelay();
        }
    }

    private void leaveRelay() {
        final String m = member;
        member = null;
        if (m != null) {
            Relay.call("leave/" + m, "");
        }
    }
}
