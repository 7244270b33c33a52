package com.valvitec.redshop.bean;

/**
 * Reply to the init-data request (common settings of the app), kept in InitDataMgr once code is
 * "0".
 */
public class InitDataBean {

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
     * open_id_img is the address of the QR code image shown for binding WeChat, tel the service
     * phone number offered to call.
     */
    public static class DataBean {

        private String open_id_img;
        private String tel;

        public String getOpen_id_img() {
            return open_id_img;
        }

        public void setOpen_id_img(String open_id_img) {
            this.open_id_img = open_id_img;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
