package com.valvitec.redshop.mainui.callback;

/**
 * Told when the start config that {@link com.valvitec.redshop.mainui.AppConfigManager} fetched
 * has been taken in.
 */
public interface UpdateCallback {

    void onUpdated();
}
