package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live SDK's ZegoRoomMessage: a chat message sent to a room. The field
 * names are what a JSON copy of the message carries.
 */
public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public String content;
    public long messageID;
    public int messageType;
    public int messageCategory;
}
