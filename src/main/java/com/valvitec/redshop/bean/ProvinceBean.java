/*
 * Models the area tree with one recursive node type: the reply's data list holds the top-level
 * nodes, and each node may carry further DataBean lists below it, so a picker can walk every level
 * through the same getters and label each row with getPickerViewText.
 */
package com.valvitec.redshop.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Reply of the area request: provinces, each with its cities (second_area), each city with its
 * districts (third_area). All three levels use DataBean.
 */
public class ProvinceBean {

    private String code;
    private String msg;
    /**
     * data holds the top level only; lower levels hang off each node rather than sitting in this
     * list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {

        private String area_id;
        private String area_name;
        /**
         * A list that was never set stays null on whichever level, so code walking the tree checks
         * each list before iterating it.
         */
        private List<DataBean> second_area;
        private List<DataBean> third_area;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<DataBean> getSecond_area() {
            return second_area;
        }

        public void setSecond_area(List<DataBean> second_area) {
            this.second_area = second_area;
        }

        public List<DataBean> getThird_area() {
            return third_area;
        }

        public void setThird_area(List<DataBean> third_area) {
            this.third_area = third_area;
        }

        /**
         * The picker shows the area's name.
         */
        @Override
        public String getPickerViewText() {
            // Returns null when area_name was never set.
            return area_name;
        }
    }
}
