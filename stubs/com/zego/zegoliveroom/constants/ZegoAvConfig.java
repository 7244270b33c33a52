package com.zego.zegoliveroom.constants;

/**
 * Stand-in for the Zego live SDK's ZegoAvConfig: the capture and encoding settings of a
 * published stream. No video is captured or encoded here, so they are only kept.
 */
public class ZegoAvConfig {

    private final int level;
    private int captureWidth;
    private int captureHeight;
    private int encodeWidth;
    private int encodeHeight;
    private int bitrate;
    private int fps;

    /** A preset quality level. */
    public ZegoAvConfig(int level) {
        this.level = level;
    }

    public void setVideoCaptureResolution(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        this.encodeWidth = width;
        this.encodeHeight = height;
    }

    /** In bits per second. */
    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }
}
