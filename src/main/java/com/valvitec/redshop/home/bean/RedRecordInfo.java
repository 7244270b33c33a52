/*
 * Plain holder for one record row (time, name, logo, money and notes, all strings); setters store
 * values unchanged with no checks, so any value, null included, passes straight through to the
 * getters.
 */
package com.valvitec.redshop.home.bean;

public class RedRecordInfo {

    private String createtime;
    private String name;
    private String logo;
    private String money;
    private String notes;

    public String getCreatetime() {
        return createtime;
    }

    public String getLogo() {
        return logo;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
