/*
 * Builds the signed parameter map for GetTypeDetailRequest: the base entries plus page, num and
 * type, then a signature over them.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class GetTypeDetailRequestBean extends BaseRequestBean {

    // 页码
    public String page;
    public String num = "20";
    public String type;

    public HashMap<String, String> getParamsHashMap() {

        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("page", page);
        tMap.put("num", num);
        tMap.put("type", type);

        // Added last so the signature is computed over every other entry.
        tMap.put("signature", computeSigInfo(tMap).getSignature());

        return tMap;
    }
}
