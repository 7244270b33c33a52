/*
 * Builds the signed parameter map for the pay request: base parameters plus type, then a signature
 * over that map.
 */
package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

public class OccupyPayRequestBean extends BaseRequestBean{	
	
	public String type;

	public HashMap<String, String> getParamsHashMap() {
		HashMap<String, String> hashMap = createBaseParamsHashMap();
		// 相关参数
		hashMap.put("type", type);
		
		
		// 签名相关参数
		SigInfo sigInfo = computeSigInfo(hashMap);
		// Added after signing, so the signature does not cover itself.
		hashMap.put("signature", sigInfo.getSignature());

		return hashMap;
	}
	
}
