/*
 * A serializable record of one red-packet grab: the amount, the time, the best-luck flag, and the
 * grabber's nickname and avatar. Each value is kept as the raw string received and is only read
 * and written through plain accessors.
 */
package com.valvitec.redshop.shops.protocol;

import java.io.Serializable;

/**
 * 红包领取记录
 */
public class GrabRedBean implements Serializable {

    /**
     * Stored as text, so a caller that sums or compares amounts must parse it first.
     */
    private String grab_money;//领取的红包的金额
    private String grab_time;//成功领取的时间
    /**
     * Stored as a plain string, and no code here gives its values a meaning.
     */
    private String if_biggest;//手气最佳标记
    private String nick_name;//领取者昵称
    private String user_logo;//领取者头像

    public String getGrab_money() {
        return grab_money;
    }

    public String getGrab_time() {
        return grab_time;
    }

    public String getIf_biggest() {
        return if_biggest;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setGrab_money(String grab_money) {
        this.grab_money = grab_money;
    }

    public void setGrab_time(String grab_time) {
        this.grab_time = grab_time;
    }

    public void setIf_biggest(String if_biggest) {
        this.if_biggest = if_biggest;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

}
