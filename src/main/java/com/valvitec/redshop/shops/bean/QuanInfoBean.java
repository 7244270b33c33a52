/*
 * Carries the detail of one coupon record: the coupon's id, amount, notes, title and used amount,
 * plus the shop's address, logo and name and a status. Every field is a string and is stored and
 * returned exactly as set. There are no checks, defaults or conversions, so each field stays null
 * until it is assigned.
 */
package com.valvitec.redshop.shops.bean;

/**
 * 记录-详情bean
 * @className QuanInfoBean.java
 *
 */
public class QuanInfoBean {
 
 private String cash_coupon_id;//优惠券编号 ,
 /**
  * The money fields are kept as text, so any code that needs arithmetic on them must parse them
  * and cope with blank or malformed values itself.
  */
 private String cash_coupon_money;//优惠金额 ,
 private String cash_coupon_notes;//优惠券记录 ,
 private String cash_coupon_title;//优惠标题
 private String cash_coupon_use_money;//优惠使用金额
 private String shop_addr;//商家地址 ,
 /**
  * Kept as an unvalidated string, as set.
  */
 private String shop_logo;//商家logo ,
 private String shop_name;//商家名称
 /**
  * Unlike InvoiceRecordBean, no label mapping is done for this status; the raw value is all this
  * class offers.
  */
 private String status;//状态
 public String getCash_coupon_id() {
	return cash_coupon_id;
 }
 public void setCash_coupon_id(String cash_coupon_id) {
	this.cash_coupon_id = cash_coupon_id;
 }
 public String getCash_coupon_money() {
	return cash_coupon_money;
 }
 public void setCash_coupon_money(String cash_coupon_money) {
	this.cash_coupon_money = cash_coupon_money;
 }
 public String getCash_coupon_notes() {
	return cash_coupon_notes;
 }
 public void setCash_coupon_notes(String cash_coupon_notes) {
	this.cash_coupon_notes = cash_coupon_notes;
 }
 public String getCash_coupon_title() {
	return cash_coupon_title;
 }
 public void setCash_coupon_title(String cash_coupon_title) {
	this.cash_coupon_title = cash_coupon_title;
 }
 public String getCash_coupon_use_money() {
	return cash_coupon_use_money;
 }
 public void setCash_coupon_use_money(String cash_coupon_use_money) {
	this.cash_coupon_use_money = cash_coupon_use_money;
 }
 public String getShop_addr() {
	return shop_addr;
 }
 public void setShop_addr(String shop_addr) {
	this.shop_addr = shop_addr;
 }
 public String getShop_logo() {
	return shop_logo;
 }
 public void setShop_logo(String shop_logo) {
	this.shop_logo = shop_logo;
 }
 public String getShop_name() {
	return shop_name;
 }
 public void setShop_name(String shop_name) {
	this.shop_name = shop_name;
 }
 public String getStatus() {
	return status;
 }
 public void setStatus(String status) {
	this.status = status;
 } 
}
