/*
 * Holds one sub-category of a BigCategory: its id, its name, a fee rate string, and an isChecked
 * selection flag that starts as false. All values are stored and returned as set, with no checks.
 */
package com.valvitec.redshop.shops.bean;

public class SmallCategory {

	// 类目id
	private String smallid;

	// 类目名称
	private String smallname;

	// 类目收费比例
	private String sale_fee_rate;
	
	// 是否选中 
	private boolean isChecked;
	
	/**
	 * Returns the rate as the raw string; any numeric or percentage parsing is left to the code
	 * that reads it.
	 */
	public String getSale_fee_rate() {
		return sale_fee_rate;
	}

	public void setSale_fee_rate(String sale_fee_rate) {
		this.sale_fee_rate = sale_fee_rate;
	}
	
	public String getSmallid() {
		return smallid;
	}
	
	public void setSmallid(String smallid) {
		this.smallid = smallid;
	}
	
	public String getSmallname() {
		return smallname;
	}
	
	public void setSmallname(String smallname) {
		this.smallname = smallname;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
