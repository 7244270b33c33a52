/*
 * Builds the pay-order parameters from the base map plus amount, then adds a signature computed
 * over exactly those entries before the signature key itself is put.
 */
package com.valvitec.redshop.wallet.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class PayOrderRequestBean extends BaseRequestBean {

    public String amount;

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> paramsMap = super.createBaseParamsHashMap();
        paramsMap.put("amount", this.amount);

        paramsMap.put(
                "signature",
                super.computeSigInfo(paramsMap).getSignature()
        );
        return paramsMap;
    }
}
