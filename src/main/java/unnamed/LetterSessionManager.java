/*
 * Keeps the per-account letter session table in step with stored messages. saveOrUpdateSession
 * classifies an id as private or group and routes it to a create-or-update method. That method
 * reads the last message and unread count from LetterMessageStore, inserts a row if none exists,
 * copies preview, sender, time and status onto the row, and writes it back. Every query is scoped
 * to the logged-in uid from UserInfoSp. Deletion only flags a row with is_delete, so a later save
 * revives it. The two list methods return undeleted sessions of one type, newest first.
 */
package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterSession;
import com.bramelix.yingsi.core.dao.entities.DBLetterMessage;
import com.bramelix.yingsi.core.dao.entities.DBLetterSession;
import com.bramelix.yingsi.core.dao.entities.DBLetterSessionDao;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 信件会话管理器
 */
public class LetterSessionManager {
    public static DBLetterSessionDao getDao() {
        return DatabaseHolder.getInstance()
                .getLetterSessionDao();
    }

    /**
     * Builds the one-line text shown for a session from its last message. A null message gives an
     * empty string, and any type not handled below falls back to getNoText.
     */
    public static String getSessionPreview(DBLetterMessage lastMessage) {
        // 如果消息为空，返回空字符串
        if (lastMessage == null) {
            return "";
        }
        
        int type = lastMessage.getType();
        
        if (type == 28) {
            return "相亲房间开启啦，快来一起耍";
        }
        if (type == 1) {
            return lastMessage.getText();
        }
        if (type == 2) {
            return "[图片]";
        }
        
        if (type == 3) {
            return "[视频]";
        }

        if (type == 21) {
            return "[用户名片]";
        }

        // For these types the body is parsed as LetterContent JSON. Any exception, such as
        // malformed JSON or a null parse result, yields the fixed system-message label.
        if (type == -1000 || type == 6 || type == 7){
            try{
                String bodyStr = lastMessage.getBody();
                LetterContent letterContent = new Gson().fromJson(bodyStr, LetterContent.class);
                return letterContent.getText();
            }catch (Exception e){
                return "系统消息";
            }
        }


        // A non-empty text wins over the title, and an empty text falls back to the title. A parse
        // failure gives the fixed picture-and-text label.
        if (type == 26 || type == 27 || type == 101 || type == 102 || type == 103 || type == 104) {
            try{
                String bodyStr = lastMessage.getBody();
                LetterContent letterContent = new Gson().fromJson(bodyStr, LetterContent.class);
                if (!TextUtils.isEmpty(letterContent.getText())){
                    return letterContent.getText();
                }
                return letterContent.getTitle();
            }catch (Exception e){
                return "[图文]";
            }
        }

        if(type == 25){
            return "[打赏消息]";
        }
        
        return lastMessage.getNoText();
    }

    /**
     * 删除用户会话
     */
    public static boolean deleteSession(String sessionId) {
        if (!AccountApi.isLogin()) {
            return false;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        // 标记删除
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao<DBLetterSession, Long> dao = getDao();
        QueryBuilder<DBLetterSession> queryBuilder = dao.queryBuilder();
        queryBuilder
                .where(DBLetterSessionDao.Properties.Login_uid.eq(loginUid), DBLetterSessionDao.Properties.Session_id.eq(sessionId))
                .build();
        // This is a soft delete: the row keeps its data with is_delete set to 1, which the list
        // queries exclude, and its messages are marked read. The method returns true only when a
        // row for this uid and id was found.
        DBLetterSession session = queryBuilder.unique();
        if (session != null) {
            session.setIs_delete(1);
            dao.update(session);
            LetterMessageStore.markSessionRead(sessionId);
            return true;
        }
        return false;
    }

    /**
     * Returns the current account's group sessions (Session_type 1) that are not flagged deleted,
     * newest Time first. Returns an empty list when logged out.
     */
    public static List<DBLetterSession> getGroupSessions() {
        if (!AccountApi.isLogin()) {
            return new ArrayList<>();
        }
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao<DBLetterSession, Long> dao = getDao();
        QueryBuilder<DBLetterSession> queryBuilder = dao.queryBuilder();
        queryBuilder.where(
                DBLetterSessionDao.Properties.Login_uid.eq(loginUid),
                DBLetterSessionDao.Properties.Session_type.eq(1),
                DBLetterSessionDao.Properties.Is_delete.eq(0)
        );
        queryBuilder.orderDesc(DBLetterSessionDao.Properties.Time);
        return queryBuilder.build().list();
    }

    /**
     * 查询会话
     */
    public static DBLetterSession findSession(String sessionId) {
        if (!AccountApi.isLogin()) {
            return null;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        // Matches on both the login uid and the session id, so the same id stored under another
        // account is not returned. Deleted rows are included, which lets the create-or-update
        // paths revive them.
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao<DBLetterSession, Long> dao = getDao();
        QueryBuilder<DBLetterSession> queryBuilder = dao.queryBuilder();
        DBLetterSession session = queryBuilder.where(
                DBLetterSessionDao.Properties.Login_uid.eq(loginUid),
                DBLetterSessionDao.Properties.Session_id.eq(sessionId)
        ).build().unique();
        return session;
    }

    /**
     * 获取私聊Session列表
     */
    public static List<DBLetterSession> getPrivateSessions() {
        // Same as getGroupSessions but with Session_type 0.
        if (!AccountApi.isLogin()) {
            return new ArrayList<>();
        }
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao<DBLetterSession, Long> dao = getDao();
        QueryBuilder<DBLetterSession> queryBuilder = dao.queryBuilder();
        queryBuilder.where(
                DBLetterSessionDao.Properties.Login_uid.eq(loginUid),
                DBLetterSessionDao.Properties.Session_type.eq(0),
                DBLetterSessionDao.Properties.Is_delete.eq(0)
        );
        queryBuilder.orderDesc(DBLetterSessionDao.Properties.Time);
        return queryBuilder.build().list();
    }


    /**
     * Does not check login itself; saveOrUpdateSession does that before calling. The existing row
     * and last message are read and the contact id is parsed before anything is written.
     */
    public static void createOrUpdatePrivateSession(String sessionId) {
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao<DBLetterSession, Long> dao = getDao();
        DBLetterSession session = findSession(sessionId);
        DBLetterMessage lastMessage = LetterMessageStore.getLastMessage(sessionId);
        
        // 从会话ID中解析联系人ID
        int receiverUid = LetterIdParser.parseUserId(sessionId);
        
        // The code treats -99 as an unreadable id and returns before any write, leaving an
        // existing row unchanged.
        if (receiverUid == -99) {
            Logger3.info("无法解析联系人ID，创建会话失败: "+sessionId);
            return;
        }
        
        // A new row is inserted with a null id so the table assigns one. A non-positive returned
        // id aborts; otherwise the id is set so the update below targets this row. The third
        // constructor argument is 0 here and 1 in the group path.
        if (session == null) {
            Logger3.info("创建空会话："+receiverUid + "-" + sessionId);
            // 如果是新会话，创建新实例
            session = new DBLetterSession(null, sessionId, 0, receiverUid,
                    0, 0, getSessionPreview(lastMessage), 0L, 0, 0, 0, loginUid);
            long sessionAutoId = dao.insert(session);
            if (sessionAutoId <= 0) {
                Logger3.info("创建会话失败: "+sessionId);
                return;
            }
            session.setId(sessionAutoId);
        } else{
            // An existing row is always un-flagged, so a session removed with deleteSession
            // reappears once it is saved again.
            session.setIs_delete(0);
        }

        long unreadMessageCount = LetterMessageStore.countUnreadMessages(sessionId);
        Logger3.info("sessionId unreadCount: "+unreadMessageCount);
        session.setUnread_count((int)unreadMessageCount);
        // With a last message, the row mirrors that message's type, preview, sender, time and send
        // status. With none, these are zeroed and the preview emptied, so under the descending
        // Time order such a session lists after any with a positive time.
        if (lastMessage != null) {
            // 更新最后信息
            session.setType(lastMessage.getType());
            session.setText(getSessionPreview(lastMessage));
            session.setSender_id(lastMessage.getFrom_uid());
            session.setTime(lastMessage.getTime());
            session.setSend_status(lastMessage.getSend_status());
        } else {
            // 如果没有消息，设置默认值
            session.setType(0);
            session.setText("");
            session.setSender_id(0);
            session.setTime(0);
            session.setSend_status(0);
        }
        
        dao.update(session);
        
        // Requests the contact's user info from UserInfoCache after the row is saved, passing null
        // as the second argument.
        UserInfoCache.fetchUserInfoAsync(receiverUid, null);
    }

    /**
     * Mirrors createOrUpdatePrivateSession, but parses a group id from the session id and, after
     * saving, notifies ConversationNotifier with that group id instead of fetching user info.
     */
    public static void createOrUpdateGroupSession(String sessionId) {
        int loginUid = UserInfoSp.getInstance().getUid();
        AbstractDao<DBLetterSession, Long> dao = getDao();
        DBLetterSession session = findSession(sessionId);
        DBLetterMessage lastMessage = LetterMessageStore.getLastMessage(sessionId);
        
        // 从会话ID中解析群组ID
        int receiverUid = LetterIdParser.parseGroupId(sessionId);
        
        // Same -99 check as the private path.
        if (receiverUid == -99) {
            Logger3.info("无法解析群组ID，创建会话失败: "+sessionId);
            return;
        }
        
        if (session == null) {
            Logger3.info("创建空会话："+receiverUid + "-" + sessionId);
            // 如果是新会话，创建新实例
            session = new DBLetterSession(null, sessionId, 1, receiverUid,
                    0, 0, getSessionPreview(lastMessage), 0L, 0, 0, 0, loginUid);
            long sessionAutoId = dao.insert(session);
            if (sessionAutoId <= 0) {
                Logger3.info("创建会话失败: "+sessionId);
                return;
            }
            session.setId(sessionAutoId);
        } else{
            session.setIs_delete(0);
        }

        long unreadMessageCount = LetterMessageStore.countUnreadMessages(sessionId);
        Logger3.info("sessionId unreadCount: "+unreadMessageCount);
        session.setUnread_count((int)unreadMessageCount);
        if (lastMessage != null) {
            // 更新最后信息
            session.setType(lastMessage.getType());
            session.setText(getSessionPreview(lastMessage));
            session.setSender_id(lastMessage.getFrom_uid());
            session.setTime(lastMessage.getTime());
            session.setSend_status(lastMessage.getSend_status());
        } else {
            // 如果没有消息，设置默认值
            session.setType(0);
            session.setText("");
            session.setSender_id(0);
            session.setTime(0);
            session.setSend_status(0);
        }
        
        dao.update(session);
        
        ConversationNotifier.notifyChanged(receiverUid, true, false, null);
    }


    // 创建或更新会话
    public static synchronized void saveOrUpdateSession(String sessionId) {
        if (!AccountApi.isLogin()) {
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        Logger3.info("saveOrUpdateLetterSession: "+sessionId);

        // Static synchronized locks the class, so two saves cannot interleave their
        // find-then-insert steps and create duplicate rows through this method. Ids that match
        // neither the private nor the group form are ignored.
        if (LetterIdParser.isPrivateSessionId(sessionId)) {
            Logger3.info("私聊会话");
            createOrUpdatePrivateSession(sessionId);
        } else if (LetterIdParser.isGroupSessionId(sessionId)) {
            Logger3.info("群组会话");
            createOrUpdateGroupSession(sessionId);
        }
    }

    /**
     * Saves each session in list order, re-entering the class lock already held here, then passes
     * the whole list to UserInfoCache once. An empty list returns before any work.
     */
    public static synchronized void saveOrUpdateSessions(List<LetterSession> sessions) {
        if(CollectionUtils.isEmpty(sessions)){
            return;
        }
        for (LetterSession session : sessions) {
            saveOrUpdateSession(session.sessionId);
        }

        UserInfoCache.fetchSessionUsers(sessions);
    }
}
