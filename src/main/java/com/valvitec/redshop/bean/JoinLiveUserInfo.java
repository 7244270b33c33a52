/*
 * Carries a user who joins a live stream: user and stream ids, a name, extra info and a numeric
 * stream id. It can be written to a Parcel and rebuilt from one. The fields are public and also
 * have getters and setters, so both ways of access reach the same values.
 */
package com.valvitec.redshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinLiveUserInfo implements Parcelable {
    public String userID;
    public String streamID;
    public String userName;
    public String extraInfo;
    public int streamNID;

    /**
     * Leaves userName and extraInfo null and streamNID at 0.
     */
    public JoinLiveUserInfo(String userId, String streamId) {
        this.userID = userId;
        this.streamID = streamId;
    }

    /**
     * Like the two-argument constructor, but also sets userName. extraInfo stays null and
     * streamNID stays 0.
     */
    public JoinLiveUserInfo(String userId, String streamId, String userName) {
        this.userID = userId;
        this.streamID = streamId;
        this.userName = userName;
    }

    /**
     * Reads four strings and then an int, in exactly the order writeToParcel writes them. Changing
     * one side without the other shifts every later field.
     */
    protected JoinLiveUserInfo(Parcel in) {
        userID = in.readString();
        streamID = in.readString();
        userName = in.readString();
        extraInfo = in.readString();
        streamNID = in.readInt();
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getStreamNID() {
        return streamNID;
    }

    public void setStreamNID(int streamNID) {
        this.streamNID = streamNID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(streamID);
        dest.writeString(userName);
        dest.writeString(extraInfo);
        // The numeric id is written last, so it must also be read last.
        dest.writeInt(streamNID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JoinLiveUserInfo> CREATOR = new Creator<JoinLiveUserInfo>() {
        @Override
        public JoinLiveUserInfo createFromParcel(Parcel in) {
            return new JoinLiveUserInfo(in);
        }

        @Override
        public JoinLiveUserInfo[] newArray(int size) {
            return new JoinLiveUserInfo[size];
        }
    };
}
