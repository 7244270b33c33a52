package com.valvitec.redshop.bean;

/**
 * One line of the live room's chat: who sent it and what. The field names are those of the Zego
 * SDK's ZegoRoomMessage, so received messages convert to this class through their JSON. A line
 * with an empty content shows the name alone (the system notice).
 */
public class LiveSendMessBean {

    private String fromUserID;
    private String fromUserName;
    private String content;

    public LiveSendMessBean(String fromUserID, String fromUserName, String content) {
        this.fromUserID = fromUserID;
        this.fromUserName = fromUserName;
        this.content = content;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getContent() {
        return content;
    }
}
