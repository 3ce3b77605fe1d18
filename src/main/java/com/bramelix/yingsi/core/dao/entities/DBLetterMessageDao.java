package com.bramelix.yingsi.core.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LETTER_MESSAGE".
 */
public class DBLetterMessageDao extends AbstractDao<DBLetterMessage, Long> {

    public static final String TABLENAME = "LETTER_MESSAGE";

    /**
     * Properties of entity DBLetterMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Login_uid = new Property(1, int.class, "login_uid", false, "LOGIN_UID");
        public final static Property Session_id = new Property(2, String.class, "session_id", false, "SESSION_ID");
        public final static Property Message_id = new Property(3, long.class, "message_id", false, "MESSAGE_ID");
        public final static Property Server_message_id = new Property(4, String.class, "server_message_id", false, "SERVER_MESSAGE_ID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property From_uid = new Property(6, int.class, "from_uid", false, "FROM_UID");
        public final static Property To_uid = new Property(7, int.class, "to_uid", false, "TO_UID");
        public final static Property Text = new Property(8, String.class, "text", false, "TEXT");
        public final static Property Body = new Property(9, String.class, "body", false, "BODY");
        public final static Property NoText = new Property(10, String.class, "noText", false, "NO_TEXT");
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
        public final static Property Read_status = new Property(12, boolean.class, "read_status", false, "READ_STATUS");
        public final static Property Send_status = new Property(13, int.class, "send_status", false, "SEND_STATUS");
    }

    public DBLetterMessageDao(DaoConfig config) {
        super(config);
    }

    public DBLetterMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LETTER_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_UID\" INTEGER NOT NULL ," + // 1: login_uid
                "\"SESSION_ID\" TEXT ," + // 2: session_id
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 3: message_id
                "\"SERVER_MESSAGE_ID\" TEXT ," + // 4: server_message_id
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"FROM_UID\" INTEGER NOT NULL ," + // 6: from_uid
                "\"TO_UID\" INTEGER NOT NULL ," + // 7: to_uid
                "\"TEXT\" TEXT ," + // 8: text
                "\"BODY\" TEXT ," + // 9: body
                "\"NO_TEXT\" TEXT ," + // 10: noText
                "\"TIME\" INTEGER NOT NULL ," + // 11: time
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 12: read_status
                "\"SEND_STATUS\" INTEGER NOT NULL );"); // 13: send_status
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLetterMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLogin_uid());

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(3, session_id);
        }
        stmt.bindLong(4, entity.getMessage_id());

        String server_message_id = entity.getServer_message_id();
        if (server_message_id != null) {
            stmt.bindString(5, server_message_id);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getFrom_uid());
        stmt.bindLong(8, entity.getTo_uid());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(10, body);
        }

        String noText = entity.getNoText();
        if (noText != null) {
            stmt.bindString(11, noText);
        }
        stmt.bindLong(12, entity.getTime());
        stmt.bindLong(13, entity.getRead_status() ? 1L : 0L);
        stmt.bindLong(14, entity.getSend_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLetterMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLogin_uid());

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(3, session_id);
        }
        stmt.bindLong(4, entity.getMessage_id());

        String server_message_id = entity.getServer_message_id();
        if (server_message_id != null) {
            stmt.bindString(5, server_message_id);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getFrom_uid());
        stmt.bindLong(8, entity.getTo_uid());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(10, body);
        }

        String noText = entity.getNoText();
        if (noText != null) {
            stmt.bindString(11, noText);
        }
        stmt.bindLong(12, entity.getTime());
        stmt.bindLong(13, entity.getRead_status() ? 1L : 0L);
        stmt.bindLong(14, entity.getSend_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLetterMessage readEntity(Cursor cursor, int offset) {
        DBLetterMessage entity = new DBLetterMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // login_uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session_id
            cursor.getLong(offset + 3), // message_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // server_message_id
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // from_uid
            cursor.getInt(offset + 7), // to_uid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // text
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // body
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // noText
            cursor.getLong(offset + 11), // time
            cursor.getShort(offset + 12) != 0, // read_status
            cursor.getInt(offset + 13) // send_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLetterMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogin_uid(cursor.getInt(offset + 1));
        entity.setSession_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage_id(cursor.getLong(offset + 3));
        entity.setServer_message_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setFrom_uid(cursor.getInt(offset + 6));
        entity.setTo_uid(cursor.getInt(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBody(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNoText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.getLong(offset + 11));
        entity.setRead_status(cursor.getShort(offset + 12) != 0);
        entity.setSend_status(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLetterMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLetterMessage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLetterMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
