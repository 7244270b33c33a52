package com.valvitec.redshop.bean;

/**
 * An order the anchor pushes to the viewers of a video call: the amount and a remark, sent as
 * JSON through the room's big-room message channel.
 */
public class PushOrderBean {

    private String price;
    private String remark;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
