package com.valvitec.redshop.bean;

/**
 * Reply to the keeper detail request of the mine tab: on code "0", data is the keeper with the
 * shop's name, head image and WeChat open id.
 */
public class MineUserInfo {

    private String code;
    private String msg;
    private UserInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
