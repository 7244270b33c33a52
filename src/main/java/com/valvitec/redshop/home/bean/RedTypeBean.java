/*
 * Plain holder of type, money, notes and logo strings; each setter stores its value as given and
 * the matching getter returns it, null until set.
 */
package com.valvitec.redshop.home.bean;

public class RedTypeBean {
    private String type;
    private String money;
    private String notes;
    private String logo;

    public String getLogo() {
        return logo;
    }

    public String getMoney() {
        return money;
    }

    public String getNotes() {
        return notes;
    }

    public String getType() {
        return type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setType(String type) {
        this.type = type;
    }
}
