/*
 * Database open helper that keeps greenDAO's DevOpenHelper behaviour, including on upgrade;
 * DbManager opens the "wifimaster" database through it.
 */
package com.mivavik.wifi.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivavik.wifi.dao.DaoMaster.DevOpenHelper;

public class DbOpenHelper extends DevOpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cf) {
        super(context, name, cf);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades run exactly what the parent DevOpenHelper does.
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
