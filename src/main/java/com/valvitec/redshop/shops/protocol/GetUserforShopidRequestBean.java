/*
 * Holds the paging and shop id parameters for a user-list request and turns them into a signed
 * parameter map.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 按店铺获取用户列表的请求参数
 */
public class GetUserforShopidRequestBean extends BaseRequestBean {


    public String page = "";
    /**
     * Defaults to 20 entries per page, while page and shop_id start empty rather than null.
     */
    public String num = "20";
    public String shop_id = "";


    /**
     * 创建请求包
     */
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> bodys = createBaseParamsHashMap();
        bodys.put("page", page);
        bodys.put("num", num);
        bodys.put("shop_id", shop_id);

        // Added last so the signature covers every entry put before it.
        bodys.put("signature", this.computeSigInfo(bodys).getSignature());

        return bodys;
    }

}
