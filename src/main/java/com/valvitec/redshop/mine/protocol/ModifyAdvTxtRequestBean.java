/*
 * Builds the introduction change parameters: the base map plus shop_introduction, then a signature
 * computed over that map and stored under signature.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class ModifyAdvTxtRequestBean extends BaseRequestBean
{
    public String shop_introduction;

    public HashMap<String, String> getParamsHashMap()
    {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("shop_introduction", shop_introduction);
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
// end ModifyAdvTxtRequestBean
