/*
 * Plain data holder with a getter and setter for each field and no logic, so any part left out of
 * the reply stays null, or 0 for the int. The totals sit in DataBean, and code and msg sit beside
 * them.
 */
package com.valvitec.redshop.bean.red;

/**
 * Reply of the shop's red-packet totals: the money put into campaigns (total_pub), the number of
 * packets taken (total_dig_num) and the money taken (total_take).
 */
public class RedStatisBean {

    private String code;
    private String msg;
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

    public static class DataBean {

        /**
         * The two money totals are kept as text, so they are shown as the server writes them, with
         * no rounding or number formatting here.
         */
        private String total_pub;
        /**
         * The only numeric total; it reads 0 when the reply leaves it out.
         */
        private int total_dig_num;
        private String total_take;

        public String getTotal_pub() {
            return total_pub;
        }

        public void setTotal_pub(String total_pub) {
            this.total_pub = total_pub;
        }

        public int getTotal_dig_num() {
            return total_dig_num;
        }

        public void setTotal_dig_num(int total_dig_num) {
            this.total_dig_num = total_dig_num;
        }

        public String getTotal_take() {
            return total_take;
        }

        public void setTotal_take(String total_take) {
            this.total_take = total_take;
        }
    }
}
