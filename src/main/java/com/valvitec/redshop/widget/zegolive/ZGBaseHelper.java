package com.valvitec.redshop.widget.zegolive;

import android.view.View;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

/**
 * Holds the app's one ZegoLiveRoom and the steps of the live screens over it: preview, room
 * login and logout, publishing. The user must be set with ZegoLiveRoom.setUser before login.
 */
public class ZGBaseHelper {

    private static ZGBaseHelper instance;

    private ZegoLiveRoom zegoLiveRoom;

    public static synchronized ZGBaseHelper sharedInstance() {
        if (instance == null) {
            instance = new ZGBaseHelper();
        }
        return instance;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        if (zegoLiveRoom == null) {
            zegoLiveRoom = new ZegoLiveRoom();
        }
        return zegoLiveRoom;
    }

    /**
     * Shows the camera preview in view.
     */
    public boolean startPreview(View view) {
        getZegoLiveRoom().setPreviewView(view);
        return getZegoLiveRoom().startPreview();
    }

    /**
     * Logs in to roomID with role (1 anchor); the result comes to callback. False if the login
     * could not be started.
     */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        return getZegoLiveRoom().loginRoom(roomID, role, callback);
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        getZegoLiveRoom().setZegoRoomCallback(callback);
    }

    /**
     * Publishes the preview as streamID; flag is the SDK's publish mode. False outside a room.
     */
    public boolean startPublishing(String streamID, String title, int flag) {
        return getZegoLiveRoom().startPublishing(streamID, title, flag);
    }

    /**
     * Leaves the room, stopping what it published and played.
     */
    public boolean loginOutRoom() {
        return getZegoLiveRoom().logoutRoom();
    }
}
