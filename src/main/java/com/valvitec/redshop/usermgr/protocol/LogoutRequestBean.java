/*
 * Builds the signed logout parameters from the base map plus channel code and app type, with the
 * signature added last.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 商家登出
 *
 *
 */
public class LogoutRequestBean extends BaseRequestBean {

	/**
	 * With these defaults an unset bean still sends an empty channel code and app type "2" rather
	 * than null.
	 */
	public String channelcode = "";// 渠道 ID
	public String apptype = "2";//应用程序类型

	/**
	 * Each call returns a new map with a freshly computed signature.
	 */
	public HashMap<String, String> getParamsHashMap() {
		HashMap<String, String> tParramsHashMap = this.createBaseParamsHashMap();
		tParramsHashMap.put("channelcode", channelcode);
		tParramsHashMap.put("apptype", apptype);
		// 最后入参签名
		tParramsHashMap.put("signature", this.computeSigInfo(tParramsHashMap).getSignature());

		return tParramsHashMap;
	}
}
