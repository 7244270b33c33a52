/*
 * Gathers a new shop's registration form into a signed parameter map for the upload: mobile number
 * with its verification code, name, address, type, rating, phone, coordinates and region. Every
 * field starts null. lon and lat are sent as the strings given, with no formatting here.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class UploadShopsRequestBean extends BaseRequestBean {

    public String mobile;// 手机号码

    public String msgcode;// 手机验证码

    public String shopname;// 商家名称

    public String shopaddr;// 商家地址

    public String shoptype;// 商家类型

    public String shoprate;// 商家评分

    public String shoptel;// 商家电话

    public String lon;

    public String lat;

    public String province;

    public String city;

    public String area;

    public UploadShopsRequestBean() {
    }

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("mobile", mobile);
        tMap.put("msgcode", msgcode);
        tMap.put("shopname", shopname);
        tMap.put("shopaddr", shopaddr);
        tMap.put("shoptype", shoptype);
        tMap.put("shoprate", shoprate);
        tMap.put("shoptel", shoptel);
        tMap.put("lon", lon);
        tMap.put("lat", lat);
        tMap.put("province", province);
        tMap.put("city", city);
        tMap.put("area", area);
        // Signed after all twelve form fields are in the map, so the signature covers each of
        // them.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }

}
