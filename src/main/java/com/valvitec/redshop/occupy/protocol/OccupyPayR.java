/*
 * Gson target for the pay reply: besides the inherited code and message it carries callbackurl,
 * orderid, paymoney and payseq as strings copied from the JSON keys of the same names, and a
 * missing key leaves its field null.
 */
package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class OccupyPayR extends BaseResponse {

    private String callbackurl;
    private String orderid;
    private String paymoney;
    private String payseq;

    public String getCallbackurl() {
        return callbackurl;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public String getPayseq() {
        return payseq;
    }

    public void setCallbackurl(String callbackurl) {
        this.callbackurl = callbackurl;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public void setPayseq(String payseq) {
        this.payseq = payseq;
    }

}
