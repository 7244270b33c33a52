package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the Zego live SDK's login callback: errorCode 0 means logged in; the streams
 * already in the room come with it.
 */
public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
