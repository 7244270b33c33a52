/*
 * Builds the form parameters sent with the advertisement image upload: the base map plus type,
 * adv_type, adv_uuid and sort. Each is put even when null, since HashMap accepts null values. No
 * signature entry is put in, and fillter is overridden to return a new RequestFilter.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;
import com.valvitec.wzshopframe.net.RequestFilter;

import java.util.HashMap;

public class ModifyAdvImgRequestBean extends BaseRequestBean
{
    public String type;
    public String adv_type;
    public String adv_uuid;
    public String sort;

    @Override
    public RequestFilter fillter()
    {
        return new RequestFilter(true, "", "");
    }

    public HashMap<String, String> getParamsHashMap()
    {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("type", type);
        params.put("adv_type", adv_type);
        params.put("adv_uuid", adv_uuid);
        params.put("sort", sort);

        return params;
    }

}
// end ModifyAdvImgRequestBean
