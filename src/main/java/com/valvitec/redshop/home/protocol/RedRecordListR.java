/*
 * Carries the reply of RedRecordListRequest: a balance and a notes text, one page of RedRecordInfo
 * records, the page count and the string withdraw_notes_num, each set by Gson from the JSON key of
 * the same name.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.RedRecordInfo;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

/************************************************
 * 商家红包列表 R
 *
 ************************************************/
public class RedRecordListR extends BaseResponse {
    /**
     * 商家钱包余额
     */
    private String balance_money;

    /**
     * 提现说明
     */
    private String balance_notes;

    /**
     * Null rather than empty when the reply has no datainfo key, so check before iterating.
     */
    private List<RedRecordInfo> datainfo;

    /**
     * Declared int, so a missing key leaves 0 and a non-numeric value makes the Gson parse throw.
     */
    private int total_page;

    private String withdraw_notes_num;

    public String getBalance_money() {
        return balance_money;
    }

    public String getBalance_notes() {
        return balance_notes;
    }

    public List<RedRecordInfo> getDatainfo() {
        return datainfo;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getWithdraw_notes_num() {
        return withdraw_notes_num;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public void setBalance_notes(String balance_notes) {
        this.balance_notes = balance_notes;
    }

    public void setDatainfo(List<RedRecordInfo> datainfo) {
        this.datainfo = datainfo;
    }


    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setWithdraw_notes_num(String withdraw_notes_num) {
        this.withdraw_notes_num = withdraw_notes_num;
    }

}
