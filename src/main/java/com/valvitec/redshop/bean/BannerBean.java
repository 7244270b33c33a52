/*
 * Holds one banner entry, a URL plus a flag saying whether it is a video, and lets it travel in a
 * Parcel.
 */
package com.valvitec.redshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {
    public String url;
    public boolean isVideo;

    public BannerBean(String url, boolean isVideo) {
        this.url = url;
        this.isVideo = isVideo;
    }

    protected BannerBean(Parcel in) {
        url = in.readString();
        // The flag goes into the parcel as one byte, 1 for true and 0 for false. The read order
        // must match writeToParcel: string first, then byte.
        isVideo = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
