/*
 * Builds the request parameters that register a merchant's push device tokens, then signs the
 * complete map.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * 商家添加推送设备标识
 * 
 */
public class AddTokensforbRequestBean extends BaseRequestBean {
	public String device_tokens;

	public HashMap<String, String> getParamsHashMap() {
		// The token is added before signing, so the signature covers it along with the base
		// parameters.
		HashMap<String, String> tParramsHashMap = this.createBaseParamsHashMap();
		tParramsHashMap.put("device_tokens", device_tokens);
		// 最后入参签名
		tParramsHashMap.put("signature", this.computeSigInfo(tParramsHashMap).getSignature());
		return tParramsHashMap;
	}

}
