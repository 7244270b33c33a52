/*
 * Response to the my-shop query, filled by Gson in MyShopsRequest from the reply's top-level keys.
 * It adds the shop's name, address, contact, type, rates, map position and region to the base code
 * and message. Every field is a string with plain accessors, and none is checked or converted
 * here.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 我的店铺信息的应答包
 */
public class MyShopsR extends BaseResponse {

    /**
     * Gson matches JSON keys to these field names, so renaming a field silently leaves it null
     * unless the key changes too.
     */
    private String area;
    private String bigtypeid;
    private String city;
    /**
     * Coordinates arrive as strings, so map code must parse lat and lon before use.
     */
    private String lat;
    private String lon;
    private String minrate;
    private String province;
    /**
     * Unlike most fields here, this one is named with an underscore, matching the reply key
     * shop_id.
     */
    private String shop_id;
    private String shopaddr;
    private String shopimg;
    /**
     * Several of these names also appear as keys that SaveShopsRequestBean sends: shopname,
     * shopaddr, shoptype, shoprate, shoptel, lon, lat, province, city and area.
     */
    private String shoplogo;
    private String shopname;
    /**
     * shoprate and minrate are both kept as raw strings, and no code here relates them.
     */
    private String shoprate;
    private String shoptel;
    private String shoptype;
    private String shoptypename;

    public String getArea() {
        return area;
    }

    public String getBigtypeid() {
        return bigtypeid;
    }

    public String getCity() {
        return city;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMinrate() {
        return minrate;
    }

    public String getProvince() {
        return province;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShopaddr() {
        return shopaddr;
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

    public String getShoprate() {
        return shoprate;
    }

    public String getShoptel() {
        return shoptel;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getShoptypename() {
        return shoptypename;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBigtypeid(String bigtypeid) {
        this.bigtypeid = bigtypeid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMinrate(String minrate) {
        this.minrate = minrate;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShopaddr(String shopaddr) {
        this.shopaddr = shopaddr;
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

    public void setShoprate(String shoprate) {
        this.shoprate = shoprate;
    }

    public void setShoptel(String shoptel) {
        this.shoptel = shoptel;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public void setShoptypename(String shoptypename) {
        this.shoptypename = shoptypename;
    }
}
