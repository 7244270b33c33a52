/*
 * Response holding the order_id field of an invoice application, alongside whatever BaseResponse
 * itself reads.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: ApplyInvoiceR
 */
public class ApplyInvoiceR extends BaseResponse {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
