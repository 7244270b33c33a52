package com.zego.zegoliveroom.callback.im;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/**
 * Stand-in for the Zego live SDK's message callback: messages that other members of the room
 * sent, and changes of its members.
 */
public interface IZegoIMCallback {
    void onUserUpdate(ZegoUserState[] userList, int updateType, String roomID);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList);

    void onUpdateOnlineCount(String roomID, int onlineCount);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList);
}
