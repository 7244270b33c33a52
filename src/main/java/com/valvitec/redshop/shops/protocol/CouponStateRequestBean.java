/*
 * Signed parameters shared by CouponOpenRequest and CouponCancelRequest. It carries one
 * cash_coupon_id, which starts as an empty string rather than null.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: CouponStateRequestBean
 */
public class CouponStateRequestBean extends BaseRequestBean {
    public String cash_coupon_id="";

    /**
     * Adds cash_coupon_id to the base map, then signs and appends the signature as the last entry.
     */
    public HashMap<String, String> getParamsHashMap(){
        HashMap<String, String> tParams = createBaseParamsHashMap();
        tParams.put("cash_coupon_id", cash_coupon_id);
        tParams.put("signature", computeSigInfo(tParams).getSignature());
        return tParams;
    }
}
