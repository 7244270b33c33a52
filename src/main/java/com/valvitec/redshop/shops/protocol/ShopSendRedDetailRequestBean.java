/*
 * Sends only the id of one sent red packet, signed. It defaults to an empty string, so an unset id
 * goes out as "" rather than null.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class ShopSendRedDetailRequestBean extends BaseRequestBean {

    public String send_redid = "";

    public ShopSendRedDetailRequestBean() {
    }

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("send_redid", send_redid);
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }

}
