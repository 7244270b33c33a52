/*
 * Response to a shop save: the base code and message plus the returned shop logo and name, parsed
 * by Gson in SaveShopsRequest.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 保存店铺信息的应答包
 */
public class SaveShopsR extends BaseResponse {

    private String shoplogo;
    public String getShoplogo() {
        return shoplogo;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    /**
     * Declared after its accessors, which does not matter because Gson binds by field name.
     */
    private String shopname;

}
