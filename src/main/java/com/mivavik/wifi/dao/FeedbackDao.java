package com.mivavik.wifi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO mapping for FEEDBACK. Column order _id, EMAIL, CONTENT, CATEGORY, SUBMIT_DATE.
 */
public class FeedbackDao extends AbstractDao<Feedback, Long> {
    public static final String TABLENAME = "FEEDBACK";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public static final Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public static final Property Submit_date = new Property(4, String.class, "submit_date", false, "SUBMIT_DATE");
    }

    public FeedbackDao(DaoConfig config) {
        super(config);
    }

    public FeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"FEEDBACK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EMAIL\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"CATEGORY\" TEXT," +
                "\"SUBMIT_DATE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK\"");
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Feedback entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        bindString(stmt, 2, entity.getEmail());
        bindString(stmt, 3, entity.getContent());
        bindString(stmt, 4, entity.getCategory());
        bindString(stmt, 5, entity.getSubmit_date());
    }

    @Override
    public Long getKey(Feedback entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Feedback readEntity(Cursor cursor, int offset) {
        return new Feedback(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Feedback entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubmit_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(Feedback entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
}
