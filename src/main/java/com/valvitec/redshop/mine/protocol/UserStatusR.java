/*
 * Gson target for the user status reply: four string flags next to the code and message read
 * through BaseResponse.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class UserStatusR extends BaseResponse {

    /**
     * With Gson's default naming these field names must match the JSON keys exactly; renaming one
     * leaves it null after parsing.
     */
    private String is_shop;
    private String is_dailiren;
    private String kawei_type;
    private String is_kawei;


    public String getIs_shop() {
        return is_shop;
    }

    public String getIs_dailiren() {
        return is_dailiren;
    }

    public String getKawei_type() {
        return kawei_type;
    }

    public String getIs_kawei() {
        return is_kawei;
    }

    public void setIs_dailiren(String is_dailiren) {
        this.is_dailiren = is_dailiren;
    }

    public void setIs_kawei(String is_kawei) {
        this.is_kawei = is_kawei;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public void setKawei_type(String kawei_type) {
        this.kawei_type = kawei_type;
    }
}
