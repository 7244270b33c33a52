/*
 * Carries the agency type for the payment request and builds its signed map, adding the type
 * before signing so the signature covers it.
 */
package com.valvitec.redshop.agency.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 申请代理支付的请求参数
 */
public class ApplyAgentPayRequestBean extends BaseRequestBean {

    /**
     * 代理类型
     */
    public String type;

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("type", type);
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
