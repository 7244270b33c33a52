/*
 * Holds one withdrawal record with every value kept as a string. Gson fills these records inside
 * the withdrawal-list reply, and callers read them through getters. getStrStatus turns the status
 * code into a display label. The class is Serializable, so a whole record can be put into an
 * Intent extra or a Bundle.
 */
package com.valvitec.redshop.wallet.bean;

import java.io.Serializable;

public class WithdrawInfo implements Serializable {
    /**
     * Gson matches JSON keys to field names by default, so renaming a field such as alipay_account
     * stops that value from being filled.
     */
    private String alipay_account;
    private String commission;
    private String completetime;
    private String createtime;
    private String money;
    private String notes;
    private String reason;
    private String status;
    private String withdraw_id;// 提现ID

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getCommission() {
        return commission;
    }

    public String getCompletetime() {
        return completetime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMoney() {
        return money;
    }

    public String getNotes() {
        return notes;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 1待审核 2提现成功 3拒绝提现
     */
    public String getStrStatus() {
        // Example: status "2" yields 提现成功. Null, an empty string or any code other than 1, 2 or 3
        // falls through to the empty label. Calling equals on the literal means a null status is
        // handled without error.
        String result = "";
        if ("1".equals(status)) {
            result = "审核中";
        } else if ("2".equals(status)) {
            result = "提现成功";
        } else if ("3".equals(status)) {
            result = "提现失败";
        }
        return result;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWithdraw_id(String withdraw_id) {
        this.withdraw_id = withdraw_id;
    }

}
