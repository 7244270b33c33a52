package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live SDK's ZegoBigRoomMessage: a message sent to a room through the
 * big-room channel.
 */
public class ZegoBigRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public String content;
    public String messageID;
    public int messageType;
    public int messageCategory;
}
