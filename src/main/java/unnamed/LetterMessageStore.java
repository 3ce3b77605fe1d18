/*
 * Reads and writes letter messages for the logged-in user in the local greenDAO database. Every
 * method except getLetterMessageDao and refreshSessions returns early when no user is logged in,
 * giving an empty list, null or 0 where a value is expected. Each query, update and delete filters
 * by the uid from UserInfoSp. insertMessages and saveOrUpdateMessage also refresh the affected
 * sessions through LetterSessionManager.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.letter.LetterConstants;
import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.bo.letter.server.ServerLetterMessage;
import com.bramelix.yingsi.core.dao.entities.DBLetterMessage;
import com.bramelix.yingsi.core.dao.entities.DBLetterMessageDao;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LetterMessageStore {
    public static void deleteMessage(String sessionId, long messageId) {
        if (!AccountApi.isLogin()) return;

        // Ids of zero or less are ignored. The delete matches uid, session and local message id,
        // and runs as one SQL delete without detaching entities the DAO may already hold in
        // memory.
        if (messageId <= 0) {
            return;
        }

        int uid = UserInfoSp.getInstance().getUid();

        getLetterMessageDao()
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Session_id.eq(sessionId),
                        DBLetterMessageDao.Properties.Message_id.eq(messageId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteMessageByServerId(String sessionId, String messageId) {
        if (!AccountApi.isLogin()) return;

        // Only a null server id is ignored; an empty string still runs the delete. Matching is on
        // uid, session and server message id.
        if (messageId == null) {
            return;
        }

        int uid = UserInfoSp.getInstance().getUid();

        getLetterMessageDao()
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Session_id.eq(sessionId),
                        DBLetterMessageDao.Properties.Server_message_id.eq(messageId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static DBLetterMessageDao getLetterMessageDao() {
        DatabaseHolder databaseHolder = DatabaseHolder.getInstance();
        return databaseHolder.getLetterMessageDao();
    }

    /**
     * Returns which of the given server message ids already have a stored row for the current
     * user, each at most once because of DISTINCT, in the order the cursor yields them. When
     * CollectionUtils.isEmpty reports the set empty, an empty list is returned without querying.
     */
    public static List<String> queryExistingServerIds(Set<String> senderChecks) {
        if (!AccountApi.isLogin()) return new ArrayList<>();

        if (CollectionUtils.isEmpty(senderChecks)) {
            return new ArrayList<>();
        }

        int uid = UserInfoSp.getInstance().getUid();
        Database db = getLetterMessageDao().getDatabase();
        List<String> list = new ArrayList<>(senderChecks);

        // Quotes inside the ids are doubled so they stay inside the SQL string literals
        StringBuffer stringBuffer = new StringBuffer();
        // The first id is written before the loop with no leading comma; the emptiness check above
        // guarantees it exists. With ids a'b and c the list becomes 'a''b','c'.
        stringBuffer.append("'").append(String.valueOf(list.get(0)).replace("'", "''")).append("'");
        for (int i = 1, size = list.size(); i < size; i++) {
            stringBuffer.append(",").append("'").append(String.valueOf(list.get(i)).replace("'", "''")).append("'");
        }

        String sql = "SELECT DISTINCT " + DBLetterMessageDao.Properties.Server_message_id.columnName +
                " FROM " +
                "LETTER_MESSAGE" +
                " WHERE " +
                DBLetterMessageDao.Properties.Server_message_id.columnName + " IN (" + stringBuffer.toString() + ")" +
                " AND " +
                DBLetterMessageDao.Properties.Login_uid.columnName + " = ?";

        Logger3.log("exit query sql: " + sql);

        List<String> rtnList = new ArrayList<>();
        // The uid is bound as a string parameter while the ids are inlined. Column 0 is the only
        // selected column, and the cursor is closed after the loop.
        Cursor cursor = db.rawQuery(sql, new String[] {uid + ""});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rtnList.add(cursor.getString(0));
            }
            cursor.close();
        }

        Logger3.log("exit list: " + rtnList);
        return rtnList;
    }

    /**
     * Returns the session's newest letter (the local profile card is none), or null when there is
     * none or the session id is empty.
     */
    public static DBLetterMessage getLastMessage(String sessionId) {
        if (!AccountApi.isLogin()) return null;

        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }

        Logger3.log("getLastLetterMessage: " + sessionId);

        int uid = UserInfoSp.getInstance().getUid();
        // Sorting by Time descending with limit 1 picks the newest row; if several rows share that
        // time, the database decides which one is returned.
        List<DBLetterMessage> list = getLetterMessageDao()
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Session_id.eq(sessionId),
                        DBLetterMessageDao.Properties.Type.notEq(LetterConstants.TYPE_LOCAL_OTHER_USER_INFO)
                )
                .orderDesc(DBLetterMessageDao.Properties.Time)
                .offset(0)
                .limit(1)
                .build()
                .list();

        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }

        return null;
    }

    public static List<DBLetterMessage> getMessages(String sessionId, int offset, int pageSize) {
        if (!AccountApi.isLogin()) return new ArrayList<>();

        if (TextUtils.isEmpty(sessionId)) {
            return new ArrayList<>();
        }

        int uid = UserInfoSp.getInstance().getUid();
        // Pages count back from the newest message: offset 0 with pageSize 20 gives the 20 newest,
        // and offset 20 gives the 20 before them.
        List<DBLetterMessage> list = getLetterMessageDao()
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Session_id.eq(sessionId)
                )
                .orderDesc(DBLetterMessageDao.Properties.Time)
                .offset(offset)
                .limit(pageSize)
                .build()
                .list();

        if (!CollectionUtils.isEmpty(list)) {
            // Each page is fetched newest first and reversed in place, so it is returned oldest to
            // newest.
            Collections.reverse(list);
            return list;
        }

        return new ArrayList<>();
    }

    public static long countUnreadMessages(String sessionId) {
        if (!AccountApi.isLogin()) return 0;

        if (TextUtils.isEmpty(sessionId)) {
            return 0;
        }

        int uid = UserInfoSp.getInstance().getUid();
        // Counts rows whose Read_status is false; markSessionRead is what sets them to read.
        return getLetterMessageDao()
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Session_id.eq(sessionId),
                        DBLetterMessageDao.Properties.Read_status.eq(false)
                )
                .buildCount()
                .count();
    }

    public static void insertMessages(List<DBLetterMessage> list) {
        if (!AccountApi.isLogin()) return;

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        AbstractDao dao = getLetterMessageDao();
        Logger3.log("insertMessage: " + list.get(0).toString());
        // insertInTx runs all the inserts in one transaction, and false tells greenDAO not to
        // write generated keys back onto the entities. Only the first message is logged.
        dao.insertInTx(list, false);
        // Collecting the session ids in a set refreshes each session once, even when many messages
        // share it.
        Set<String> sessionChecks = new HashSet<>();
        for (DBLetterMessage msg : list) {
            sessionChecks.add(msg.getSession_id());
        }
        refreshSessions(sessionChecks);
    }

    /**
     * Has no login check of its own. Each session is saved or updated. For private session ids the
     * parsed user id is kept when positive, and all kept ids are fetched in one fetchUserInfoList
     * call after the loop; that call is skipped when none were found.
     */
    public static void refreshSessions(Set<String> sessionChecks) {
        List<Integer> uidList = new ArrayList<>();
        for (String sessionId : sessionChecks) {
            Logger3.log("insertMessage update session: " + sessionId);
            LetterSessionManager.saveOrUpdateSession(sessionId);
            if (LetterIdParser.isPrivateSessionId(sessionId)) {
                int uid = LetterIdParser.parseUserId(sessionId);
                if (uid > 0) {
                    uidList.add(uid);
                }
            }
        }
        if (!uidList.isEmpty()) {
            UserInfoCache.fetchUserInfoList(uidList);
        }
    }

    public static void saveOrUpdateMessage(LetterMessage letterMessage) {
        if (!AccountApi.isLogin()) return;

        if (letterMessage == null) return;
        Logger3.log("saveOrUpdateMessage: " + letterMessage.sessionId + " - " + letterMessage.messageId);
        String sessionId = letterMessage.sessionId;
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao dao = getLetterMessageDao();
        // Deleting any row with the same uid, session and local message id before the insert makes
        // this a replace, so calling it twice for one message leaves one row.
        dao.queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(loginUid),
                        DBLetterMessageDao.Properties.Session_id.eq(sessionId),
                        DBLetterMessageDao.Properties.Message_id.eq(letterMessage.messageId)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DBLetterMessage dbLetterMessage = LetterIdParser.toDBLetterMessage(letterMessage);

        dao.insert(dbLetterMessage);

        // Only the session is refreshed here; unlike insertMessages, no user info is fetched.
        LetterSessionManager.saveOrUpdateSession(sessionId);
    }

    public static void markSessionRead(String sessionId) {
        if (!AccountApi.isLogin()) return;

        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        int loginUid = UserInfoSp.getInstance().getUid();
        Database database = getLetterMessageDao().getDatabase();
        String sql = "UPDATE " + "LETTER_MESSAGE" + " SET " +
                DBLetterMessageDao.Properties.Read_status.columnName + " = ?" +
                " WHERE " +
                DBLetterMessageDao.Properties.Login_uid.columnName + " = ?" +
                " AND " +
                DBLetterMessageDao.Properties.Session_id.columnName + " = ? ";
        // Sets Read_status to 1, the integer form of true, on every message of the session for
        // this user, so countUnreadMessages then returns 0 for it. The values are bound in the
        // order of the placeholders.
        database.execSQL(sql, new Object[] {
                1, loginUid, sessionId
        });
    }

    /**
     * The row is found by uid and local message id only, not by session. If there is no row,
     * nothing changes. serverMessageId is stored as the server message id.
     */
    public static void updateSendResult(long messageId, String serverMessageId, long time, int sendStatus) {
        if (!AccountApi.isLogin()) return;

        int uid = UserInfoSp.getInstance().getUid();
        AbstractDao dao = getLetterMessageDao();
        // unique() returns null when no row matches; greenDAO throws if more than one row matches
        // the uid and message id.
        DBLetterMessage db = (DBLetterMessage) dao
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Message_id.eq(messageId)
                )
                .unique();
        if (db != null) {
            db.setSend_status(sendStatus);
            db.setServer_message_id(serverMessageId);
            db.setTime(time);
            dao.update(db);
        }
    }

    public static void updateMessageFromServer(LetterMessage letterMessage, ServerLetterMessage serverLetterMessage, int sendStatus) {
        if (!AccountApi.isLogin()) return;

        // Without a server message, the row gets the local time and the JSON of the local content,
        // and its server id becomes an empty string. With one, the time comes from the sender, the
        // id from msgId, and the body is rebuilt from the server body with the local image path
        // copied over, so the stored image path is kept.
        long time = letterMessage.time;
        String messageId = "";
        Gson gson = new Gson();
        String body = gson.toJson(letterMessage.content);
        if (serverLetterMessage != null) {
            time = serverLetterMessage.sender.time;
            messageId = serverLetterMessage.msgId;

            LetterContent content = new LetterContent(serverLetterMessage.body);
            content.localImagePath = letterMessage.content.localImagePath;
            body = gson.toJson(content);
        }

        Logger3.log("body: " + body);

        int uid = UserInfoSp.getInstance().getUid();
        AbstractDao dao = getLetterMessageDao();
        DBLetterMessage db = (DBLetterMessage) dao
                .queryBuilder()
                .where(
                        DBLetterMessageDao.Properties.Login_uid.eq(uid),
                        DBLetterMessageDao.Properties.Message_id.eq(letterMessage.messageId)
                )
                .unique();
        if (db != null) {
            db.setSend_status(sendStatus);
            db.setServer_message_id(messageId);
            db.setTime(time);
            db.setBody(body);
            dao.update(db);
        }
    }

    public static void resetSendingStatus() {
        if (!AccountApi.isLogin()) return;

        int uid = UserInfoSp.getInstance().getUid();
        Database database = getLetterMessageDao().getDatabase();
        // The update covers all sessions of the current user, not just one session.
        String sql = "UPDATE " + "LETTER_MESSAGE" + " SET " +
                DBLetterMessageDao.Properties.Send_status.columnName + " = ?" +
                " WHERE " +
                DBLetterMessageDao.Properties.Login_uid.columnName + " = ?" +
                " AND " +
                DBLetterMessageDao.Properties.Send_status.columnName + " = ? ";
        // Messages of this user still in send status 2 are set to send status 1
        database.execSQL(sql, new Object[] {
                1, uid, 2
        });
    }
}
