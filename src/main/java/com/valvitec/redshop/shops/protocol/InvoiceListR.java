/*
 * Response for the invoice list, parsed by Gson in InvoiceListRequest: the base code and message
 * plus the invoice records.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.InvoiceRecordBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class InvoiceListR extends BaseResponse {

    /**
     * Stays null when the reply has no datainfo key, because Gson leaves absent fields unset.
     */
    private List<InvoiceRecordBean> datainfo;

    public List<InvoiceRecordBean> getDatainfo() {
        return datainfo;
    }

    public void setDatainfo(List<InvoiceRecordBean> datainfo) {
        this.datainfo = datainfo;
    }
}
