/*
 * Wraps the badge-count reply: code and msg carry the outcome, and data, a nested DataBean, holds
 * the three counts read through its getters.
 */
package com.valvitec.redshop.bean;

/**
 * Order counts of the mine tab's badges: goods orders, scan-code orders and payment orders.
 */
public class OrderCount {

    private String code;
    private String msg;
    /**
     * data is null until set, so a reader of the counts checks it before calling the DataBean
     * getters.
     */
    private DataBean data;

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
     * Counts are primitive ints, so a count that was never set reads as 0, the same as a true
     * zero; payCount is camel-case while the other two names use underscores.
     */
    public static class DataBean {

        private int product_count;
        private int scan_count;
        private int payCount;

        public int getProduct_count() {
            return product_count;
        }

        public void setProduct_count(int product_count) {
            this.product_count = product_count;
        }

        public int getScan_count() {
            return scan_count;
        }

        public void setScan_count(int scan_count) {
            this.scan_count = scan_count;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }
    }
}
