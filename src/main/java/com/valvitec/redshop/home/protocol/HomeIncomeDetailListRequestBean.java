/*
 * Builds the signed parameters for HomeIncomeDetailRequest from the base map plus type, num and
 * page.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class HomeIncomeDetailListRequestBean extends BaseRequestBean {

    // 页码
    public String page;
    public String num = "20";
    public String type;

    public HashMap<String, String> getParamsHashMap() {

        HashMap<String, String> tMap = createBaseParamsHashMap();
        // HashMap keeps no insertion order, so the order of these puts does not change the result.
        tMap.put("type", type);
        tMap.put("num", num);
        tMap.put("page", page);

        tMap.put("signature", computeSigInfo(tMap).getSignature());

        return tMap;
    }
}
