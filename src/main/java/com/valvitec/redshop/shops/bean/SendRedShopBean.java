/*
 * Describes one shop in a selectable list: its address, image, id, name and old-user marker as
 * strings, plus a selection flag. The string fields are stored exactly as set.
 */
package com.valvitec.redshop.shops.bean;

public class SendRedShopBean {

	private String shop_address;// 商家地址
	private String shop_iamge;// logo
	private String shop_id;// 商家id
	private String shop_name;// 商家名称
	/**
	 * A string, not a boolean; this class attaches no meaning to its values.
	 */
	private String shop_old_user;// 是否老用户
	/**
	 * Local selection state that starts as false. Because the field is private, it changes only
	 * through setChecked.
	 */
	private boolean isChecked;// 是否选中

	public String getShop_address() {
		return shop_address;
	}

	public String getShop_iamge() {
		return shop_iamge;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_old_user() {
		return shop_old_user;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public void setShop_iamge(String shop_iamge) {
		this.shop_iamge = shop_iamge;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_old_user(String shop_old_user) {
		this.shop_old_user = shop_old_user;
	}

}
