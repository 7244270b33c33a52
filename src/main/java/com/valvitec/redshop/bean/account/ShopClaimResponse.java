/*
 * Carries the nearby-shop reply as code, msg and a list of DataBean shops; DataBean doubles as the
 * record an application builds up through its setters. Every shop field is a String, so the
 * coordinates and the status flag travel as text and are parsed or compared by whoever reads them.
 */
package com.valvitec.redshop.bean.account;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the nearby-shop search: shops that can be claimed. A DataBean is also the form of a
 * shop application (ShopApplyActivity fills it and passes a claimed one as "shop_info").
 */
public class ShopClaimResponse {

    private String code;
    private String msg;
    /**
     * data is null until set; an absent list and an empty one are different states to a caller.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop. status "1" means open for business; location_x is the longitude, location_y the
     * latitude; gate_head_portrait is the picture the list shows, gate_img_file and shop_in_img
     * the storefront and in-shop photos.
     */
    public static class DataBean implements Serializable {

        /**
         * Implements Serializable with no serialVersionUID, so Java derives one from the class's
         * shape; adding, removing or retyping a field changes it and breaks reading back any
         * object serialized before.
         */
        private String spider_shop_id;
        private String shop_name;
        private String address;
        private String location_address;
        private String gate_head_portrait;
        private String gate_img_file;
        private String shop_in_img;
        /**
         * area_id and area_name are independent fields, with no check here that the name belongs
         * to the id.
         */
        private String area_id;
        private String area_name;
        /**
         * Both coordinates are text: using them as a point needs parsing to double, and a null or
         * empty value has no number to parse.
         */
        private String location_x;
        private String location_y;
        private String mobile;
        /**
         * status is text, so the open check compares with equals("1"); == would compare references
         * and can fail for equal strings.
         */
        private String status;
        /**
         * The trade type is kept as an id plus its name; the two are set separately, so nothing
         * here keeps them in step when one of them changes.
         */
        private String trade_type_id;
        private String trade_type_name;

        /**
         * Each getter returns the stored reference as is, and null for a field never set.
         */
        public String getSpider_shop_id() {
            return spider_shop_id;
        }

        public void setSpider_shop_id(String spider_shop_id) {
            this.spider_shop_id = spider_shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation_address() {
            return location_address;
        }

        public void setLocation_address(String location_address) {
            this.location_address = location_address;
        }

        public String getGate_head_portrait() {
            return gate_head_portrait;
        }

        public void setGate_head_portrait(String gate_head_portrait) {
            this.gate_head_portrait = gate_head_portrait;
        }

        public String getGate_img_file() {
            return gate_img_file;
        }

        public void setGate_img_file(String gate_img_file) {
            this.gate_img_file = gate_img_file;
        }

        public String getShop_in_img() {
            return shop_in_img;
        }

        public void setShop_in_img(String shop_in_img) {
            this.shop_in_img = shop_in_img;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getLocation_x() {
            return location_x;
        }

        public void setLocation_x(String location_x) {
            this.location_x = location_x;
        }

        public String getLocation_y() {
            return location_y;
        }

        public void setLocation_y(String location_y) {
            this.location_y = location_y;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrade_type_id() {
            return trade_type_id;
        }

        public void setTrade_type_id(String trade_type_id) {
            this.trade_type_id = trade_type_id;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }
    }
}
