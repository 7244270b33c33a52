/*
 * Builds the nickname change parameters: the base map plus nickname, then a signature from
 * computeSigInfo over that map, put in last; each call returns a new map.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class ChangeNameRequestBean extends BaseRequestBean
{
    public String nickname;

    public HashMap<String, String> getParamsHashMap()
    {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("nickname", nickname);
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
// end ChangeNameRequestBean
