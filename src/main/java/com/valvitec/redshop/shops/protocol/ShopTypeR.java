/*
 * Reply for the shop type list: the BigCategory entries Gson fills from the datalist key, null if
 * the key is absent.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.BigCategory;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class ShopTypeR extends BaseResponse {

    private List<BigCategory> datalist;

    public List<BigCategory> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<BigCategory> datalist) {
        this.datalist = datalist;
    }

}
