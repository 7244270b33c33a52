/*
 * One entry of the list carried by GetHomeDetailListR: name, logo, time, money, count, notes and
 * medal image, all strings. Gson fills each field whose name matches a reply key exactly and
 * leaves the rest null, so any getter may return null.
 */
package com.valvitec.redshop.home.bean;

public class HomeDataDetailBean {
    private String name;
    private String logo;
    private String createtime;
    /**
     * Money stays as text; nothing here parses or formats it, so callers convert it before doing
     * arithmetic.
     */
    private String money;
    private String sign_num;
    private String notes;
    private String  medal_image;

    public String getCreatetime() {
        return createtime;
    }

    public String getLogo() {
        return logo;
    }

    public String getMedal_image() {
        return medal_image;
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

    public String getSign_num() {
        return sign_num;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMedal_image(String medal_image) {
        this.medal_image = medal_image;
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

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }
}
