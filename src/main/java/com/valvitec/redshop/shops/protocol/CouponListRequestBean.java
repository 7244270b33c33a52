/*
 * Builds the params for one page of the coupon list: the base params, then page, then a signature
 * over the map as it stands after page.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 代金券列表的请求参数
 */
public class CouponListRequestBean extends BaseRequestBean {

    // 页码
    public String page = "";

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("page", page);
        // Put last so the signature is computed from a map that already holds every other param.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }
}
