package com.mivavik.wifi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO mapping for WIFI_INFO. Column order _id, SSID, BSSID, SEC_LEVEL, IS_HOTSPOT,
 * IS_SHIELD, CONNECT_CONUNT: bind indexes are 1-based, cursor offsets 0-based.
 */
public class WifiInfoDao extends AbstractDao<WifiInfo, Long> {
    public static final String TABLENAME = "WIFI_INFO";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Ssid = new Property(1, String.class, "ssid", false, "SSID");
        public static final Property Bssid = new Property(2, String.class, "bssid", false, "BSSID");
        public static final Property Sec_level = new Property(3, Integer.TYPE, "sec_level", false, "SEC_LEVEL");
        public static final Property Is_hotspot = new Property(4, Boolean.TYPE, "is_hotspot", false, "IS_HOTSPOT");
        public static final Property Is_shield = new Property(5, Boolean.TYPE, "is_shield", false, "IS_SHIELD");
        public static final Property Connect_conunt = new Property(6, Integer.TYPE, "connect_conunt", false, "CONNECT_CONUNT");
    }

    public WifiInfoDao(DaoConfig config) {
        super(config);
    }

    public WifiInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WIFI_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SSID\" TEXT," +
                "\"BSSID\" TEXT," +
                "\"SEC_LEVEL\" INTEGER NOT NULL ," +
                "\"IS_HOTSPOT\" INTEGER NOT NULL ," +
                "\"IS_SHIELD\" INTEGER NOT NULL ," +
                "\"CONNECT_CONUNT\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WifiInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(2, ssid);
        }
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(3, bssid);
        }
        stmt.bindLong(4, (long) entity.getSec_level());
        stmt.bindLong(5, entity.getIs_hotspot() ? 1L : 0L);
        stmt.bindLong(6, entity.getIs_shield() ? 1L : 0L);
        stmt.bindLong(7, (long) entity.getConnect_conunt());
    }

    @Override
    public Long getKey(WifiInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public WifiInfo readEntity(Cursor cursor, int offset) {
        return new WifiInfo(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getShort(offset + 4) != 0,
                cursor.getShort(offset + 5) != 0,
                cursor.getInt(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, WifiInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setSsid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBssid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSec_level(cursor.getInt(offset + 3));
        entity.setIs_hotspot(cursor.getShort(offset + 4) != 0);
        entity.setIs_shield(cursor.getShort(offset + 5) != 0);
        entity.setConnect_conunt(cursor.getInt(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(WifiInfo entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
}
