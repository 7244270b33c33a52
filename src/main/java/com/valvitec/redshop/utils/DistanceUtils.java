package com.valvitec.redshop.utils;

import com.amap.api.maps.model.LatLng;

import java.util.Locale;

/**
 * Straight-line distance between two map points.
 */
public class DistanceUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Distance in metres along the earth's surface (haversine).
     */
    public static double getDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * The distance as text in kilometres with two decimals, for example "1.25km".
     */
    public static String getDistance_km(LatLng start, LatLng end) {
        return String.format(Locale.US, "%.2fkm", getDistance(start, end) / 1000);
    }
}
