/*
 * Holds one row of a red list (id, adv_title, status code and text, count, creation time) plus
 * getStatusStr, which turns the status code into fixed text. It is not Serializable, and
 * red_get_num is a string here.
 */
package com.valvitec.redshop.bean.red;

public class RedListBean {

    private String draw_id;
    private String adv_title;
    private int status;
    private String status_name;
    private String red_get_num;
    private String create_time;

    public String getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(String draw_id) {
        this.draw_id = draw_id;
    }

    public String getAdv_title() {
        return adv_title;
    }

    public void setAdv_title(String adv_title) {
        this.adv_title = adv_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getRed_get_num() {
        return red_get_num;
    }

    public void setRed_get_num(String red_get_num) {
        this.red_get_num = red_get_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Maps this.status to text: 1 running; 2 manually paused, ended; 4 ended, account balance too
     * low; 5 ended, all claimed; 6 ended, end time reached. Any other code, such as 0 or 3,
     * matches no case and returns the empty string. The local status shadows the field, hence
     * this.status.
     */
    public String getStatusStr() {
        String status = "";
        switch (this.status) {
            case 1:
                status = "投放中";
                break;
            case 2:
                status = "手动暂停，投放结束";
                break;
            case 4:
                status = "红包账户余额不足，投放结束";
                break;
            case 5:
                status = "已领光，投放结束";
                break;
            case 6:
                status = "已到投放结束时间，投放结束";
                break;
        }

        return status;
    }
}
