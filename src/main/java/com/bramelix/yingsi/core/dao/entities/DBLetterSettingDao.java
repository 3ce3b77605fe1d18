package com.bramelix.yingsi.core.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LETTER_SETTING".
 */
public class DBLetterSettingDao extends AbstractDao<DBLetterSetting, Long> {

    public static final String TABLENAME = "LETTER_SETTING";

    /**
     * Properties of entity DBLetterSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Login_uid = new Property(1, int.class, "login_uid", false, "LOGIN_UID");
        public final static Property Session_id = new Property(2, String.class, "session_id", false, "SESSION_ID");
        public final static Property Receive_level = new Property(3, int.class, "receive_level", false, "RECEIVE_LEVEL");
    }

    public DBLetterSettingDao(DaoConfig config) {
        super(config);
    }

    public DBLetterSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LETTER_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_UID\" INTEGER NOT NULL ," + // 1: login_uid
                "\"SESSION_ID\" TEXT ," + // 2: session_id
                "\"RECEIVE_LEVEL\" INTEGER NOT NULL );"); // 3: receive_level
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLetterSetting entity) {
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
        stmt.bindLong(4, entity.getReceive_level());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLetterSetting entity) {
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
        stmt.bindLong(4, entity.getReceive_level());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLetterSetting readEntity(Cursor cursor, int offset) {
        DBLetterSetting entity = new DBLetterSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // login_uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session_id
            cursor.getInt(offset + 3) // receive_level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLetterSetting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogin_uid(cursor.getInt(offset + 1));
        entity.setSession_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceive_level(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLetterSetting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLetterSetting entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLetterSetting entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
