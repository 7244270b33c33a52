/*
 * Reply of GetRedListRequest: a list of RedInfo shops beside BaseResponse's code and message, null
 * if the reply omits datalist.
 */
package com.valvitec.redshop.home.protocol;

import com.valvitec.redshop.home.bean.RedInfo;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetRedListR extends BaseResponse {

    private List<RedInfo> datalist;

    public List<RedInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<RedInfo> datalist) {
        this.datalist = datalist;
    }
}
