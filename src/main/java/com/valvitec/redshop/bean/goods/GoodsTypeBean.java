package com.valvitec.redshop.bean.goods;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Reply of the shop's own goods types (get-type): code "0" is success, data the types in their
 * sort order.
 */
public class GoodsTypeBean {

    private String code;
    private String msg;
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

    /**
     * One goods type of the shop, with the number of products filed under it. select is kept on
     * the client only, for the highlighted row of the goods screen's type list.
     */
    public static class DataBean implements IPickerViewData {

        private String id;
        private String type_name;
        private String sort;
        private String product_num;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getProduct_num() {
            return product_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * The shop type picker shows the type's name.
         */
        @Override
        public String getPickerViewText() {
            return type_name;
        }
    }
}
