package com.valvitec.redshop.bean;

import java.util.List;

/**
 * Reply of the income list (api/withdraw/income_list): one page of a month's income records in
 * data.list, the month's total in data.money and the number of records in data.total.
 */
public class BalanceListBean {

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

    public static class DataBean {

        private List<BalanceInfoBean> list;
        private String money;
        private int total;

        public List<BalanceInfoBean> getList() {
            return list;
        }

        public String getMoney() {
            return money;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One income record: what was sold, when, the signed amount (e.g. "+22.00") and its order.
     */
    public static class BalanceInfoBean {

        private String product_name;
        private String opr_time;
        private String opr_money;
        private String order_id;

        public String getProduct_name() {
            return product_name;
        }

        public String getOpr_time() {
            return opr_time;
        }

        public String getOpr_money() {
            return opr_money;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
