/*
 * Carries the shop id for an invoice-list query and builds the signed map that InvoiceListRequest
 * sends.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 发票列表请求参数
 */
public class InvoiceListRequestBean extends BaseRequestBean {

    public String shopid;

    public InvoiceListRequestBean() {
        super();
    }

    /**
     * 创建请求包
     */
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> bodys = createBaseParamsHashMap();

        // A null shopid is put as null, since nothing here checks it.
        bodys.put("shopid", shopid);

        // Signed after shopid is in, so the signature covers it.
        bodys.put("signature", this.computeSigInfo(bodys).getSignature());

        return bodys;
    }
}
