/*
 * Request bean for the password change. It adds oldpwd and newpwd to the base parameters, then
 * adds a signature computed from that map. ChangePwdRequest turns the map into its JSON body.
 */
package com.valvitec.redshop.settings.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 修改登录密码：旧密码、新密码（均已加密）
 */
public class ChangePwdRequestBean extends BaseRequestBean {

    public String oldpwd;// 旧密码
    public String newpwd;// 新密码

    @Override
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tParramsHashMap = this.createBaseParamsHashMap();
        tParramsHashMap.put("oldpwd", oldpwd);
        tParramsHashMap.put("newpwd", newpwd);
        // 最后入参签名
        tParramsHashMap.put("signature", this.computeSigInfo(tParramsHashMap).getSignature());
        return tParramsHashMap;
    }
}
