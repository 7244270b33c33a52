package com.zego.zegoliveroom.callback.im;

/**
 * Stand-in for the Zego live SDK's callback of a sent big-room message: errorCode 0 means sent.
 */
public interface IZegoBigRoomMessageCallback {
    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
