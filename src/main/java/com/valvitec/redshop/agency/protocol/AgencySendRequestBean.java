/*
 * Holds the fields of an agency application and turns them into the signed parameter map that
 * AgencySendRequest serialises and logs.
 */
package com.valvitec.redshop.agency.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 提交代理申请的请求参数
 */
public class AgencySendRequestBean extends BaseRequestBean {

    /**
     * 代理类型
     */
    public String type;
    /**
     * 姓名
     */
    public String realname;
    /**
     * 从业经验
     */
    public String experience = "";

    /**
     * 省
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 区
     */
    public String area;

    /**
     * 手机号
     */
    public String firstmobile = "";
    /**
     * 短信验证码
     */
    public String msgcode = "";

    public HashMap<String, String> getParamsHashMap() {
        // Business fields are added before signing so the signature covers them, and the signature
        // key is added last, so it is not part of its own input. An unset type, realname,
        // province, city or area goes in as a null value; the fields that default to "" go in
        // empty.
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("type", type);
        params.put("realname", realname);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("experience", experience);
        params.put("firstmobile", firstmobile);
        params.put("msgcode", msgcode);
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
