package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.redshop.usermgr.bean.UserInfo;
import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * Response of login and register: {"code": 0, "msg": "...", "userinfo": {"userid", "token",
 * "mobile", "shop_id", "shopname", "shoplogo", "is_shop", "is_dailiren"}}.
 */
public class UserInfoR extends BaseResponse {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
