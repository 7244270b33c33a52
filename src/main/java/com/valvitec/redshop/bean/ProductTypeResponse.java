package com.valvitec.redshop.bean;

import java.util.List;

/**
 * Reply of the platform's product categories: code "0" is success, data the first-level
 * categories with their children.
 */
public class ProductTypeResponse {

    private String code;
    private String msg;
    private List<ProductTypeBean> data;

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

    public List<ProductTypeBean> getData() {
        return data;
    }

    public void setData(List<ProductTypeBean> data) {
        this.data = data;
    }
}
