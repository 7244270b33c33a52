package com.zego.zegoliveroom.callback.im;

/**
 * Stand-in for the Zego live SDK's callback of a sent room message: errorCode 0 means sent.
 */
public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
