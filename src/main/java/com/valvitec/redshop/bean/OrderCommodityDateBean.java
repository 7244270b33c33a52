package com.valvitec.redshop.bean;

import java.util.List;

/**
 * Reply of the order list (api/keepers/orders), shared by the goods, scan-code and payment order
 * tabs: code "0" is success, data one page of orders, page the paging block and extend the
 * income of all orders that match the filter (not only this page).
 */
public class OrderCommodityDateBean {

    private String code;
    private String msg;
    private List<DataBean> data;
    private Page page;
    private Extend extend;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }

    public Extend getExtend() {
        return extend;
    }

    /**
     * Totals of the filtered list; income is the merchant's takings as text, e.g. "46.00".
     */
    public static class Extend {
        public String income;
    }

    /**
     * One order row. Statuses and amounts are text; send_type (1 pickup in store, else delivery),
     * ship_status and task_type are numbers.
     */
    public static class DataBean {

        private String order_id;
        private String order_code;
        private String order_status;
        private String create_time;
        private String user_mobile;
        private String real_income;
        private int send_type;
        private int ship_status;
        private String ship_statusStr;
        private List<ProductsBean> products;
        public String user_nick_name;//下单人昵称
        public String receive_user_name;//收货人
        public String receive_user_mobile;//收货人电话
        public int task_type;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getReal_income() {
            return real_income;
        }

        public int getSend_type() {
            return send_type;
        }

        public int getShip_status() {
            return ship_status;
        }

        public String getShip_statusStr() {
            return ship_statusStr;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * A product of the order; the list shows only the first one.
         */
        public static class ProductsBean {

            private String product_title;
            private String product_attr;
            private String price;
            private String num;
            private String small_img_file;

            public String getProduct_title() {
                return product_title;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getSmall_img_file() {
                return small_img_file;
            }
        }
    }
}
