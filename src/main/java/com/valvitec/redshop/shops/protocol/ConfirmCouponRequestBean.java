/*
 * Signed parameters for ConfirmCouponRequest: a single coupon_id, which is null unless the caller
 * sets it.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: ConfirmCouponRequestBean
 */
public class ConfirmCouponRequestBean extends BaseRequestBean {
    public String coupon_id;

    /**
     * Puts coupon_id into the base map, then signs that map and adds the signature last.
     */
    public HashMap<String, String> getParamsHashMap(){
        HashMap<String, String> tParams = createBaseParamsHashMap();
        tParams.put("coupon_id", coupon_id);
        tParams.put("signature", computeSigInfo(tParams).getSignature());
        return tParams;
    }
}
