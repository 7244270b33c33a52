package com.valvitec.redshop.bean;

/**
 * Reply of a request whose only result is its outcome: code "0" is success and msg the
 * server's message, shown to the user either way.
 */
public class BaseResultBean {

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
