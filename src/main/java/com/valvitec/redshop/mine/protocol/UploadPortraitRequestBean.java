/*
 * Supplies the portrait upload's form fields, which are only BaseRequestBean's shared base
 * parameters, along with its request filter.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;
import com.valvitec.wzshopframe.net.RequestFilter;

import java.util.HashMap;

public class UploadPortraitRequestBean extends BaseRequestBean{

    @Override
    public RequestFilter fillter() {
        return new RequestFilter(true, "", "");
    }

    @Override
    public HashMap<String, String> getParamsHashMap() {
        return createBaseParamsHashMap();
    }

}
