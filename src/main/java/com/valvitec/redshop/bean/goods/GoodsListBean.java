package com.valvitec.redshop.bean.goods;

import com.contrarywind.interfaces.IPickerViewData;
import com.valvitec.redshop.bean.Page;

import java.util.List;

/**
 * Reply of a goods list (the shop's goods by status, type or keyword, or the live cart): code "0"
 * is success, data one page of goods and page the paging block.
 */
public class GoodsListBean {

    private String code;
    private String msg;
    private List<DataBean> data;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * One product of a list. status: 1 on sale, 2 taken down, 3 not yet listed. isChecked is kept
     * on the client only, for the live cart's multiple choice.
     */
    public static class DataBean implements IPickerViewData {

        private String product_id;
        private String product_title;
        private String product_name;
        private String product_img;
        private String small_img_file;
        private String product_price;
        private String group_price;
        private String sale_num;
        private int status;
        public boolean isChecked;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getSmall_img_file() {
            return small_img_file;
        }

        public void setSmall_img_file(String small_img_file) {
            this.small_img_file = small_img_file;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The goods picker of the red-packet form shows the product's name.
         */
        @Override
        public String getPickerViewText() {
            return product_name;
        }
    }
}
