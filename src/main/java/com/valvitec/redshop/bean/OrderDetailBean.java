/*
 * Models an order detail: a code and a message at the top, plus one nested record. That record
 * holds the order's ids, fees, statuses, times, delivery and recipient details, and its product
 * lines. Values are only stored and read back, except in getShip_statusStr, which turns the
 * numeric delivery state into a Chinese label. Amounts, times and most statuses are strings, so
 * callers must parse them before arithmetic. ship_status and send_type are ints and read 0 when
 * never set.
 */
package com.valvitec.redshop.bean;

import java.util.List;

/**
 * The outer fields are private and reached only through accessors. Nothing here checks code before
 * data is used, and data may be null.
 */
public class OrderDetailBean {

    /**
     * Kept as a string, so callers compare it as text, not as a number.
     */
    private String code;
    /**
     * The single order record; it stays null until setData is called.
     */
    private DataBean data;
    private String msg;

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
     * Mixes private fields behind accessors with three public fields that have none:
     * deliver_user_name, deliver_mobile and user_name.
     */
    public static class DataBean {

        /**
         * Ids and codes are plain strings. Nothing here checks their format or requires them to be
         * set.
         */
        private String order_id;
        private String order_code;
        private String user_id;
        private String veri_code;
        private String shop_id;
        private String order_type;
        private String pay_type;
        /**
         * Fees are strings, so a value such as "12.50" must be parsed before adding or comparing.
         * An unset fee reads as null, not zero.
         */
        private String order_fee;
        private String pay_fee;
        private String loan_fee;
        private String wallet_fee;
        /**
         * These statuses are strings, unlike ship_status, so any comparison on them is a text
         * comparison.
         */
        private String pay_status;
        private String loan_status;
        private String order_status;
        private String comment_status;
        private String other_pay_code;
        private String other_loan_code;
        private String other_loan_send_num;
        private String agent_bill_id;
        private String terminal_uuid;
        private String device;
        private String ver_id;
        /**
         * Times are kept as whatever string was stored. This class does no parsing or time zone
         * handling.
         */
        private String create_time;
        private String pay_time;
        private String loan_time;
        private String used_time;
        private String refund_time;
        private String user_mobile;
        private String order_notes;
        private String end_pay_time;
        /**
         * Holds one entry per product line. It stays null if never set, so check it before
         * looping.
         */
        private List<ProductsBean> products;
        //商品配送方式（用户选择）
        private int send_type;
        /**
         * Public with no getter or setter, so it is read and written directly.
         */
        public String deliver_user_name;//配送员
        public String deliver_mobile;//配送员电话
        private String real_income;//商户到账金额
        private String ship_fee;//配送费（用户需要付）
        private String ship_num;
        /**
         * Only 1, 2 and 3 have their own labels in getShip_statusStr. An unset field holds 0, and
         * 0 or any other value falls through to the last label.
         */
        private int ship_status;//配送分配状态：1: 待接单 2: 已接单 3: 配送中
        private String receive_user;
        private String receive_mobile;
        private String address;
        /**
         * Public like the courier fields, so it skips the accessor pattern used elsewhere.
         */
        public String user_name; //下单人

        /**
         * Checks 1, 2 and 3 in turn: 1 means waiting for a courier to accept, 2 means accepted and
         * awaiting pickup, 3 means accepted and in delivery. Any other value, including 0 from an
         * unset field, returns the delivered label. For example, ship_status 5 gives the delivered
         * text.
         */
        public String getShip_statusStr() {
            if (ship_status == 1) {
                return "待配送员接单";
            } else if (ship_status == 2) {
                return "已接单-待配送员取货";
            } else if (ship_status == 3) {
                return "已接单-货品配送中";
            } else {
                return "货品已送达";
            }
        }

        /**
         * Returns the stored string as is, with no formatting or currency handling.
         */
        public String getReal_income() {
            return real_income;
        }

        public void setReal_income(String real_income) {
            this.real_income = real_income;
        }

        public String getShip_fee() {
            return ship_fee;
        }

        public void setShip_fee(String ship_fee) {
            this.ship_fee = ship_fee;
        }

        public String getShip_num() {
            return ship_num;
        }

        public void setShip_num(String ship_num) {
            this.ship_num = ship_num;
        }

        /**
         * Returns the raw int. Use getShip_statusStr for the display label.
         */
        public int getShip_status() {
            return ship_status;
        }

        public void setShip_status(int ship_status) {
            this.ship_status = ship_status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored code string without checking it against anything.
         */
        public String getVeri_code() {
            return veri_code;
        }

        public void setVeri_code(String veri_code) {
            this.veri_code = veri_code;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getOrder_fee() {
            return order_fee;
        }

        public void setOrder_fee(String order_fee) {
            this.order_fee = order_fee;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public String getLoan_fee() {
            return loan_fee;
        }

        public void setLoan_fee(String loan_fee) {
            this.loan_fee = loan_fee;
        }

        public String getWallet_fee() {
            return wallet_fee;
        }

        public void setWallet_fee(String wallet_fee) {
            this.wallet_fee = wallet_fee;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getLoan_status() {
            return loan_status;
        }

        public void setLoan_status(String loan_status) {
            this.loan_status = loan_status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getComment_status() {
            return comment_status;
        }

        public void setComment_status(String comment_status) {
            this.comment_status = comment_status;
        }

        public String getOther_pay_code() {
            return other_pay_code;
        }

        public void setOther_pay_code(String other_pay_code) {
            this.other_pay_code = other_pay_code;
        }

        public String getOther_loan_code() {
            return other_loan_code;
        }

        public void setOther_loan_code(String other_loan_code) {
            this.other_loan_code = other_loan_code;
        }

        public String getOther_loan_send_num() {
            return other_loan_send_num;
        }

        public void setOther_loan_send_num(String other_loan_send_num) {
            this.other_loan_send_num = other_loan_send_num;
        }

        public String getAgent_bill_id() {
            return agent_bill_id;
        }

        public void setAgent_bill_id(String agent_bill_id) {
            this.agent_bill_id = agent_bill_id;
        }

        public String getTerminal_uuid() {
            return terminal_uuid;
        }

        public void setTerminal_uuid(String terminal_uuid) {
            this.terminal_uuid = terminal_uuid;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getVer_id() {
            return ver_id;
        }

        public void setVer_id(String ver_id) {
            this.ver_id = ver_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getLoan_time() {
            return loan_time;
        }

        public void setLoan_time(String loan_time) {
            this.loan_time = loan_time;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getOrder_notes() {
            return order_notes;
        }

        public void setOrder_notes(String order_notes) {
            this.order_notes = order_notes;
        }

        public String getEnd_pay_time() {
            return end_pay_time;
        }

        public void setEnd_pay_time(String end_pay_time) {
            this.end_pay_time = end_pay_time;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this record.
         */
        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Stores the given list by reference, so later changes to that list are seen here.
         */
        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Returns 0 if the value was never set.
         */
        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        /**
         * The recipient name, phone and address have accessors, unlike the public courier fields.
         */
        public String getReceive_user() {
            return receive_user;
        }

        public void setReceive_user(String receive_user) {
            this.receive_user = receive_user;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * One product line of the order: ids, price, quantity, title, image paths, a usage rule,
         * the chosen SKU's id and image, and an attribute string. All are strings with plain
         * accessors.
         */
        public static class ProductsBean {

            private String product_id;
            /**
             * Price and quantity are strings, so a line total needs both parsed first. For
             * example, price "9.90" and num "3" give 29.70.
             */
            private String price;
            private String num;
            private String product_title;
            private String small_img_file;
            private String big_img_file;
            private String use_rule;
            /**
             * The SKU image sits beside the product's small and big images, so one line can carry
             * several images.
             */
            private String product_sku_image;
            private String sku_id;
            private String attr;

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getProduct_sku_image() {
                return product_sku_image;
            }

            public void setProduct_sku_image(String product_sku_image) {
                this.product_sku_image = product_sku_image;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getProduct_title() {
                return product_title;
            }

            public void setProduct_title(String product_title) {
                this.product_title = product_title;
            }

            public String getSmall_img_file() {
                return small_img_file;
            }

            public void setSmall_img_file(String small_img_file) {
                this.small_img_file = small_img_file;
            }

            public String getBig_img_file() {
                return big_img_file;
            }

            public void setBig_img_file(String big_img_file) {
                this.big_img_file = big_img_file;
            }

            /**
             * Returns the rule text as stored; this class does not interpret its format.
             */
            public String getUse_rule() {
                return use_rule;
            }

            public void setUse_rule(String use_rule) {
                this.use_rule = use_rule;
            }
        }
    }
}
