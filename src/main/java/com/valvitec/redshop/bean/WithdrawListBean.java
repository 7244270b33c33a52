package com.valvitec.redshop.bean;

import java.util.List;

/**
 * A list of withdrawal applications; code "0" is success.
 */
public class WithdrawListBean {

    private String code;
    private String msg;
    private List<WithdrawInfoBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<WithdrawInfoBean> getData() {
        return data;
    }

    /**
     * One application: its id, amount, time, status (3 is shown in dark text, others in red) and
     * status text.
     */
    public static class WithdrawInfoBean {

        private String apply_id;
        private String apply_money;
        private String apply_time;
        private int status;
        private String status_cn;

        public String getApply_id() {
            return apply_id;
        }

        public String getApply_money() {
            return apply_money;
        }

        public String getApply_time() {
            return apply_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_cn() {
            return status_cn;
        }
    }
}
