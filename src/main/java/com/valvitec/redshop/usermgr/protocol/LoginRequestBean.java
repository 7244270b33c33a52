/*
 * Builds the signed login parameter map: base parameters, username, password, auto flag and
 * channel code, with the signature added last over all of them.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 商家登录
 *
 */
public class LoginRequestBean extends BaseRequestBean {
    public String username;// 用户名
    public String password;// 密码
    public String auto = "0";// 是否自动登录，默认 0
    public String channelcode;// 渠道 ID
    public String msgcode;//验证码

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tParramsHashMap = this.createBaseParamsHashMap();
        tParramsHashMap.put("username", username);
        // The password goes into the signed map as given, so it travels in the JSON body.
        tParramsHashMap.put("password", password);
        tParramsHashMap.put("auto", auto);
        tParramsHashMap.put("channelcode", channelcode);
        // 最后入参签名
        tParramsHashMap.put("signature", this.computeSigInfo(tParramsHashMap).getSignature());

        return tParramsHashMap;
    }
}
