package com.valvitec.redshop.bean;

/**
 * Reply to starting or stopping a live broadcast: code "0" is success, msg the server's message.
 */
public class LiveTypeBean {

    private String code;
    private String msg;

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
}
