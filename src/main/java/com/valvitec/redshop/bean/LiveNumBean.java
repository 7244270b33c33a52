package com.valvitec.redshop.bean;

/**
 * Reply to the report of a live room's online count; the caller ignores it.
 */
public class LiveNumBean {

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
