/*
 * Reply of the detail list request: a page of HomeDataDetailBean entries plus totals, with code
 * and message inherited from BaseResponse. Gson fills fields by exact name; total_page is an int,
 * so a missing key leaves 0, while the string fields and the list are left null.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.HomeDataDetailBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetHomeDetailListR extends BaseResponse {

    private String total_num;
    private int total_page;
    private String sign_type;
    private List<HomeDataDetailBean> datalist;

    public List<HomeDataDetailBean> getDatalist() {
        return datalist;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTotal_num() {
        return total_num;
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

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
