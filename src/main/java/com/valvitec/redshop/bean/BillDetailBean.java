package com.valvitec.redshop.bean;

/**
 * Reply of one withdrawal application (api/withdraw/apply_info); code "0" is success.
 */
public class BillDetailBean {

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

    /**
     * The application: amount, status text, time, the account it is paid to, its number and the
     * reason given when it was refused (empty otherwise).
     */
    public static class DataBean {

        private String apply_money;
        private String status_cn;
        private String apply_time;
        private String real_name;
        private String card_no;
        private String apply_code;
        private String reason;

        public String getApply_money() {
            return apply_money;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getApply_code() {
            return apply_code;
        }

        public String getReason() {
            return reason;
        }
    }
}
