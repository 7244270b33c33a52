/*
 * Gson fills rate and rate_notes, both kept as strings, from the same-named JSON keys, next to
 * BaseResponse's code and message.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class GetNewRateR extends BaseResponse {
private String rate;
public String getRate() {
	return rate;
}
public String getRate_notes() {
	return rate_notes;
}
public void setRate(String rate) {
	this.rate = rate;
}
public void setRate_notes(String rate_notes) {
	this.rate_notes = rate_notes;
}
private String rate_notes;
}
