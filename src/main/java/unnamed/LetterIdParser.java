package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.letter.LetterConstants;
import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.dao.entities.DBLetterMessage;
import com.bramelix.yingsi.core.sp.LetterSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Session keys (skey) of the letters and the ids they carry. A private session's key joins the two
 * users' ids, smaller first ("100001_100002"), so both sides share one key; a group session's key
 * is "g_" and the group id. Where a key can't be read the id returned is INVALID_ID.
 * Also makes the local messages of a session, numbered on from the account's last number (kept
 * with its chat token in LetterSp, so that no number repeats under the token), and turns messages
 * into the rows the letter store keeps and back.
 */
public class LetterIdParser {

    public static final int INVALID_ID = -99;

    private static final Pattern PRIVATE_KEY = Pattern.compile("(\\d+)_(\\d+)");
    private static final Pattern GROUP_KEY = Pattern.compile("g_(\\d+)");

    private static int loginUid;

    /**
     * Takes the logged-in user, whose id private keys are read against.
     */
    public static synchronized void init() {
        loginUid = UserInfoSp.getInstance().getUid();
    }

    public static synchronized void clear() {
        loginUid = 0;
    }

    private static synchronized int getLoginUid() {
        if (loginUid == 0) {
            loginUid = UserInfoSp.getInstance().getUid();
        }
        return loginUid;
    }

    /**
     * The private session key of the logged-in user and userId.
     */
    public static String toLetterId(int userId) {
        int self = getLoginUid();
        return Math.min(self, userId) + "_" + Math.max(self, userId);
    }

    public static boolean isPrivateSessionId(String sessionId) {
        return sessionId != null && PRIVATE_KEY.matcher(sessionId).matches();
    }

    public static boolean isGroupSessionId(String sessionId) {
        return sessionId != null && GROUP_KEY.matcher(sessionId).matches();
    }

    /**
     * The other user of a private session ("100001_100002" read by 100001 gives 100002; a session
     * with oneself gives one's own id). INVALID_ID for any other key.
     */
    public static int parseUserId(String sessionId) {
        if (!isPrivateSessionId(sessionId)) {
            return INVALID_ID;
        }
        Matcher m = PRIVATE_KEY.matcher(sessionId);
        m.matches();
        try {
            int first = Integer.parseInt(m.group(1));
            int second = Integer.parseInt(m.group(2));
            return first == getLoginUid() ? second : first;
        } catch (NumberFormatException e) {
            return INVALID_ID;
        }
    }

    /**
     * The group of a group session ("g_35" gives 35). INVALID_ID for any other key.
     */
    public static int parseGroupId(String sessionId) {
        if (!isGroupSessionId(sessionId)) {
            return INVALID_ID;
        }
        try {
            return Integer.parseInt(sessionId.substring(2));
        } catch (NumberFormatException e) {
            return INVALID_ID;
        }
    }

    private static synchronized long nextMessageId() {
        // Local ids stay below CHAT_SEND_MAX_ID, so sending adds the chat token to them.
        long messageId = LetterSp.getInstance().getLastMessageId() % (LetterConstants.CHAT_SEND_MAX_ID - 1) + 1;
        LetterSp.getInstance().setLastMessageId(messageId);
        return messageId;
    }

    private static LetterMessage newMessage(int type, String sessionId, int fromUid, int toUid, LetterContent content) {
        LetterMessage message = new LetterMessage(type, content);
        message.sessionId = sessionId;
        message.messageId = nextMessageId();
        message.fromUserId = fromUid;
        message.toUserId = toUid;
        message.time = System.currentTimeMillis();
        message.sendStatus = LetterConstants.STATUS_SENDING;
        return message;
    }

    /**
     * A text message from the logged-in user; attr carries the text's highlights.
     */
    public static LetterMessage createMessage(String sessionId, int toUid, String text, String attr) {
        LetterContent content = new LetterContent();
        content.text = text;
        content.attr = attr;
        return newMessage(LetterConstants.TYPE_TEXT, sessionId, getLoginUid(), toUid, content);
    }

    /**
     * The local message that keeps the other user's profile at the top of a session: its time 0
     * sorts it before every letter.
     */
    public static LetterMessage createUserInfoMessage(String sessionId, int fromUid, int toUid, UserInfoEntity otherUserInfo) {
        LetterContent content = new LetterContent();
        content.otherUserInfo = otherUserInfo;
        LetterMessage message = newMessage(LetterConstants.TYPE_LOCAL_OTHER_USER_INFO, sessionId, fromUid, toUid, content);
        message.time = 0;
        message.sendStatus = LetterConstants.STATUS_SUCCESS;
        return message;
    }

    /**
     * The row kept for a message in the logged-in user's store: the content goes into body as JSON
     * and its text into text; a message of one's own counts as read.
     */
    public static DBLetterMessage toDBLetterMessage(LetterMessage message) {
        int self = getLoginUid();
        LetterContent content = message.content;
        return new DBLetterMessage(null, self, message.sessionId, message.messageId, message.messageServerId,
                message.type, message.fromUserId, message.toUserId, content == null ? null : content.text,
                new Gson().toJson(content), message.noText, message.time, message.fromUserId == self,
                message.sendStatus);
    }

    public static LetterMessage fromDbMessage(DBLetterMessage row) {
        LetterMessage message = new LetterMessage(row.getType(), new Gson().fromJson(row.getBody(), LetterContent.class));
        message.sessionId = row.getSession_id();
        message.messageId = row.getMessage_id();
        message.messageServerId = row.getServer_message_id();
        message.fromUserId = row.getFrom_uid();
        message.toUserId = row.getTo_uid();
        if (row.getNoText() != null) {
            message.noText = row.getNoText();
        }
        message.time = row.getTime();
        message.sendStatus = row.getSend_status();
        message.dbId = row.getId();
        return message;
    }
}
