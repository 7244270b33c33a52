/*
 * One shop entry from the list in GetRedListR, holding name, address, countdown time, image, logo,
 * id and available number as strings. Gson fills each field only from a reply key with exactly the
 * same name, so renaming a field stops it being filled, and keys the reply omits stay null.
 */
package com.valvitec.redshop.home.bean;

public class RedInfo {
    private String shopname;
    private String shopaddr;
    /**
     * The countdown is kept as raw text; this class does not interpret its unit or format.
     */
    private String countdowntime;
    private String shopimg;
    private String shoplogo;
    private String shopid;
    private String availablenum;

    public String getAvailablenum() {
        return availablenum;
    }

    public String getCountdowntime() {
        return countdowntime;
    }

    public String getShopaddr() {
        return shopaddr;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public String getShopname() {
        return shopname;
    }

    public void setAvailablenum(String availablenum) {
        this.availablenum = availablenum;
    }

    public void setCountdowntime(String countdowntime) {
        this.countdowntime = countdowntime;
    }

    public void setShopaddr(String shopaddr) {
        this.shopaddr = shopaddr;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
