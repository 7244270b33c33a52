package com.valvitec.redshop.map;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.map.ui.MapLocationActivity;

/**
 * Opens the map screens of the older chain.
 */
public class MapLauncher {

    private static MapLauncher instance;

    private MapLauncher() {
    }

    public static synchronized MapLauncher getInstance() {
        if (instance == null) {
            instance = new MapLauncher();
        }
        return instance;
    }

    /**
     * Picking the shop's place on the map (MapLocationActivity), for a result: the chosen place as
     * a LocationData in the extra "myloc".
     */
    public void openLocationPicker(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MapLocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
