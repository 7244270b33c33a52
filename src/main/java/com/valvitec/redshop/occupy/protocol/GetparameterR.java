/*
 * Gson target for the getparameter reply: the three strings are filled from the JSON keys
 * agentka_desc_url, fir_agentka_money and sec_agentka_money, next to the inherited code and
 * message.
 */
package com.valvitec.redshop.occupy.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class GetparameterR extends BaseResponse{
	
	private String agentka_desc_url;
	/**
	 * Amounts stay strings, so callers must parse them before doing arithmetic.
	 */
	private String fir_agentka_money;
	private String sec_agentka_money;

	public String getAgentka_desc_url() {
		return agentka_desc_url;
	}

	public String getFir_agentka_money() {
		return fir_agentka_money;
	}

	public String getSec_agentka_money() {
		return sec_agentka_money;
	}

	public void setAgentka_desc_url(String agentka_desc_url) {
		this.agentka_desc_url = agentka_desc_url;
	}

	public void setFir_agentka_money(String fir_agentka_money) {
		this.fir_agentka_money = fir_agentka_money;
	}

	public void setSec_agentka_money(String sec_agentka_money) {
		this.sec_agentka_money = sec_agentka_money;
	}
}
