/*
 * Models one page of type detail records returned to GetTypeDetailRequest, which Gson fills from
 * the JSON reply; the inherited code decides whether the page reaches onSuccess.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.RedTypeDetailBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

/************************************************
 * 红包 类型明细R
 *
 ************************************************/
public class GetTypeDetailR extends BaseResponse {

    /**
     * Gson maps the JSON key datainfo to this field by name, so it stays null if the key is
     * missing.
     */
    private List<RedTypeDetailBean> datainfo;

    private int total_page;

    private String total_money;

    public List<RedTypeDetailBean> getDatainfo() {
        return datainfo;
    }

    public String getTotal_money() {
        return total_money;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setDatainfo(List<RedTypeDetailBean> datainfo) {
        this.datainfo = datainfo;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
