/*
 * Builds the params for one page of sent red packets: the base params, then page, then a signature
 * computed last over the map.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 已发红包列表的请求参数
 */
public class ShopSendRedRequestBean extends BaseRequestBean {

    // 页码
    public String page = "";

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("page", page);
        // The signature is added after page so that it is computed from the complete map.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }
}
