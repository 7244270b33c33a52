/*
 * Represents a trade type with an id, a name and nested child types. It supplies the name as the
 * text a picker shows for the entry.
 */
package com.valvitec.redshop.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TradeTypeBean implements IPickerViewData {

    private String trade_type_id;
    private String trade_type_name;
    /**
     * Children are of the same class, so the types form a tree. This field is the only link
     * between levels and is null when none are set.
     */
    private List<TradeTypeBean> second_type;

    public String getTrade_type_id() {
        return trade_type_id;
    }

    public void setTrade_type_id(String trade_type_id) {
        this.trade_type_id = trade_type_id;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    public List<TradeTypeBean> getSecond_type() {
        return second_type;
    }

    public void setSecond_type(List<TradeTypeBean> second_type) {
        this.second_type = second_type;
    }

    @Override
    public String getPickerViewText() {
        // Returns the name, which is null if it was never set.
        return trade_type_name;
    }
}
