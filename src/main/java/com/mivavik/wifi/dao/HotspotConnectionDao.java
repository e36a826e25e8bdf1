package com.mivavik.wifi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO mapping for HOTSPOT_CONNECTION, in the entity constructor's order: _id, SSID, BSSID,
 * SEC_LEVEL, LATITUDE, LONGITUDE, OPEN_AT, CLOSE_AT, TRAFFIC_TX, TRAFFIC_RX, CONNECTED_NUMBER,
 * DESC. Every column is nullable.
 */
public class HotspotConnectionDao extends AbstractDao<HotspotConnection, Long> {
    public static final String TABLENAME = "HOTSPOT_CONNECTION";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Ssid = new Property(1, String.class, "ssid", false, "SSID");
        public static final Property Bssid = new Property(2, String.class, "bssid", false, "BSSID");
        public static final Property Sec_level = new Property(3, Integer.class, "sec_level", false, "SEC_LEVEL");
        public static final Property Latitude = new Property(4, Double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(5, Double.class, "longitude", false, "LONGITUDE");
        public static final Property OpenAt = new Property(6, Long.class, "openAt", false, "OPEN_AT");
        public static final Property CloseAt = new Property(7, Long.class, "closeAt", false, "CLOSE_AT");
        public static final Property TrafficTx = new Property(8, Long.class, "trafficTx", false, "TRAFFIC_TX");
        public static final Property TrafficRx = new Property(9, Long.class, "trafficRx", false, "TRAFFIC_RX");
        public static final Property ConnectedNumber = new Property(10, Integer.class, "connectedNumber", false, "CONNECTED_NUMBER");
        public static final Property Desc = new Property(11, String.class, "desc", false, "DESC");
    }

    public HotspotConnectionDao(DaoConfig config) {
        super(config);
    }

    public HotspotConnectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HOTSPOT_CONNECTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SSID\" TEXT," +
                "\"BSSID\" TEXT," +
                "\"SEC_LEVEL\" INTEGER," +
                "\"LATITUDE\" REAL," +
                "\"LONGITUDE\" REAL," +
                "\"OPEN_AT\" INTEGER," +
                "\"CLOSE_AT\" INTEGER," +
                "\"TRAFFIC_TX\" INTEGER," +
                "\"TRAFFIC_RX\" INTEGER," +
                "\"CONNECTED_NUMBER\" INTEGER," +
                "\"DESC\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOTSPOT_CONNECTION\"");
    }

    /** Binds a nullable column: a null value stays NULL. */
    private static void bind(SQLiteStatement stmt, int index, Object value) {
        if (value instanceof String) {
            stmt.bindString(index, (String) value);
        } else if (value instanceof Double) {
            stmt.bindDouble(index, (Double) value);
        } else if (value instanceof Number) {
            stmt.bindLong(index, ((Number) value).longValue());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HotspotConnection entity) {
        stmt.clearBindings();
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getSsid());
        bind(stmt, 3, entity.getBssid());
        bind(stmt, 4, entity.getSec_level());
        bind(stmt, 5, entity.getLatitude());
        bind(stmt, 6, entity.getLongitude());
        bind(stmt, 7, entity.getOpenAt());
        bind(stmt, 8, entity.getCloseAt());
        bind(stmt, 9, entity.getTrafficTx());
        bind(stmt, 10, entity.getTrafficRx());
        bind(stmt, 11, entity.getConnectedNumber());
        bind(stmt, 12, entity.getDesc());
    }

    @Override
    public Long getKey(HotspotConnection entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    private static Long readLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
    }

    private static Integer readInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
    }

    private static Double readDouble(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : Double.valueOf(cursor.getDouble(index));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public HotspotConnection readEntity(Cursor cursor, int offset) {
        HotspotConnection entity = new HotspotConnection();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HotspotConnection entity, int offset) {
        entity.setId(readLong(cursor, offset + 0));
        entity.setSsid(readString(cursor, offset + 1));
        entity.setBssid(readString(cursor, offset + 2));
        entity.setSec_level(readInt(cursor, offset + 3));
        entity.setLatitude(readDouble(cursor, offset + 4));
        entity.setLongitude(readDouble(cursor, offset + 5));
        entity.setOpenAt(readLong(cursor, offset + 6));
        entity.setCloseAt(readLong(cursor, offset + 7));
        entity.setTrafficTx(readLong(cursor, offset + 8));
        entity.setTrafficRx(readLong(cursor, offset + 9));
        entity.setConnectedNumber(readInt(cursor, offset + 10));
        entity.setDesc(readString(cursor, offset + 11));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLong(cursor, offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(HotspotConnection entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
}
