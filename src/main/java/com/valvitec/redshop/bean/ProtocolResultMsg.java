package com.valvitec.redshop.bean;

/**
 * Envelope of any reply (code and msg) as the token interceptor reads it, to spot an expired
 * token by its code.
 */
public class ProtocolResultMsg {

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
