/*
 * Implements the location contract by forwarding every startLoc call to a GaoDeLocationUtil built
 * once for the given context.
 */
package com.valvitec.redshop.utils.loc;

import android.content.Context;

public class LocationUtils implements LocationInter {

    private LocationInter locationInter;

    public LocationUtils(Context context) {
        locationInter = new GaoDeLocationUtil(context);
    }

    @Override
    public void startLoc(LocationListener locationListener) {
        locationInter.startLoc(locationListener);
    }
}
