/*
 * Holds a user's account and shop fields as plain strings, with getters and setters that only read
 * and write them.
 */
package com.valvitec.redshop.usermgr.bean;

public class UserInfo {

	/**
	 * Flags and ids are kept as text, so callers compare strings, and any field that is never set
	 * stays null.
	 */
	private String is_dailiren;
	private String is_shop;
	private String mobile;
	private String shop_id;
	private String shoplogo;
	private String shopname;
	private String token;
	private String userid;

	public String getIs_dailiren() {
		return is_dailiren;
	}

	public String getIs_shop() {
		return is_shop;
	}

	public String getMobile() {
		return mobile;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public String getShopname() {
		return shopname;
	}

	public String getToken() {
		return token;
	}

	public String getUserid() {
		return userid;
	}

	public void setIs_dailiren(String is_dailiren) {
		this.is_dailiren = is_dailiren;
	}

	public void setIs_shop(String is_shop) {
		this.is_shop = is_shop;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShoplogo(String shoplogo) {
		this.shoplogo = shoplogo;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
