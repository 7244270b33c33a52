/*
 * Collects the red-packet settings and builds the signed map that SendRedRequest posts. Callers
 * fill the public fields before the request runs.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 发送红包的请求参数
 */
public class SendRedRequestBean extends BaseRequestBean {

    /**
     * All five fields are strings sent as set, and nothing here validates type, amount, count or
     * time.
     */
    public String type;
    public String money;
    public String num;
    public String notes;
    public String grab_time;

    public SendRedRequestBean() {
        super();
    }

    /**
     * 创建请求包
     */
    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> bodys = createBaseParamsHashMap();
        // Unset fields are still put, with null values.
        bodys.put("type", type);
        bodys.put("money", money);
        bodys.put("num", num);
        bodys.put("notes", notes);
        bodys.put("grab_time", grab_time);

        // Signed last so the signature covers all five red-packet fields.
        bodys.put("signature", this.computeSigInfo(bodys).getSignature());

        return bodys;
    }
}
