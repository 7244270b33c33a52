/*
 * Reply to the pay-order call. Besides code and msg from BaseResponse, Gson fills the amount,
 * callback URL, order id, order type and pay sequence, all kept as strings behind plain getters
 * and setters.
 */
package com.valvitec.redshop.wallet.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class PayOrderR extends BaseResponse {

    /**
     * These names must match the reply's JSON keys, because Gson maps fields by name.
     */
    private String amount;
    private String callbackurl; // 回调URL
    private String orderid;
    private String ordertype;
    private String payseq;

    public String getAmount() {
        return amount;
    }

    public String getCallbackurl() {
        return callbackurl;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getPayseq() {
        return payseq;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCallbackurl(String callbackurl) {
        this.callbackurl = callbackurl;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPayseq(String payseq) {
        this.payseq = payseq;
    }

}
