/*
 * Holds one decoded staff-detail reply: paging info, a result code and message, and a DataBean
 * with a single staff member's profile. Every member is a plain field with a getter and setter, so
 * nothing is checked or derived here. The nested Auth type carries a set of int permission flags
 * with its own accessors, and no member of this class holds an Auth. Field names keep their
 * underscore spelling and the accessor names follow it, so renaming a field also renames its
 * getter and setter.
 */
package com.valvitec.redshop.bean.staff;

import com.valvitec.redshop.bean.Page;

public class StaffDetailResponse {

    /**
     * Paging block of the reply; null until setPage runs.
     */
    private Page page;
    /**
     * The result code is kept as text, so any check against it compares strings, not numbers.
     */
    private String code;
    private String msg;
    /**
     * A single staff record, not a list; null until setData runs.
     */
    private DataBean data;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile of one staff member. Numeric codes sit next to a text field with the same base name,
     * and each is set on its own, so nothing here keeps the pair in step.
     */
    public static class DataBean {

        /**
         * Held as one plain string; any splitting or parsing of its contents happens outside this
         * class.
         */
        private String actions;
        private String keeper_id;
        private String nick_name;
        private String mobile;
        private String header_img;
        /**
         * This is a Java int, so a gender that was never set reads 0, and a caller cannot tell
         * that from a real value of 0.
         */
        private int gender;
        private String gender_cn;
        /**
         * The same default of 0 applies when no status was set; status_cn is stored separately and
         * is not derived from this number.
         */
        private int status;
        private String status_cn;
        private String position;

        public String getActions() {
            return actions;
        }

        public void setActions(String actions) {
            this.actions = actions;
        }

        public String getKeeper_id() {
            return keeper_id;
        }

        public void setKeeper_id(String keeper_id) {
            this.keeper_id = keeper_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeader_img() {
            return header_img;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getGender_cn() {
            return gender_cn;
        }

        public void setGender_cn(String gender_cn) {
            this.gender_cn = gender_cn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public void setStatus_cn(String status_cn) {
            this.status_cn = status_cn;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

    }

    /**
     * Permission flags held as ints, one field per permission key, each with its own getter and
     * setter.
     */
    public static class Auth {
        /**
         * add_employee : 1
         * qrcode_pay : 1
         * scan_check : -1
         * income_list : 1
         * income_statis : 1
         * order_list : 1
         * order_statis : 1
         * manage_product : 1
         * manage_red : 1
         */

        private int add_employee;
        /**
         * Every flag is an int, so one that was never set reads 0, which matches neither 1 nor -1
         * from the sample; a check written as == 1 treats it as off.
         */
        private int qrcode_pay;
        private int scan_check;
        private int income_list;
        private int income_statis;
        private int order_list;
        private int order_statis;
        private int manage_product;
        private int manage_red;

        /**
         * The accessors are in a different order from the field list, but each getter and setter
         * reads or writes only its own field.
         */
        public int getIncome_list() {
            return income_list;
        }

        public void setIncome_list(int income_list) {
            this.income_list = income_list;
        }

        public int getIncome_statis() {
            return income_statis;
        }

        public void setIncome_statis(int income_statis) {
            this.income_statis = income_statis;
        }

        public int getManage_product() {
            return manage_product;
        }

        public void setManage_product(int manage_product) {
            this.manage_product = manage_product;
        }

        public int getManage_red() {
            return manage_red;
        }

        public void setManage_red(int manage_red) {
            this.manage_red = manage_red;
        }

        public int getOrder_list() {
            return order_list;
        }

        public void setOrder_list(int order_list) {
            this.order_list = order_list;
        }

        public int getOrder_statis() {
            return order_statis;
        }

        public void setOrder_statis(int order_statis) {
            this.order_statis = order_statis;
        }

        public int getQrcode_pay() {
            return qrcode_pay;
        }

        public void setQrcode_pay(int qrcode_pay) {
            this.qrcode_pay = qrcode_pay;
        }

        public int getScan_check() {
            return scan_check;
        }

        public void setScan_check(int scan_check) {
            this.scan_check = scan_check;
        }

        public int getAdd_employee() {
            return add_employee;
        }

        public void setAdd_employee(int add_employee) {
            this.add_employee = add_employee;
        }
    }
}
