/*
 * Parsed by WithdrawDetailRequest from the withdrawal home reply: balances, notes, one page of
 * HomeDataDetailBean entries, totals, a minimum amount and several further strings. Gson fills
 * each field from the JSON key with the same name, so keys and field names must match.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.HomeDataDetailBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class WithdrawDetailR extends BaseResponse{
    //balance_money	string	账户余额
    private String balance_money;
    //balance_notes	string	提现说明
    private String balance_notes;
    //datalist		array	提现明细列表
    private List<HomeDataDetailBean> datalist;
    /**
     * Text field; Gson reads a JSON number or boolean under this key as its string form.
     */
    private String sign_type;
    //total_money	string	提现金额
    private String total_money;
    //total_page		int	    总页数
    private int total_page;
    /**
     * Stored as a String; callers compare or parse it themselves.
     */
    private String is_cashagent;

    /**
     * Kept separate from balance_money; both are plain strings copied from the reply.
     */
    private String balance_money_num;

    /**
     * Kept as the reply's text without conversion to a boolean.
     */
    private String notes_bool;

    //limit_money	string	最低提现金额
    private String limit_money;

    /**
     * Stored exactly as received; nothing here checks its format.
     */
    private String cash_explain_url;

    public String getBalance_money() {
        return balance_money;
    }

    public String getBalance_money_num() {
        return balance_money_num;
    }

    public String getBalance_notes() {
        return balance_notes;
    }

    public String getCash_explain_url() {
        return cash_explain_url;
    }

    /**
     * Null when the reply has no datalist key, not an empty list.
     */
    public List<HomeDataDetailBean> getDatalist() {
        return datalist;
    }

    public String getIs_cashagent() {
        return is_cashagent;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getNotes_bool() {
        return notes_bool;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTotal_money() {
        return total_money;
    }

    /**
     * Falls back to 0 when total_page is absent.
     */
    public int getTotal_page() {
        return total_page;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public void setBalance_money_num(String balance_money_num) {
        this.balance_money_num = balance_money_num;
    }

    public void setBalance_notes(String balance_notes) {
        this.balance_notes = balance_notes;
    }

    public void setCash_explain_url(String cash_explain_url) {
        this.cash_explain_url = cash_explain_url;
    }

    public void setDatalist(List<HomeDataDetailBean> datalist) {
        this.datalist = datalist;
    }

    public void setIs_cashagent(String is_cashagent) {
        this.is_cashagent = is_cashagent;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public void setNotes_bool(String notes_bool) {
        this.notes_bool = notes_bool;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
