package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live SDK's ZegoStreamInfo: a stream in a room and the user publishing it.
 */
public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
}
