package com.valvitec.redshop.bean.red;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One choice of a picker: the id sent to the server and the text shown in the wheel.
 */
public class CustomStringBean implements IPickerViewData {

    private String id;
    private String text;

    public CustomStringBean(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
