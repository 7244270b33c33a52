/*
 * Adds type, num and page to the base parameters, then a signature computed from the map as it
 * stands, so the signature covers the three paging values; num defaults to "20" and unset fields
 * go in as null.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class GetHomeDetailListRequestBean extends BaseRequestBean {
    public String type;
    public String num = "20";
    public String page;
    @Override
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String,String> httpParams = createBaseParamsHashMap();
        httpParams.put("type", type);
        httpParams.put("num", num);
        httpParams.put("page", page);
        httpParams.put("signature", this.computeSigInfo(httpParams).getSignature());
        return httpParams;
    }
}
