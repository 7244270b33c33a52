/*
 * Reply to a verification-code request, adding the code's validity time to the base response
 * fields.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 获取验证码的response
 *
 *
 */
public class GetCodeR extends BaseResponse {

    /**
     * Kept as the raw string from the reply; no unit conversion or parsing happens here.
     */
    private String validitytime;//验证码有效期

    public String getValiditytime() {
        return validitytime;
    }

    public void setValiditytime(String validitytime) {
        this.validitytime = validitytime;
    }
}
