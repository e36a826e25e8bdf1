package com.mivavik.wifi.dao;

import de.greenrobot.dao.Property;

/**
 * The first argument is the column index in BUSINESS and must match the DAO's offsets. The order
 * of the declarations does not matter. Id is the primary key, stored as _id.
 */
public class BusinessDao$Properties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
    public static final Property EndTime = new Property(3, Long.class, "endTime", false, "END_TIME");
    public static final Property StorePath = new Property(5, String.class, "storePath", false, "STORE_PATH");
    public static final Property Type = new Property(1, Integer.TYPE, "type", false, "TYPE");
    public static final Property Url = new Property(4, String.class, "url", false, "URL");
}
