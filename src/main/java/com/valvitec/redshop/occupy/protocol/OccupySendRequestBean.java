/*
 * Builds the signed parameter map for the application request from the base parameters and the
 * eight public fields, each sent under its own field name.
 */
package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class OccupySendRequestBean extends BaseRequestBean {

    public String type;
    public String realname;
    public String province;
    public String city;
    public String area;
    /**
     * These three default to empty strings, so they are sent as empty values when unset, while
     * type, realname, province, city and area stay null until assigned.
     */
    public String experience = "";
    public String firstmobile = "";
    public String msgcode = "";

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> hashMap = createBaseParamsHashMap();
        // 相关参数
        hashMap.put("type", type);
        hashMap.put("realname", realname);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("area", area);
        hashMap.put("experience", experience);
        hashMap.put("firstmobile", firstmobile);
        hashMap.put("msgcode", msgcode);


        // 签名相关参数
        SigInfo sigInfo = computeSigInfo(hashMap);
        hashMap.put("signature", sigInfo.getSignature());

        return hashMap;
    }

}
