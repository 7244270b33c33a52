/*
 * Builds the QR-code check parameters: the base map with qrcode_type added, then a signature
 * computed from that map and put in last.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class GetQrcodeRequestBean extends BaseRequestBean
{
    public String qrcode_type;

    public HashMap<String, String> getParamsHashMap()
    {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("qrcode_type", qrcode_type);
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
// end GetQrcodeRequestBean
