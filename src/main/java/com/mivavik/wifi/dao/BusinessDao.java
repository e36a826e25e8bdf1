/*
 * greenDAO mapping between Business objects and the BUSINESS SQLite table. createTable and
 * dropTable manage the schema, and bindValues writes an entity into an insert or update statement.
 * The readEntity methods and readKey build or refill entities from a cursor, and
 * updateKeyAfterInsert stores the new row id. All of these rely on one column order, _id, TYPE,
 * START_TIME, END_TIME, URL, STORE_PATH at index 0 to 5, and the Properties ordinals use the same
 * numbers.
 */
package com.mivavik.wifi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class BusinessDao extends AbstractDao<Business, Long> {
    public static final String TABLENAME = "BUSINESS";

    public BusinessDao(DaoConfig config) {
        super(config);
    }

    public BusinessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // _id is AUTOINCREMENT, so an insert whose id is left unbound gets its key chosen by
        // SQLite.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BUSINESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"START_TIME\" INTEGER," +
                "\"END_TIME\" INTEGER," +
                "\"URL\" TEXT," +
                "\"STORE_PATH\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"BUSINESS\"").toString());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Business entity) {
        // Statement indices are one-based, one above the column index. Because clearBindings runs
        // first, each null field that the checks below skip stays bound as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, (long) entity.getType());
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.longValue());
        }
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime.longValue());
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        String storePath = entity.getStorePath();
        if (storePath != null) {
            stmt.bindString(6, storePath);
        }
    }

    @Override
    public Long getKey(Business entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Business readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, so a query that puts
        // other columns first can still be read. With offset 3, for example, TYPE is read from
        // column 4.
        return new Business(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)),
                cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, Business entity, int offset) {
        // Same mapping as the constructor form, but it refills an existing object, so a NULL
        // column sets that field back to null.
        Long endTime = null;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setType(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)));
        if (!cursor.isNull(offset + 3)) {
            endTime = Long.valueOf(cursor.getLong(offset + 3));
        }
        entity.setEndTime(endTime);
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStorePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(Business entity, long rowId) {
        // The row id that SQLite returned becomes the entity's id, so the caller's object carries
        // its key after the insert.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Each ordinal is the column index used above. The order of declaration here has no effect,
     * but the numbers must match the table.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public static final Property EndTime = new Property(3, Long.class, "endTime", false, "END_TIME");
        public static final Property StorePath = new Property(5, String.class, "storePath", false, "STORE_PATH");
        public static final Property Type = new Property(1, Integer.TYPE, "type", false, "TYPE");
        public static final Property Url = new Property(4, String.class, "url", false, "URL");
    }
}
