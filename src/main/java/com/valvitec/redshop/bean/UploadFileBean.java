package com.valvitec.redshop.bean;

/**
 * Reply to a file upload: on code "0", data is the address of the stored file, which the forms
 * send back as the image or video field.
 */
public class UploadFileBean {

    private String code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
