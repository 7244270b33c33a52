/*
 * Builds the update-check parameters: the base parameters plus the channel code, then a signature
 * computed over that map and added last. The channel code defaults to empty, so its key is always
 * sent.
 */
package com.valvitec.redshop.softupdate.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;
import com.valvitec.wzshopframe.net.RequestFilter;

import java.util.HashMap;

/**
 * 请求的Bean 版本更新
 * 
 */
public class SoftUpdateRequestBean extends BaseRequestBean
{
	public String channelcode = "";


	public SoftUpdateRequestBean()
	{

	}

	@Override
	public HashMap<String, String> getParamsHashMap()
	{
		HashMap<String, String> params = createBaseParamsHashMap();
		params.put("channelcode", channelcode);//渠道
		// The signature is computed after channelcode is put, so the signed map includes it.
		params.put("signature", computeSigInfo(params).getSignature());
		return params;
	}

	@Override
	public RequestFilter fillter()
	{
		return new RequestFilter(true, "", "");
	}
}
