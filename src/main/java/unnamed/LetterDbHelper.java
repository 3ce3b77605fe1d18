package unnamed;

import com.bramelix.yingsi.core.bo.letter.LetterConstants;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.bo.letter.LetterSession;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterSendResult;
import com.bramelix.yingsi.core.bo.letter.server.ServerLetterMessage;
import com.bramelix.yingsi.core.dao.entities.DBLetterSession;
import com.bramelix.yingsi.core.dao.entities.DBLetterSetting;
import com.bramelix.yingsi.core.dao.entities.DBLetterSettingDao;
import com.bramelix.yingsi.core.events.letter.LetterMessageSendStatusChangeEvent;
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent;
import com.bramelix.yingsi.core.sp.SystemConfigSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter screens' view of the local store: sessions as LetterSession, the do-not-disturb flag
 * per session (receive level 1, kept in DBLetterSetting), sending a message and the session now
 * open on screen.
 */
public class LetterDbHelper {

    /** The key of the chat now on screen, null when none is open. */
    private static volatile String currentSessionKey;

    public static String getCurrentSessionKey() {
        return currentSessionKey;
    }

    public static void setCurrentSessionKey(String sessionKey) {
        currentSessionKey = sessionKey;
    }

    /** The private sessions, latest first. */
    public static List<LetterSession> queryAllSessions() {
        return toLetterSessions(LetterSessionManager.getPrivateSessions());
    }

    /** The group sessions, latest first. */
    public static List<LetterSession> getAllSessions() {
        return toLetterSessions(LetterSessionManager.getGroupSessions());
    }

    private static List<LetterSession> toLetterSessions(List<DBLetterSession> list) {
        List<LetterSession> sessions = new ArrayList<>();
        for (DBLetterSession db : list) {
            LetterSession session = new LetterSession();
            session.sessionId = db.getSession_id();
            session.sessionUid = db.getReceiver_id();
            session.letterContent = db.getText();
            session.lastTime = db.getTime();
            session.unreadCount = db.getUnread_count();
            session.isDelete = db.getIs_delete() == 1;
            sessions.add(session);
        }
        return sessions;
    }

    /** Hides the session here and on the server until a new message comes. */
    public static void deleteSession(String sessionId) {
        LetterSessionManager.deleteSession(sessionId);
        GroupLetterApi.removeSession(sessionId);
        AppEventBus.getDefault().post(new UpdateLetterSessionListEvent());
    }

    /** After the user blocks uid, the private session with them goes. */
    public static void onUserBlocked(long uid) {
        deleteSession(LetterIdParser.toLetterId((int) uid));
    }

    public static boolean isHelperSession(String sessionId) {
        return LetterIdParser.parseUserId(sessionId) == SystemConfigSp.getInstance().getHelperSessionUid();
    }

    private static DBLetterSetting findSetting(String sessionId) {
        return DatabaseHolder.getInstance().getLetterSettingDao().queryBuilder()
                .where(DBLetterSettingDao.Properties.Login_uid.eq(UserInfoSp.getInstance().getUid()),
                        DBLetterSettingDao.Properties.Session_id.eq(sessionId))
                .build().unique();
    }

    public static boolean isDisremind(String sessionId) {
        if (!AccountApi.isLogin()) return false;
        DBLetterSetting setting = findSetting(sessionId);
        return setting != null && setting.getReceive_level() == 1;
    }

    public static void setDisremind(String sessionId, boolean disremind) {
        if (!AccountApi.isLogin()) return;
        DBLetterSettingDao dao = DatabaseHolder.getInstance().getLetterSettingDao();
        DBLetterSetting setting = findSetting(sessionId);
        if (setting == null) {
            dao.insert(new DBLetterSetting(null, UserInfoSp.getInstance().getUid(), sessionId, disremind ? 1 : 0));
        } else {
            setting.setReceive_level(disremind ? 1 : 0);
            dao.update(setting);
        }
    }

    /**
     * Stores a new message of the logged-in user and sends it; an image is uploaded first, on a
     * thread of its own. A local-only message (the other user's profile) is only stored.
     */
    public static void send(LetterMessage message) {
        LetterMessageStore.saveOrUpdateMessage(message);
        if (message.type == LetterConstants.TYPE_LOCAL_OTHER_USER_INFO) {
            return;
        }
        if (message.type == LetterConstants.TYPE_IMAGE) {
            new Thread(new ImageLetterUploader(message)).start();
        } else {
            sendMessage(message);
        }
    }

    /**
     * Sends a stored message. The stored copy takes the server's id, time and body when it is
     * accepted and is marked failed otherwise; either way LetterMessageSendStatusChangeEvent
     * tells the chat.
     */
    public static void sendMessage(LetterMessage message) {
        GroupLetterApi.sendMessage(message, new ApiCallback<HttpLetterSendResult>() {
            @Override
            public void onSuccess(int code, String msg, HttpLetterSendResult data) {
                ServerLetterMessage serverMessage = data == null ? null : data.msgData;
                LetterMessageStore.updateMessageFromServer(message, serverMessage, LetterConstants.STATUS_SUCCESS);
                if (serverMessage != null) {
                    message.messageServerId = serverMessage.msgId;
                    message.time = serverMessage.sender.time;
                }
                onSendStatus(message, LetterConstants.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(Throwable throwable) {
                updateSendStatus(message.messageId, message.time, LetterConstants.STATUS_FAILURE);
                onSendStatus(message, LetterConstants.STATUS_FAILURE);
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    private static void onSendStatus(LetterMessage message, int status) {
        message.sendStatus = status;
        LetterSessionManager.saveOrUpdateSession(message.sessionId);
        AppEventBus.getDefault().post(new LetterMessageSendStatusChangeEvent(message, status));
        AppEventBus.getDefault().post(new UpdateLetterSessionListEvent());
    }

    public static void updateSendStatus(long messageId, long time, int sendStatus) {
        LetterMessageStore.updateSendResult(messageId, "", time, sendStatus);
    }
}
