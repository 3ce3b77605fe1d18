package com.bramelix.yingsi.core.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LETTER_SESSION".
 */
public class DBLetterSessionDao extends AbstractDao<DBLetterSession, Long> {

    public static final String TABLENAME = "LETTER_SESSION";

    /**
     * Properties of entity DBLetterSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Session_id = new Property(1, String.class, "session_id", false, "SESSION_ID");
        public final static Property Session_type = new Property(2, int.class, "session_type", false, "SESSION_TYPE");
        public final static Property Receiver_id = new Property(3, int.class, "receiver_id", false, "RECEIVER_ID");
        public final static Property Sender_id = new Property(4, int.class, "sender_id", false, "SENDER_ID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property Unread_count = new Property(8, int.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Send_status = new Property(9, int.class, "send_status", false, "SEND_STATUS");
        public final static Property Is_delete = new Property(10, int.class, "is_delete", false, "IS_DELETE");
        public final static Property Login_uid = new Property(11, int.class, "login_uid", false, "LOGIN_UID");
    }

    public DBLetterSessionDao(DaoConfig config) {
        super(config);
    }

    public DBLetterSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LETTER_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" TEXT ," + // 1: session_id
                "\"SESSION_TYPE\" INTEGER NOT NULL ," + // 2: session_type
                "\"RECEIVER_ID\" INTEGER NOT NULL ," + // 3: receiver_id
                "\"SENDER_ID\" INTEGER NOT NULL ," + // 4: sender_id
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"TEXT\" TEXT ," + // 6: text
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 8: unread_count
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 9: send_status
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 10: is_delete
                "\"LOGIN_UID\" INTEGER NOT NULL );"); // 11: login_uid
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLetterSession entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(2, session_id);
        }
        stmt.bindLong(3, entity.getSession_type());
        stmt.bindLong(4, entity.getReceiver_id());
        stmt.bindLong(5, entity.getSender_id());
        stmt.bindLong(6, entity.getType());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getUnread_count());
        stmt.bindLong(10, entity.getSend_status());
        stmt.bindLong(11, entity.getIs_delete());
        stmt.bindLong(12, entity.getLogin_uid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLetterSession entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(2, session_id);
        }
        stmt.bindLong(3, entity.getSession_type());
        stmt.bindLong(4, entity.getReceiver_id());
        stmt.bindLong(5, entity.getSender_id());
        stmt.bindLong(6, entity.getType());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getUnread_count());
        stmt.bindLong(10, entity.getSend_status());
        stmt.bindLong(11, entity.getIs_delete());
        stmt.bindLong(12, entity.getLogin_uid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLetterSession readEntity(Cursor cursor, int offset) {
        DBLetterSession entity = new DBLetterSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // session_id
            cursor.getInt(offset + 2), // session_type
            cursor.getInt(offset + 3), // receiver_id
            cursor.getInt(offset + 4), // sender_id
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
            cursor.getLong(offset + 7), // time
            cursor.getInt(offset + 8), // unread_count
            cursor.getInt(offset + 9), // send_status
            cursor.getInt(offset + 10), // is_delete
            cursor.getInt(offset + 11) // login_uid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLetterSession entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSession_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession_type(cursor.getInt(offset + 2));
        entity.setReceiver_id(cursor.getInt(offset + 3));
        entity.setSender_id(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setUnread_count(cursor.getInt(offset + 8));
        entity.setSend_status(cursor.getInt(offset + 9));
        entity.setIs_delete(cursor.getInt(offset + 10));
        entity.setLogin_uid(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLetterSession entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLetterSession entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLetterSession entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
