package com.valvitec.redshop.bean;

import java.util.List;

/**
 * Reply to the shop's product video list: code "0" is success, data the videos.
 */
public class VideoListBean {

    private String code;
    private String msg;
    private List<VideoBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VideoBean> getData() {
        return data;
    }
}
