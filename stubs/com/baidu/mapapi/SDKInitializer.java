package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer. The real one loads the native map engine and
 * checks the app key with Baidu's servers; this stand-in's map draws no tiles and calls no
 * server, so there is nothing to load.
 */
public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
