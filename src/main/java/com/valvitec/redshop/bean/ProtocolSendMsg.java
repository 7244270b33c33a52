package com.valvitec.redshop.bean;

/**
 * Reply to the SMS verification-code request: code "0" means the code was sent, msg is shown.
 */
public class ProtocolSendMsg {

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
