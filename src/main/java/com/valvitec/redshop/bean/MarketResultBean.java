package com.valvitec.redshop.bean;

/**
 * Counts shown on the marketing tab: goods on sale, published red packets, employees and videos.
 */
public class MarketResultBean {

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

        private String product_num_onsale;
        private String red_num_pub;
        private String employee_num;
        private String video_num;

        public String getProduct_num_onsale() {
            return product_num_onsale;
        }

        public void setProduct_num_onsale(String product_num_onsale) {
            this.product_num_onsale = product_num_onsale;
        }

        public String getRed_num_pub() {
            return red_num_pub;
        }

        public void setRed_num_pub(String red_num_pub) {
            this.red_num_pub = red_num_pub;
        }

        public String getEmployee_num() {
            return employee_num;
        }

        public void setEmployee_num(String employee_num) {
            this.employee_num = employee_num;
        }

        public String getVideo_num() {
            return video_num;
        }

        public void setVideo_num(String video_num) {
            this.video_num = video_num;
        }
    }
}
