/*
 * The wallet home reply parsed by RedTypeRequest: a balance, a notes text, a list of RedTypeBean
 * entries and the string shop_user_num, each filled by Gson from the JSON key of the same name.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.RedTypeBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

/************************************************
 * 红包 首页
 *
 ************************************************/
public class RedTypeR extends BaseResponse {

    /**
     * 金额
     */
    private String balance_money;

    //balance_notes	string	提现说明

    private String balance_notes;

    /**
     * 类型的列表
     */
    private List<RedTypeBean> datalist;


    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String shop_user_num;

    public String getBalance_money() {
        return balance_money;
    }

    public String getBalance_notes() {
        return balance_notes;
    }

    /**
     * Returns null when the reply has no datalist key.
     */
    public List<RedTypeBean> getDatalist() {
        return datalist;
    }

    public String getShop_user_num() {
        return shop_user_num;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public void setBalance_notes(String balance_notes) {
        this.balance_notes = balance_notes;
    }

    public void setDatalist(List<RedTypeBean> datalist) {
        this.datalist = datalist;
    }

    public void setShop_user_num(String shop_user_num) {
        this.shop_user_num = shop_user_num;
    }

}
