package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 扫码收款的应答包: code and msg only; the payment itself waits for the customer.
 */
public class ShopScanCodeR extends BaseResponse {

}
