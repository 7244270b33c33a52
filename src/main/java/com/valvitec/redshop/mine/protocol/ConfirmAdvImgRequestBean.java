/*
 * Builds a signed request parameter map: the base parameters plus adv_uuid, then a signature
 * derived from them.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class ConfirmAdvImgRequestBean extends BaseRequestBean
{
    public String adv_uuid;

    public HashMap<String, String> getParamsHashMap()
    {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("adv_uuid", adv_uuid);
        // Must follow the adv_uuid put, so the map handed to computeSigInfo already contains it.
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
// end ConfirmAdvImgRequestBean
