package com.valvitec.redshop.baseui.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * The parameters of the requests that send nothing of their own: the base parameters (token,
 * timestamp) and their signature.
 */
public class PublicRequestBean extends BaseRequestBean {

    @Override
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
