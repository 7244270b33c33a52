/*
 * Builds the params for one page of coupon-use records: the base params, then page, then a
 * signature computed last over the map.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 代金券使用记录的请求参数
 */
public class CouponUseRecordRequestBean extends BaseRequestBean {

    // 页码
    public String page = "";

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("page", page);
        // A param added after this line would not be in the map the signature was computed from.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }
}
