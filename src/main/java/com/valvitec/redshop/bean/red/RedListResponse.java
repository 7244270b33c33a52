/*
 * Plain data holder with a getter and setter for each field and no logic of its own, so any part
 * left out of the reply stays null, or 0 for counts. The reply's status (code, msg) sits next to
 * data, which wraps the campaign list, and page, which carries the paging state.
 */
package com.valvitec.redshop.bean.red;

import com.valvitec.redshop.bean.Page;

import java.util.List;

/**
 * Reply of the shop's red-packet list: one page of campaigns, the number of campaigns (counts)
 * and the paging block.
 */
public class RedListResponse {

    private String code;
    private String msg;
    private DataBean data;
    private Page page;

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean {

        private int counts;
        /**
         * Stays null until set, so a reader checks it before counting or iterating rows.
         */
        private List<RedListBean> list;

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public List<RedListBean> getList() {
            return list;
        }

        public void setList(List<RedListBean> list) {
            this.list = list;
        }
    }
}
