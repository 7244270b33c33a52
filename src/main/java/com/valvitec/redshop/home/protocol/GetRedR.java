package com.valvitec.redshop.home.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/************************************************
 * 领取红包 R: the answer carries only code and msg.
 *
 ************************************************/
public class GetRedR extends BaseResponse {
}
