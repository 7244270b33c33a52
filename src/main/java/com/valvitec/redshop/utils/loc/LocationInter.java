/*
 * Contract for starting a location request whose result arrives asynchronously at a
 * LocationListener.
 */
package com.valvitec.redshop.utils.loc;

public interface LocationInter {

    public void startLoc(LocationListener locationListener);
}
