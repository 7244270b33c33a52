/*
 * Holds one page of HomeDataDetailBean entries for HomeIncomeDetailRequest, plus a total amount
 * and page count, all set by Gson from same-named JSON keys.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.HomeDataDetailBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class HomeIncomeDetailListR extends BaseResponse{


    /**
     * 明细的列表
     */
    private List<HomeDataDetailBean> datalist;

    /**
     * Read from the key sign_type as text; Gson turns a JSON number or boolean here into its
     * string form.
     */
    private String sign_type;

    // 明细的列表总和
    private String total_money;

    /**
     * Stays 0 when the reply omits total_page.
     */
    private int total_page;

    public List<HomeDataDetailBean> getDatalist() {
        return datalist;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTotal_money() {
        return total_money;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setDatalist(List<HomeDataDetailBean> datalist) {
        this.datalist = datalist;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
