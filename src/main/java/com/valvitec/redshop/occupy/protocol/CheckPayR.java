package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 占位-检查支付状态 返回: status "1" the order is paid; any other value it is not, and msg says why.
 */
public class CheckPayR extends BaseResponse {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
