/*
 * Holds one row of the home summary list (title, count, type and logo, all as strings);
 * GetHomeDataR lists these, so Gson fills each field by its exact name and leaves any absent key
 * null.
 */
package com.valvitec.redshop.home.bean;

public class HomeDataBean {
    private String each_title;
    private String each_num;
    private String home_type;
    private String logo;

    public String getEach_num() {
        return each_num;
    }

    public String getEach_title() {
        return each_title;
    }

    public String getHome_type() {
        return home_type;
    }

    public String getLogo() {
        return logo;
    }

    public void setEach_num(String each_num) {
        this.each_num = each_num;
    }

    public void setEach_title(String each_title) {
        this.each_title = each_title;
    }

    public void setHome_type(String home_type) {
        this.home_type = home_type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
