/*
 * Holds one entry of another user's coupon use: username, a head-image field, last used time, fee
 * used, notes, status and shop id. All are strings, stored and returned exactly as set, with no
 * checks, and each stays null until assigned.
 */
package com.valvitec.redshop.shops.bean;

/**
 * 其他人 使用记录
 * @className QuanUseBean.java
 *
 */
public class QuanUseBean {
	private String username;
	private String headsulpture;
	/**
	 * The time and fee are left as text and nothing here parses them, so blank or malformed values
	 * pass through unchanged.
	 */
	private String last_used_time;
	private String used_fee;
	private String cash_coupon_notes;
	/**
	 * The status value is stored uninterpreted; this class has no mapping from code to label.
	 */
	private String status;
	private String shop_id ;
	public String getCash_coupon_notes() {
		return cash_coupon_notes;
	}
	public String getHeadsulpture() {
		return headsulpture;
	}
	public String getLast_used_time() {
		return last_used_time;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getStatus() {
		return status;
	}
	public String getUsed_fee() {
		return used_fee;
	}
	public String getUsername() {
		return username;
	}
	public void setCash_coupon_notes(String cash_coupon_notes) {
		this.cash_coupon_notes = cash_coupon_notes;
	}
	public void setHeadsulpture(String headsulpture) {
		this.headsulpture = headsulpture;
	}
	public void setLast_used_time(String last_used_time) {
		this.last_used_time = last_used_time;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUsed_fee(String used_fee) {
		this.used_fee = used_fee;
	}
	public void setUsername(String username) {
		this.username = username;
	}

}
