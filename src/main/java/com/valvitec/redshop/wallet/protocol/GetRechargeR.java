/*
 * Reply to the recharge-options query: besides code and msg from BaseResponse, Gson fills
 * product_list with entries that hold price, description and id as strings.
 */
package com.valvitec.redshop.wallet.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetRechargeR extends BaseResponse {

    private List<RechargeInfo> product_list;

    public List<RechargeInfo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<RechargeInfo> product_list) {
        this.product_list = product_list;
    }

    public class RechargeInfo {
        public String price;
        public String recharge_desc;
        public String recharge_id;
    }

}
