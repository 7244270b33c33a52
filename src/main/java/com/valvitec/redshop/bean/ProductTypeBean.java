package com.valvitec.redshop.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A product category of the platform, which can hold child categories of the same class.
 * second_type may be null for a category without children.
 */
public class ProductTypeBean implements IPickerViewData {

    private String product_type_id;
    private String product_type_name;
    private List<ProductTypeBean> second_type;

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public List<ProductTypeBean> getSecond_type() {
        return second_type;
    }

    public void setSecond_type(List<ProductTypeBean> second_type) {
        this.second_type = second_type;
    }

    /**
     * The category picker shows the name.
     */
    @Override
    public String getPickerViewText() {
        return product_type_name;
    }
}
