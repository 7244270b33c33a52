/*
 * Signed parameters for CheckCodeRequest. mobile and msgcode start as null and are put into the
 * map exactly as the caller left them.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: CheckCodeRequestBean
 */
public class CheckCodeRequestBean  extends BaseRequestBean {
    public String mobile;
    public String msgcode;

    /**
     * Signs the base parameters plus mobile and msgcode, then adds the signature as the last
     * entry.
     */
    public HashMap<String, String> getParamsHashMap(){
        HashMap<String, String> tParams = createBaseParamsHashMap();
        tParams.put("mobile", mobile);
        tParams.put("msgcode", msgcode);
        tParams.put("signature", computeSigInfo(tParams).getSignature());
        return tParams;
    }
}
