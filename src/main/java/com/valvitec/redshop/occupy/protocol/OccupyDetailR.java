/*
 * Holds the reply from the getdetail endpoint, which OccupyDetailRequest fills with Gson by
 * matching JSON keys to the field names below; the getters and setters only read and write those
 * fields.
 */
package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class OccupyDetailR extends BaseResponse {

    /**
     * Every field is a string, including status and the payment values, so any numeric or state
     * meaning is left to the caller.
     */
    private String type;
    private String realname;
    private String address;
    private String firstmobile;
    private String status;
    private String experience;
    /**
     * already_pay and last_downpay keep the exact JSON key spelling, since a plain new Gson()
     * matches field names literally.
     */
    private String already_pay;
    private String last_downpay;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFirstmobile() {
        return firstmobile;
    }

    public void setFirstmobile(String firstmobile) {
        this.firstmobile = firstmobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Declared after its accessors but mapped by Gson like the other fields, from the key number.
     */
    private String number;

    public String getAlready_pay() {
        return already_pay;
    }

    public void setAlready_pay(String already_pay) {
        this.already_pay = already_pay;
    }

    public String getLast_downpay() {
        return last_downpay;
    }

    public void setLast_downpay(String last_downpay) {
        this.last_downpay = last_downpay;
    }
}
