package com.valvitec.redshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the verification check (api/keepers/orders/check-result). Code "0" with check_result
 * "1" means the order was verified; data then names it. It is handed on to the success screen as
 * an extra, so it and its parts are Serializable.
 */
public class HeXiaoBean implements Serializable {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String check_result;
        private String order_code;
        private String real_income;
        private String user_mobile;
        private String used_time;
        private List<ProductsBean> products;

        public String getCheck_result() {
            return check_result;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getReal_income() {
            return real_income;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUsed_time() {
            return used_time;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }
    }

    /**
     * A verified product: its title and number.
     */
    public static class ProductsBean implements Serializable {

        private String product_title;
        private String num;

        public String getProduct_title() {
            return product_title;
        }

        public String getNum() {
            return num;
        }
    }
}
