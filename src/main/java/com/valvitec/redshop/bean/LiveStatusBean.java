package com.valvitec.redshop.bean;

import java.io.Serializable;

/**
 * The shop's live booking: the reply to the booking request and to the booking-info request.
 */
public class LiveStatusBean {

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

    /**
     * is_book "0": a booking exists ("1": none yet); is_live "1" while on air; status of the
     * booking's review: "0" under review, "1" approved, "2" rejected. Passed between screens as
     * the extra "data".
     */
    public static class DataBean implements Serializable {

        private String is_book;
        private String is_live;
        private String status;
        private String live_time;
        private String live_seconds;
        private String user_max_num;
        private String live_max_fee;

        public String getIs_book() {
            return is_book;
        }

        public void setIs_book(String is_book) {
            this.is_book = is_book;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getLive_seconds() {
            return live_seconds;
        }

        public void setLive_seconds(String live_seconds) {
            this.live_seconds = live_seconds;
        }

        public String getUser_max_num() {
            return user_max_num;
        }

        public void setUser_max_num(String user_max_num) {
            this.user_max_num = user_max_num;
        }

        public String getLive_max_fee() {
            return live_max_fee;
        }

        public void setLive_max_fee(String live_max_fee) {
            this.live_max_fee = live_max_fee;
        }
    }
}
