/*
 * Builds the signed registration map from base parameters, mobile, verification code, password and
 * code type.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 商家注册
 *
 */
public class RegisterRequestBean extends BaseRequestBean {
    public String mobile;// 手机号
    /**
     * Because of this default, a bean whose codetype is never changed still sends "1".
     */
    public String codetype = "1";//类型，1为注册账号
    public String msgcode;//验证码
    public String password;//密码


    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tParramsHashMap = this.createBaseParamsHashMap();
        tParramsHashMap.put("mobile", mobile);
        tParramsHashMap.put("msgcode", msgcode);
        tParramsHashMap.put("password", password);
        tParramsHashMap.put("codetype", codetype);
        // The signature is computed over every key placed above, so this must stay the final put.
        tParramsHashMap.put("signature",this.computeSigInfo(tParramsHashMap).getSignature());
        return tParramsHashMap;
    }
}
