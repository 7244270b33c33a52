/*
 * Holds one red-packet sending record: its creation date, notes, money amount, remaining count,
 * record id, state and text. All fields are stored and returned exactly as set, with no checks.
 */
package com.valvitec.redshop.shops.bean;

public class ShopSendRedBean {
	private String createtime;// 记录日期
	private String notes;
	private String red_money;
	/**
	 * This is the only primitive field, so if it is never set it reads as 0 rather than null, and
	 * a missing count cannot be told apart from zero.
	 */
	private int rest_num;
	private String send_redid;// 记录id
	/**
	 * state and text are kept as raw strings, and no mapping to labels is done here.
	 */
	private String state;
	private String text;
	
	public String getCreatetime() {
		return createtime;
	}
	public String getNotes() {
		return notes;
	}
	public String getRed_money() {
		return red_money;
	}
	public int getRest_num() {
		return rest_num;
	}
	public String getSend_redid() {
		return send_redid;
	}

	public String getState() {
		return state;
	}

	public String getText() {
		return text;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setRed_money(String red_money) {
		this.red_money = red_money;
	}

	public void setRest_num(int rest_num) {
		this.rest_num = rest_num;
	}

	public void setSend_redid(String send_redid) {
		this.send_redid = send_redid;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setText(String text) {
		this.text = text;
	}

}
