/*
 * Builds the transfer-out parameters: the base map plus money, signed over those entries. Any new
 * parameter must be put before computeSigInfo for the signature to cover it.
 */
package com.valvitec.redshop.wallet.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class TurnoutMoneyRequestBean extends BaseRequestBean {
    public String money;

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> paramsMap = super.createBaseParamsHashMap();
        paramsMap.put("money", this.money);

        paramsMap.put(
                "signature",
                super.computeSigInfo(paramsMap).getSignature()
        );
        return paramsMap;
    }
}
