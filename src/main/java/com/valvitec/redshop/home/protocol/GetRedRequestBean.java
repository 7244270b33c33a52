/*
 * Adds shopid to the base parameters, then a signature computed from the map as it stands, so the
 * signature covers shopid but not itself; an unset shopid goes in as null.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class GetRedRequestBean extends BaseRequestBean {

    public String shopid;

    @Override
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String,String> httpParams = createBaseParamsHashMap();
        httpParams.put("shopid", shopid);
        httpParams.put("signature", this.computeSigInfo(httpParams).getSignature());
        return httpParams;
    }
}
