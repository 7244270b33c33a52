/*
 * Carries the fields for a red-packet send to users and turns them into a signed parameter map.
 * Most fields default to an empty string. type, money, num, notes and vip_user start null and go
 * into the map as null unless set. Serializable lets the whole bean be written by Java
 * serialization.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.io.Serializable;
import java.util.HashMap;

public class SendRedUserRequestBean extends BaseRequestBean implements Serializable {

    public String type;

    public String money;

    public String num;// 个数

    public String notes;// 备注信息

    public String grab_time = "";// 抢红包时间

    public String userid = "";// 用户ID

    public String shopid = "";

    public String vip_user;// VIP用户

    public String front_number = "";

    public String small_type_id = "";

    public String province = "";

    public String city = "";

    public String area = "";

    public String pull_new_money = "";// 拉新金额

    public SendRedUserRequestBean() {
    }

    public HashMap<String, String> getParamsHashMap() {
        HashMap<String, String> tMap = createBaseParamsHashMap();
        tMap.put("type", type);
        tMap.put("money", money);
        tMap.put("num", num);
        tMap.put("notes", notes);
        tMap.put("grab_time", grab_time);
        tMap.put("userid", userid);
        tMap.put("shopid", shopid);
        tMap.put("vip_user", vip_user);
        tMap.put("front_number", front_number);
        tMap.put("small_type_id", small_type_id);
        tMap.put("province", province);
        tMap.put("city", city);
        tMap.put("area", area);
        tMap.put("pull_new_money", pull_new_money);
        // Must stay the last put: the signature covers only the entries already in the map,
        // including the base entries.
        tMap.put("signature", computeSigInfo(tMap).getSignature());
        return tMap;
    }

}
