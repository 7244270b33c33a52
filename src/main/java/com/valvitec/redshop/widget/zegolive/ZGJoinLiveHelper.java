package com.valvitec.redshop.widget.zegolive;

import com.valvitec.redshop.bean.JoinLiveUserInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;

/**
 * The viewers who have joined the anchor's video call (co-hosting), over the room of
 * ZGBaseHelper.
 */
public class ZGJoinLiveHelper {

    private static ZGJoinLiveHelper instance;

    private final ArrayList<JoinLiveUserInfo> hasJoinedUsers = new ArrayList<>();

    public static synchronized ZGJoinLiveHelper sharedInstance() {
        if (instance == null) {
            instance = new ZGJoinLiveHelper();
        }
        return instance;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return ZGBaseHelper.sharedInstance().getZegoLiveRoom();
    }

    public ArrayList<JoinLiveUserInfo> getHasJoinedUsers() {
        return hasJoinedUsers;
    }

    /**
     * Forgets the joined viewers, when the anchor leaves.
     */
    public void resetJoinLiveAudienceList() {
        hasJoinedUsers.clear();
    }
}
