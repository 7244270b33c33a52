/*
 * Plain holder of time, name, logo, type name and money strings; setters store values as given
 * with no checks or conversion, and getters return null for any field never set.
 */
package com.valvitec.redshop.home.bean;

public class RedTypeDetailBean {
    private String createtime;
    private String name;
    private String logo;
    private String type_name;
    private String money;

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

    public String getType_name() {
        return type_name;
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

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
