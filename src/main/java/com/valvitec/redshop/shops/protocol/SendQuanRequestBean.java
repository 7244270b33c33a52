/*
 * Holds the coupon amount and note for a cash-coupon grant and builds the signed map sent by
 * SendQuanRequest.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 发放代金券的请求参数
 */
public class SendQuanRequestBean extends BaseRequestBean {

    /**
     * Sent as text exactly as set, with no parsing or range check here.
     */
    public String cash_coupon_money;
    public String cash_coupon_notes;
    public SendQuanRequestBean() {
        super();
    }

    /**
     * 创建请求包
     */
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> bodys = createBaseParamsHashMap();

        // Unset fields go into the map as null values.
        bodys.put("cash_coupon_money", cash_coupon_money);
        bodys.put("cash_coupon_notes", cash_coupon_notes);

        // Signed after both coupon fields are in the map.
        bodys.put("signature", this.computeSigInfo(bodys).getSignature());

        return bodys;
    }
}
