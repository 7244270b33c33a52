/*
 * Gson target for one page of cash coupons: a total page count and a list of QuanInfoBean items on
 * top of BaseResponse's code and message. Fields are filled by matching JSON key names.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.QuanInfoBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: CouponListR
 */
public class CouponListR extends BaseResponse {

    private int total_page;
    private List<QuanInfoBean> datalist;

    /**
     * This is null when the reply has no datalist key.
     */
    public List<QuanInfoBean> getDatalist() {
        return datalist;
    }

    /**
     * This is 0 when the reply omits total_page.
     */
    public int getTotal_page() {
        return total_page;
    }



    public void setDatalist(List<QuanInfoBean> datalist) {
        this.datalist = datalist;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
