/*
 * Reply to the withdrawal-list query: besides code and msg, Gson fills the balance, the notes
 * fields and datainfo, a list of WithdrawInfo records.
 */
package com.valvitec.redshop.wallet.protocol;

import com.valvitec.redshop.wallet.bean.WithdrawInfo;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class WithdrawListR extends BaseResponse {
    private String balance;
    /**
     * Gson leaves this null when the reply has no datainfo key, so readers must check it before
     * iterating.
     */
    private List<WithdrawInfo> datainfo;
    private String notes;
    private String notes_num;

    public String getBalance() {
        return balance;
    }

    public List<WithdrawInfo> getDatainfo() {
        return datainfo;
    }

    public String getNotes() {
        return notes;
    }

    public String getNotes_num() {
        return notes_num;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDatainfo(List<WithdrawInfo> datainfo) {
        this.datainfo = datainfo;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNotes_num(String notes_num) {
        this.notes_num = notes_num;
    }

}
