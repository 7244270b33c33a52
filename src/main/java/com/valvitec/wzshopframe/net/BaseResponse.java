package com.valvitec.wzshopframe.net;

/**
 * Common part of every response of the older chain: {"code": 0, "msg": "...", ...}. Code 0 is
 * success; any other code is a failure described by msg. Subclasses add the data fields of their
 * request and are filled by Gson.
 */
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
