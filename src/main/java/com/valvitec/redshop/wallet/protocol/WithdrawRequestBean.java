/*
 * Collects the withdrawal fields into the signed parameter map that WithdrawRequest sends.
 */
package com.valvitec.redshop.wallet.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class WithdrawRequestBean extends BaseRequestBean {
    //支付宝账号
    public String alipayaccount;
    //真实姓名
    public String realname;
    //提现金额 单位：分
    public String withdrawmoney;

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> params = createBaseParamsHashMap();
        params.put("alipayaccount", alipayaccount);
        params.put("realname", realname);
        params.put("withdrawmoney", withdrawmoney);
        // The signature is computed last, over the base parameters plus all three fields, so any
        // new field must be put before this line to be covered.
        params.put("signature", computeSigInfo(params).getSignature());
        return params;
    }
}
