/*
 * Wraps one product's detail reply: code and msg carry the outcome, and data holds a single
 * GoodsInfoBean.
 */
package com.valvitec.redshop.bean.goods;

/**
 * Reply of a product's detail: code "0" is success, data the product.
 */
public class GoodsInfoResponse {

    private String code;
    private String msg;
    /**
     * data stays null until set; nothing here ties it to code.
     */
    private GoodsInfoBean data;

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

    public GoodsInfoBean getData() {
        return data;
    }

    public void setData(GoodsInfoBean data) {
        this.data = data;
    }
}
