package com.valvitec.redshop.bean;

/**
 * Reply to the captcha login: on code "0", data is the signed-in keeper with its token and
 * shop.
 */
public class ProtocolLogin {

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
