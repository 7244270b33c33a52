/*
 * Reply parsed by GetHomeDataRequest: summary figures as strings plus a list of HomeDataBean rows,
 * with the code and message from BaseResponse deciding success. Gson matches each field by its
 * exact name, so renaming one stops it being filled, and keys absent from the reply leave fields
 * null.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.HomeDataBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetHomeDataR extends BaseResponse {
    /**
     * Every figure here, amounts and rate alike, is a string, so callers must parse it before any
     * arithmetic and handle null when the key was missing.
     */
    private String sign_type;
    private String cumulative_money;
    private String already_cash_money;
    private String cumulative_revenur_money;
    private String gross_income;
    private String gross_income_money;
    private String turnover_rate;
    private String income_today_money;
    /**
     * Null when the reply has no datalist key, so callers must check it before iterating.
     */
    private List<HomeDataBean> datalist;

    public String getAlready_cash_money() {
        return already_cash_money;
    }

    public String getCumulative_money() {
        return cumulative_money;
    }

    public String getCumulative_revenur_money() {
        return cumulative_revenur_money;
    }

    public List<HomeDataBean> getDatalist() {
        return datalist;
    }

    public String getGross_income() {
        return gross_income;
    }

    public String getGross_income_money() {
        return gross_income_money;
    }

    public String getIncome_today_money() {
        return income_today_money;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTurnover_rate() {
        return turnover_rate;
    }

    public void setAlready_cash_money(String already_cash_money) {
        this.already_cash_money = already_cash_money;
    }

    public void setCumulative_money(String cumulative_money) {
        this.cumulative_money = cumulative_money;
    }

    public void setCumulative_revenur_money(String cumulative_revenur_money) {
        this.cumulative_revenur_money = cumulative_revenur_money;
    }

    public void setDatalist(List<HomeDataBean> datalist) {
        this.datalist = datalist;
    }

    public void setGross_income(String gross_income) {
        this.gross_income = gross_income;
    }

    public void setGross_income_money(String gross_income_money) {
        this.gross_income_money = gross_income_money;
    }

    public void setIncome_today_money(String income_today_money) {
        this.income_today_money = income_today_money;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTurnover_rate(String turnover_rate) {
        this.turnover_rate = turnover_rate;
    }
}
