/*
 * Builds the params for one page of shops in a region and small category. Every field defaults to
 * an empty string, so each key is always sent even when unset. The signature is added last, over
 * all of them.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 按地区和行业获取商家的请求参数
 */
public class GetIndustryUsersRequestBean extends BaseRequestBean {

    public String page = "";
    public String province = "";
    public String city = "";
    public String area = "";
    public String small_type_id = "";

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("page", page);
        tMap.put("province", province);
        tMap.put("city", city);
        tMap.put("area", area);
        tMap.put("small_type_id", small_type_id);
        // The signature is computed only after all five fields are in the map.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }
}
