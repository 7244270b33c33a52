package com.valvitec.redshop.shops.bean;

/**
 * 店铺的用户: one user of a shop that a red packet may be sent to.
 */
public class SendRedUserBean {

    private String user_id;// 用户id
    private String nick_name;// 昵称
    private String user_logo;// 头像
    private boolean isChecked;// 是否选中

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
