/*
 * Reads and updates private-message records in a local database for the logged-in user. Lookups
 * return null when no one is logged in, or when the session id is null or empty.
 */
package unnamed

import com.bramelix.yingsi.core.dao.entities.DBLetterMessage
import com.bramelix.yingsi.core.dao.entities.DBLetterMessageDao
import com.bramelix.yingsi.core.sp.UserInfoSp

/**
 * 私信管理
 *
 */
object LetterMessageManager {

    private val letterMessageDao: DBLetterMessageDao = DatabaseHolder.getInstance().letterMessageDao

    /**
     * 查找私信记录
     */
    fun findSessionMessage(sessionId: String?): DBLetterMessage? {
        if (!AccountApi.isLogin()) {
            return null
        }
        if (sessionId == null || sessionId.isEmpty()) {
            return null
        }
        val login_uid = UserInfoSp.getInstance().uid
        // Matches this user's uid, the session and type -1001; limit(1) leaves unique() at most
        // one row to return.
        return letterMessageDao.queryBuilder()
            .where(
                DBLetterMessageDao.Properties.Login_uid.eq(login_uid),
                DBLetterMessageDao.Properties.Session_id.eq(sessionId),
                DBLetterMessageDao.Properties.Type.eq(-1001)
            )
            .limit(1)
            .build()
            .unique() as DBLetterMessage?
    }

    /**
     * 保存私信
     */
    fun saveMessage(message: DBLetterMessage?) {
        if (message == null) return
        // Updates an existing row only; a null message is ignored.
        letterMessageDao.update(message)
    }

}
