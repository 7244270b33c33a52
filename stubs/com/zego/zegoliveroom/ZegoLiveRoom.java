package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Zego live SDK's ZegoLiveRoom. Zego's live-streaming servers and the camera and
 * microphone are not rebuilt: rooms live in this process only. Logging in (after setUser) answers
 * success with no streams, and starting to publish answers publish state 0, each through its
 * callback on the main looper. A room or big-room message is confirmed to its sender's callback
 * and delivered to the message callback of every other ZegoLiveRoom logged into the same room in
 * this process; like the real SDK, the sender does not get its own message back. Whenever a user
 * joins or leaves a room, its members are told its online count (everyone logged in, the anchor
 * too). Preview, camera, microphone and playing calls only keep their state. Nothing reaches the
 * room from outside, so kick-outs, join requests and stream updates are never raised.
 */
public class ZegoLiveRoom {

    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static String userID;
    private static String userName;
    private static long nextMessageID = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String roomID;
    private String roomUserID;
    private String roomUserName;
    private ZegoAvConfig avConfig;
    private boolean audienceCreateRoom;
    private boolean userStateUpdate;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoIMCallback imCallback;
    private View previewView;
    private boolean previewing;
    private String publishingStreamID;
    private final Set<String> playingStreams = new HashSet<>();
    private boolean cameraEnabled = true;
    private boolean micEnabled = true;
    private boolean frontCam = true;
    private boolean aecEnabled;

    /** Who logs in to rooms from now on; set before loginRoom. */
    public static boolean setUser(String userID, String userName) {
        ZegoLiveRoom.userID = userID;
        ZegoLiveRoom.userName = userName;
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        this.avConfig = config;
        return true;
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.audienceCreateRoom = audienceCreateRoom;
        this.userStateUpdate = userStateUpdate;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        this.roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        this.publisherCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        this.imCallback = callback;
    }

    /**
     * Joins the room as the user given to setUser. False (and no callback) without a user or
     * while already in a room.
     */
    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (userID == null || this.roomID != null) {
            return false;
        }
        this.roomID = roomID;
        this.roomUserID = userID;
        this.roomUserName = userName;
        List<ZegoLiveRoom> members = ROOMS.get(roomID);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(roomID, members);
        }
        members.add(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
                }
            }
        });
        countOnline(roomID);
        return true;
    }

    /** Leaves the room, stopping publishing and playing; callbacks not yet run are dropped. */
    public boolean logoutRoom() {
        if (roomID != null) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(roomID);
            }
            countOnline(roomID);
        }
        roomID = null;
        publishingStreamID = null;
        playingStreams.clear();
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    public boolean setPreviewView(View view) {
        this.previewView = view;
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    /** Publishes the stream; false outside a room. */
    public boolean startPublishing(final String streamID, String title, int flag) {
        if (roomID == null) {
            return false;
        }
        publishingStreamID = streamID;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        publishingStreamID = null;
        return true;
    }

    /** Plays a stream of the room into the view; false outside a room. */
    public boolean startPlayingStream(String streamID, View view) {
        if (roomID == null) {
            return false;
        }
        playingStreams.add(streamID);
        return true;
    }

    /** False if the stream was not being played. */
    public boolean stopPlayingStream(String streamID) {
        return playingStreams.remove(streamID);
    }

    /** No join request reaches this stand-in, so there is never one to answer. */
    public boolean respondInviteJoinLiveReq(int seq, int result) {
        return false;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean enableAEC(boolean enable) {
        aecEnabled = enable;
        return true;
    }

    /** Sends a chat message to the room; false outside a room. */
    public boolean sendRoomMessage(int type, int category, String content,
                                   final IZegoRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        final String room = roomID;
        final ZegoRoomMessage message = new ZegoRoomMessage();
        message.fromUserID = roomUserID;
        message.fromUserName = roomUserName;
        message.content = content;
        message.messageID = nextMessageID++;
        message.messageType = type;
        message.messageCategory = category;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendRoomMessage(0, room, message.messageID);
                }
            }
        });
        for (final ZegoLiveRoom member : others()) {
            member.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (member.imCallback != null && room.equals(member.roomID)) {
                        member.imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{message});
                    }
                }
            });
        }
        return true;
    }

    /** Sends a message through the room's big-room channel; false outside a room. */
    public boolean sendBigRoomMessage(int type, int category, String content,
                                      final IZegoBigRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        final String room = roomID;
        final ZegoBigRoomMessage message = new ZegoBigRoomMessage();
        message.fromUserID = roomUserID;
        message.fromUserName = roomUserName;
        message.content = content;
        message.messageID = String.valueOf(nextMessageID++);
        message.messageType = type;
        message.messageCategory = category;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendBigRoomMessage(0, room, message.messageID);
                }
            }
        });
        for (final ZegoLiveRoom member : others()) {
            member.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (member.imCallback != null && room.equals(member.roomID)) {
                        member.imCallback.onRecvBigRoomMessage(room, new ZegoBigRoomMessage[]{message});
                    }
                }
            });
        }
        return true;
    }

    /** Tells each member of the room how many users are in it now. */
    private static void countOnline(final String room) {
        List<ZegoLiveRoom> members = ROOMS.get(room);
        if (members == null) {
            return;
        }
        final int count = members.size();
        for (final ZegoLiveRoom member : members) {
            member.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (member.imCallback != null && room.equals(member.roomID)) {
                        member.imCallback.onUpdateOnlineCount(room, count);
                    }
                }
            });
        }
    }

    /** The other members of this one's room. */
    private List<ZegoLiveRoom> others() {
        List<ZegoLiveRoom> others = new ArrayList<>(ROOMS.get(roomID));
        others.remove(this);
        return others;
    }
}
