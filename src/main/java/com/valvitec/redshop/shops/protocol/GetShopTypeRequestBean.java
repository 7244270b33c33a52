/*
 * Builds the params for the shop categories of a region. Province, city and area default to empty
 * strings, so the keys are always present, and the signature is added after them over the whole
 * map.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 获取某地区商户分类的请求参数
 */
public class GetShopTypeRequestBean extends BaseRequestBean {

    public String province = "";

    public String city = "";

    public String area = "";

    public GetShopTypeRequestBean() {
    }

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("province", province);
        tMap.put("city", city);
        tMap.put("area", area);
        // The signature comes last, computed from the map once the three region fields are in.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }

}
