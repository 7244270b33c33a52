package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException: here only its result code for success, which
 * the search stand-ins answer with.
 */
public class AMapException extends Exception {

    /** AMap's result code for success. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
