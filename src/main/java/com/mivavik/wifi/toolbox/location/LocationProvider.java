package com.mivavik.wifi.toolbox.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.mivavik.wifi.WMApplication;

import java.util.List;

/**
 * The device's last known location (the newest fix of any provider), used to place hotspot
 * sessions. Null without permission or without a fix.
 */
public class LocationProvider {

    private static LocationProvider instance;

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    private LocationProvider() {
    }

    public Location getLastLocation() {
        Context context = WMApplication.getInstance();
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        List<String> providers = manager.getAllProviders();
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // This provider is not usable; the others are still asked.
            }
        }
        return best;
    }
}
