/*
 * Wraps a reply made of a string code, a message text and a DataBean payload. The nested DataBean
 * describes one red entry: its location, fee limits, schedule, adv_* content, audience rules and
 * an optional linked ProductBean. All three classes are Serializable. Because data holds a
 * DataBean, which holds a ProductBean, each link must stay Serializable or writing a populated
 * instance throws NotSerializableException. Apart from getSexStr, which turns the int sex into
 * display text, every method is a plain getter or setter.
 */
package com.valvitec.redshop.bean.red;

import java.io.Serializable;

public class RedDetailResponse implements Serializable {

    /**
     * code is a String, so tests on it need equals; == compares references, not text.
     */
    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading nested fields.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    /**
     * Stores the code as given; no value is checked or normalised here.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing RedDetailResponse instance;
     * it is what data holds.
     */
    public static class DataBean implements Serializable {

        /**
         * today_receive_num is an int while today_receive_fee is a string, so the two are read
         * differently.
         */
        private int today_receive_num;
        private String shop_id;
        private String location_address;
        /**
         * Coordinates and distance are strings, so computing with them needs parsing, and no check
         * here keeps longitude and latitude in range.
         */
        private String longitude;
        private String latitude;
        private String distance;
        /**
         * draw_range is an int with draw_range_text as separate display text; setting one does not
         * update the other.
         */
        private int draw_range;
        /**
         * All fee amounts here (red_get_fee, user_fee, max_fee, max_fee_daily, today_receive_fee)
         * are strings, and no method compares them with one another.
         */
        private String red_get_fee;
        private int red_get_num;
        private String user_fee;
        private String max_fee;
        /**
         * Overall and daily start and end times are unparsed strings; nothing checks that a start
         * comes before its end.
         */
        private String start_time;
        private String end_time;
        private String daily_start_time;
        private String daily_end_time;
        private String max_fee_daily;
        private String today_receive_fee;
        /**
         * Per-user limits, both overall and daily, are ints that read 0 when unset.
         */
        private int user_max_num;
        private int user_max_num_daily;
        private int adv_type;
        private String adv_title;
        private String adv_img_file1;
        private String adv_img_file2;
        private String adv_remark;
        /**
         * adv_img_files is a single string kept alongside the two numbered image fields, and this
         * class does not split it.
         */
        private String adv_img_files;
        private String product_id;
        private String draw_range_text;
        /**
         * status is an int with status_name as its separate text form; neither setter updates the
         * other.
         */
        private int status;
        private String status_name;
        /**
         * Linked product details. This can be null while product_id is set, because the two are
         * assigned independently.
         */
        private ProductBean product;
        /**
         * sex is interpreted only by getSexStr; age is a string, and nothing here reads it.
         */
        private int sex;
        private String age;


        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLocation_address() {
            return location_address;
        }

        public void setLocation_address(String location_address) {
            this.location_address = location_address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getRed_get_fee() {
            return red_get_fee;
        }

        public void setRed_get_fee(String red_get_fee) {
            this.red_get_fee = red_get_fee;
        }

        public int getToday_receive_num() {
            return today_receive_num;
        }

        public void setToday_receive_num(int today_receive_num) {
            this.today_receive_num = today_receive_num;
        }

        public int getRed_get_num() {
            return red_get_num;
        }

        public void setRed_get_num(int red_get_num) {
            this.red_get_num = red_get_num;
        }

        public int getDraw_range() {
            return draw_range;
        }

        public void setDraw_range(int draw_range) {
            this.draw_range = draw_range;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMax_fee() {
            return max_fee;
        }

        public void setMax_fee(String max_fee) {
            this.max_fee = max_fee;
        }

        public String getUser_fee() {
            return user_fee;
        }

        public void setUser_fee(String user_fee) {
            this.user_fee = user_fee;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDaily_start_time() {
            return daily_start_time;
        }

        public void setDaily_start_time(String daily_start_time) {
            this.daily_start_time = daily_start_time;
        }

        public String getDaily_end_time() {
            return daily_end_time;
        }

        public void setDaily_end_time(String daily_end_time) {
            this.daily_end_time = daily_end_time;
        }

        public String getMax_fee_daily() {
            return max_fee_daily;
        }

        public void setMax_fee_daily(String max_fee_daily) {
            this.max_fee_daily = max_fee_daily;
        }

        public String getToday_receive_fee() {
            return today_receive_fee;
        }

        public void setToday_receive_fee(String today_receive_fee) {
            this.today_receive_fee = today_receive_fee;
        }

        public int getUser_max_num() {
            return user_max_num;
        }

        public void setUser_max_num(int user_max_num) {
            this.user_max_num = user_max_num;
        }

        public int getUser_max_num_daily() {
            return user_max_num_daily;
        }

        public void setUser_max_num_daily(int user_max_num_daily) {
            this.user_max_num_daily = user_max_num_daily;
        }

        public int getAdv_type() {
            return adv_type;
        }

        public void setAdv_type(int adv_type) {
            this.adv_type = adv_type;
        }

        public String getAdv_title() {
            return adv_title;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public String getAdv_img_file1() {
            return adv_img_file1;
        }

        public void setAdv_img_file1(String adv_img_file1) {
            this.adv_img_file1 = adv_img_file1;
        }

        public String getAdv_img_file2() {
            return adv_img_file2;
        }

        public void setAdv_img_file2(String adv_img_file2) {
            this.adv_img_file2 = adv_img_file2;
        }

        public String getAdv_remark() {
            return adv_remark;
        }

        public void setAdv_remark(String adv_remark) {
            this.adv_remark = adv_remark;
        }

        public String getAdv_img_files() {
            return adv_img_files;
        }

        public void setAdv_img_files(String adv_img_files) {
            this.adv_img_files = adv_img_files;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getDraw_range_text() {
            return draw_range_text;
        }

        public void setDraw_range_text(String draw_range_text) {
            this.draw_range_text = draw_range_text;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Maps sex to a claim-restriction label. 0 gives no restriction and 1 gives males only.
         * Every other value, for example 2 or -1, falls to the else branch and gives females only.
         * Because an unset int reads 0, a DataBean whose sex was never set reports no restriction.
         */
        public String getSexStr() {
            if (sex == 0) {
                return "不限制";
            } else if (sex == 1) {
                return "仅男性可领";
            } else {
                return "仅女性可领";
            }
        }


    }

    /**
     * Summary of the linked product: a subset of the product fields, with prices and sales count
     * as strings. It must stay Serializable because DataBean holds one.
     */
    public static class ProductBean implements Serializable {

        private String product_title;
        private String big_img_file;
        private String product_price;
        private String sale_num;
        private String group_price;

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getBig_img_file() {
            return big_img_file;
        }

        public void setBig_img_file(String big_img_file) {
            this.big_img_file = big_img_file;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }
    }
}
