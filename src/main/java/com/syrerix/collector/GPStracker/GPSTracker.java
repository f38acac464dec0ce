/*
 * Reads a cached position once when built and again on each getLocation call, asking the network
 * provider before GPS, and keeps the last fix found in location, latitude and longitude. No
 * updates are requested, so the values change only when getLocation is called again and a provider
 * returns a fix.
 */
package com.syrerix.collector.GPStracker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known position from the framework LocationManager (network first, then
 * GPS). canGetLocation tells whether either provider is enabled; without the location permission
 * the position stays as it was (0, 0 at first).
 */
public class GPSTracker {

    private final Context mContext;

    public boolean canGetLocation = false;

    public double latitude;

    public double longitude;

    private Location location;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    public Location getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return location;
        }
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // canGetLocation says whether a provider is enabled, not whether a fix was found; it is
        // set before the permission check, so it can be true while the position stays at 0, 0.
        canGetLocation = isNetworkEnabled || isGPSEnabled;
        // Either the fine or the coarse permission is enough; with neither granted, the previous
        // location is returned, which is null until a fix has been found.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        Location found = null;
        try {
            if (isNetworkEnabled) {
                found = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // GPS is asked only when the network provider is off or has no cached fix.
            if (found == null && isGPSEnabled) {
                found = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A null result leaves the earlier fix in place, so latitude and longitude keep the last
        // known values instead of dropping to zero.
        if (found != null) {
            location = found;
            latitude = found.getLatitude();
            longitude = found.getLongitude();
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
