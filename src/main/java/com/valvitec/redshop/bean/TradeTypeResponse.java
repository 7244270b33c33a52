package com.valvitec.redshop.bean;

import java.util.List;

/**
 * Reply of the trade type request: the first-level types, each with its second_type children.
 */
public class TradeTypeResponse {

    private String code;
    private String msg;
    private List<TradeTypeBean> data;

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

    public List<TradeTypeBean> getData() {
        return data;
    }

    public void setData(List<TradeTypeBean> data) {
        this.data = data;
    }
}
