/*
 * Maps YingsiPost objects to the YINGSI_POST table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. The bindValues overloads write an entity into statement parameters
 * 1 to 3, and readKey and readEntity read it back from a cursor at a given offset, in the same id,
 * json, uid order. After an insert, the generated row id is written back into the entity, so
 * getKey and hasKey then see it.
 */
package com.bramelix.yingsi.core.dao.entities;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class YingsiPostDao extends AbstractDao<YingsiPost, Long> {
    public static final String TABLENAME = "YINGSI_POST";

    public YingsiPostDao(DaoConfig config) {
        super(config);
    }

    public YingsiPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table is created only when absent, so repeated calls do not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here (id, json, uid) must match the parameter indexes in bindValues,
        // the cursor offsets in readEntity and the ordinals in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"YINGSI_POST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSON\" TEXT," + // 1: json
                "\"UID\" INTEGER NOT NULL );"); // 2: uid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YINGSI_POST\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, YingsiPost entity) {
        // Clearing first means a null id or json leaves its parameter as SQL NULL instead of
        // keeping a value from the previous entity. A null id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
        // uid is a primitive int and its column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getUid());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, YingsiPost entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getUid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset + 0, and a NULL there yields a null Long instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public YingsiPost readEntity(Cursor cursor, int offset) {
        YingsiPost entity = new YingsiPost(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
                cursor.getInt(offset + 2) // uid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, YingsiPost entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getInt(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(YingsiPost entity, long rowId) {
        // Stores the row id SQLite assigned, for example 42, in the entity so later updates and
        // deletes use it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Uid = new Property(2, int.class, "uid", false, "UID");
    }

    @Override
    public Long getKey(YingsiPost entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(YingsiPost entity) {
        return entity.getId() != null;
    }
}
