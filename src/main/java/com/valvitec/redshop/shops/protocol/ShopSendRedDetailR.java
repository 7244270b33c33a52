/*
 * Holds the detail reply for one sent red packet: the list of grab entries plus shop name, logo,
 * notes, text and type, on top of the code and msg of BaseResponse. Gson fills the private fields
 * by matching JSON keys to field names, so renaming a field breaks parsing. Keys absent from the
 * reply leave their fields null.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class ShopSendRedDetailR extends BaseResponse {

    /**
     * Null, not empty, when the reply has no datalist key, so readers must check before iterating.
     */
    private List<GrabRedBean> datalist;

    private String notes;

    private String shoplogo;

    private String shopname;

    private String text;

    private String type;

    public List<GrabRedBean> getDatalist() {
        return datalist;
    }

    public String getNotes() {
        return notes;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public String getShopname() {
        return shopname;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setDatalist(List<GrabRedBean> datalist) {
        this.datalist = datalist;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

}
