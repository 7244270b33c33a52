package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK's CameraUpdate: a change of the map's centre and/or zoom (a
 * null target or a NaN zoom leaves that part as it is). Made by {@link CameraUpdateFactory}.
 */
public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
