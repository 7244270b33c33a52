package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: how a {@link LocationClient}
 * locates.
 */
public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;

    /** Whether GPS fixes may be used. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * The coordinate system asked for ("bd09ll", ...). The stand-in has no Baidu conversion and
     * reports the platform's coordinates as they are.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; under 1000 means a single fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
