/*
 * Builds the signed parameter map for the checkpay request from the base parameters plus orderid.
 */
package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class CheckPayRequestBean extends BaseRequestBean{	
	
	public String orderid;

	public HashMap<String, String> getParamsHashMap() {
		HashMap<String, String> hashMap = createBaseParamsHashMap();
		// 相关参数
		hashMap.put("orderid", orderid);
		
		
		// 签名相关参数
		SigInfo sigInfo = computeSigInfo(hashMap);
		// The signature is computed over the map as it stands, so every parameter must be put
		// before this step.
		hashMap.put("signature", sigInfo.getSignature());

		return hashMap;
	}
	
}
