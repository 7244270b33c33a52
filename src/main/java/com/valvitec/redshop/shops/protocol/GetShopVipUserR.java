/*
 * Gson reads vip_nums from the same-named JSON key, and if the key is absent the count stays 0.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class GetShopVipUserR extends BaseResponse {
private int vip_nums;

public int getVip_nums() {
	return vip_nums;
}

public void setVip_nums(int vip_nums) {
	this.vip_nums = vip_nums;
}

}
