/*
 * Builds the signed parameters for one page of withdrawable money and withdrawal details: the base
 * parameters plus page and num, then a signature computed over the whole map.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/************************************************
 * 可提现金额及提现明细 请求参数
 *
 ************************************************/
public class WithdrawDetailtRequestBean extends BaseRequestBean {

    // 页码
    public String page;
    /**
     * Rows per page; page starts as null, so the caller sets it before building the map.
     */
    public String num = "20";

    public HashMap<String, String> getParamsHashMap() {

        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("page", page);
        tMap.put("num", num);

        // computeSigInfo sees page and num already added, so both are signed.
        tMap.put("signature", computeSigInfo(tMap).getSignature());

        return tMap;
    }
}
