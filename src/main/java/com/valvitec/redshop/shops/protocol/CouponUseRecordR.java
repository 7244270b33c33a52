/*
 * Holds the reply Gson builds for the coupon use record call. It carries two count strings, one
 * page of QuanUseBean entries and an int page total, alongside the code and message from
 * BaseResponse.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.QuanUseBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class CouponUseRecordR extends BaseResponse {
/**
 * Gson matches these field names to the JSON keys and sets the fields directly. Renaming a field
 * leaves it null, or 0 for total_page, when the reply arrives.
 */
private String coupon_mouth_num;
private String coupon_num;
public String getCoupon_mouth_num() {
	return coupon_mouth_num;
}
public String getCoupon_num() {
	return coupon_num;
}
public List<QuanUseBean> getDatalist() {
	return datalist;
}
public int getTotal_page() {
	return total_page;
}
public void setCoupon_mouth_num(String coupon_mouth_num) {
	this.coupon_mouth_num = coupon_mouth_num;
}
public void setCoupon_num(String coupon_num) {
	this.coupon_num = coupon_num;
}
public void setDatalist(List<QuanUseBean> datalist) {
	this.datalist = datalist;
}
public void setTotal_page(int total_page) {
	this.total_page = total_page;
}
private List<QuanUseBean> datalist;
private int total_page;
}
