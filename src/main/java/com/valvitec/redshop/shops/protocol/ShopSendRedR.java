/*
 * Holds the reply listing sent red packets: a page of ShopSendRedBean items plus string totals for
 * grabs, send times, shop users and money, and the page count. Gson sets the private fields from
 * JSON keys of the same names, so these field names must match the server's keys.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.ShopSendRedBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class ShopSendRedR extends BaseResponse {

    private List<ShopSendRedBean> datalist;

    private String get_num;

    private String send_times;

    private String shop_user_num;

    private String total_money;

    /**
     * The only numeric field: a missing key leaves it 0, while the string totals stay null.
     */
    private int total_page;

    public List<ShopSendRedBean> getDatalist() {
        return datalist;
    }

    public String getGet_num() {
        return get_num;
    }

    public String getSend_times() {
        return send_times;
    }

    public String getShop_user_num() {
        return shop_user_num;
    }

    public String getTotal_money() {
        return total_money;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setDatalist(List<ShopSendRedBean> datalist) {
        this.datalist = datalist;
    }

    public void setGet_num(String get_num) {
        this.get_num = get_num;
    }

    public void setSend_times(String send_times) {
        this.send_times = send_times;
    }

    public void setShop_user_num(String shop_user_num) {
        this.shop_user_num = shop_user_num;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

}
