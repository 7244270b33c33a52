package com.valvitec.redshop.shops.bean;

import java.io.Serializable;

/**
 * 发送人数选项: send to the first number users; stor names the option to the server (sent back as
 * front_number). Only options whose is_select is "1" may be chosen.
 */
public class FrontNumBean implements Serializable {

    private int number;// 人数
    private String stor;// 选项标识
    private String is_select;// 是否可选 1可选
    private boolean isChecked;// 是否选中

    public int getNumber() {
        return number;
    }

    public String getStor() {
        return stor;
    }

    public String getIs_select() {
        return is_select;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStor(String stor) {
        this.stor = stor;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
