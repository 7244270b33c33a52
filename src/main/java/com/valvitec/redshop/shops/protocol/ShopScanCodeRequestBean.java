/*
 * Puts a spending amount and a user id into a signed parameter map. Both start null and are sent
 * as null unless set.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class ShopScanCodeRequestBean extends BaseRequestBean {

    public String pay_money;// 消费金额

    public String user_id;// 用户ID号

    public ShopScanCodeRequestBean() {
    }

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("pay_money", pay_money);
        tMap.put("user_id", user_id);
        // Signed last, over the two fields and the base entries from createBaseParamsHashMap.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }

}
