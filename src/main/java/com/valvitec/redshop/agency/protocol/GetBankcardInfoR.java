/*
 * Reply to the bank transfer request: holder name, card number, opening bank, service phone and
 * amount, each a string that Gson fills from the same-named JSON key, alongside BaseResponse's
 * code and msg.
 */
package com.valvitec.redshop.agency.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 获取银行卡信息
 */
public class GetBankcardInfoR extends BaseResponse {

    /**
     * 持卡人
     */
    private String account_name;
    /**
     * 银行卡号
     */
    private String card_number;
    /**
     * 开户行
     */
    private String open_bank;
    /**
     * 服务电话
     */
    private String serve_tel;
    /**
     * 金额
     */
    private String money;

    public String getAccount_name() {
        return account_name;
    }

    public String getCard_number() {
        return card_number;
    }

    /**
     * The amount stays as the server's text; nothing here parses or checks it.
     */
    public String getMoney() {
        return money;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public String getServe_tel() {
        return serve_tel;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public void setServe_tel(String serve_tel) {
        this.serve_tel = serve_tel;
    }

}
