/*
 * Collects shop profile fields for a save and turns them into a signed parameter map for
 * SaveShopsRequest. Callers set the public fields directly before getParamsHashMap is called.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 保存店铺信息的请求参数
 */
public class SaveShopsRequestBean extends BaseRequestBean {

    public String shopname;
    public String shopaddr;
    public String shoptype;
    public String shoprate;
    public String shoptel;

    public String lon;
    public String lat;
    public String province;
    public String city;
    public String area;

    /**
     * Java already starts these fields as null, and lon through area are left at that default too.
     */
    public SaveShopsRequestBean() {
        super();
        shopname = null;
        shopaddr = null;
        shoptype = null;
        shoprate = null;
        shoptel = null;
    }

    /**
     * 创建请求包
     */
    public HashMap<String, String> getParamsHashMap() {
        // All ten fields are put whether or not they are set, so unset ones appear as null values.
        HashMap<String, String> bodys = createBaseParamsHashMap();
        bodys.put("shopname", shopname);
        bodys.put("shopaddr", shopaddr);
        bodys.put("shoptype", shoptype);
        bodys.put("shoprate", shoprate);
        bodys.put("shoptel", shoptel);

        bodys.put("lon", lon);
        bodys.put("lat", lat);
        bodys.put("province", province);
        bodys.put("city", city);
        bodys.put("area", area);

        // Signature is put last so it is computed over every field above.
        bodys.put("signature", this.computeSigInfo(bodys).getSignature());

        return bodys;
    }
}
