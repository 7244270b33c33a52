/*
 * Builds the signed parameter map for a verification-code request: base parameters, then mobile
 * and codetype, then a signature over all of them.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 商家获取验证码
 *
 */
public class GetCodeRequestBean extends BaseRequestBean {

    public String mobile;//手机号
    public String codetype;//类型


    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tParramsHashMap = this.createBaseParamsHashMap();
        tParramsHashMap.put("mobile", mobile);
        tParramsHashMap.put("codetype", codetype);
        // Signing comes last so the signature covers every key above; a parameter added after this
        // line would be sent unsigned.
        tParramsHashMap.put("signature", this.computeSigInfo(tParramsHashMap).getSignature());
        return tParramsHashMap;
    }


}
