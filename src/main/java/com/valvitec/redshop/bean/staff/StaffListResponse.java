/*
 * Plain holder with a getter and setter per field and no logic, so a field left out of the reply
 * keeps the Java default: null, or 0 for the ints. StaffListResponse wraps a DataBean, which holds
 * the count and the StaffBean rows of one page, and page sits at the top level beside code and
 * msg.
 */
package com.valvitec.redshop.bean.staff;

import com.valvitec.redshop.bean.Page;

import java.util.List;

/**
 * Reply of the staff list request: data holds the total number of staff and one page of them,
 * page tells whether a further page can be requested.
 */
public class StaffListResponse {

    /**
     * The paging state is read here, not from inside data.
     */
    private Page page;
    private String code;
    private String msg;
    private DataBean data;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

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
         * The total is text rather than a number, so a caller comparing it with the size of list
         * parses it first, and it stays null when the reply omits it.
         */
        private String total;
        private List<StaffBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<StaffBean> getList() {
            return list;
        }

        public void setList(List<StaffBean> list) {
            this.list = list;
        }
    }

    /**
     * One staff member as the list shows it: gender 1 is male, 2 female; status 1 is enabled,
     * status_cn its display text.
     */
    public static class StaffBean {

        /**
         * The id is text, like the nick name, mobile and picture address below it, and nothing
         * here parses or checks it.
         */
        private String emp_id;
        private String nick_name;
        private String mobile;
        private String header_img;
        private String position;
        /**
         * An absent gender reads 0, which is neither 1 nor 2, so a view mapping those two codes
         * needs a case for any other value.
         */
        private int gender;
        /**
         * status is the code to test in logic, and status_cn only carries the text shown for it.
         */
        private int status;
        private String status_cn;

        public String getEmp_id() {
            return emp_id;
        }

        public void setEmp_id(String emp_id) {
            this.emp_id = emp_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeader_img() {
            return header_img;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public void setStatus_cn(String status_cn) {
            this.status_cn = status_cn;
        }
    }
}
