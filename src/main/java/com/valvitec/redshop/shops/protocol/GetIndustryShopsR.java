/*
 * Carries the industry shops reply as Gson fills it. It holds a page of SendRedShopBean rows, a
 * list of FrontNumBean entries, shop and user totals kept as strings and an int page count, beside
 * BaseResponse's code and message.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.FrontNumBean;
import com.valvitec.redshop.shops.bean.SendRedShopBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetIndustryShopsR extends BaseResponse {
public List<SendRedShopBean> getDatalist() {
	return datalist;
}
public List<FrontNumBean> getSelect_front_num() {
	return select_front_num;
}
public String getShop_total() {
	return shop_total;
}
public int getTotal_page() {
	return total_page;
}
public String getUser_total() {
	return user_total;
}
public void setDatalist(List<SendRedShopBean> datalist) {
	this.datalist = datalist;
}
public void setSelect_front_num(List<FrontNumBean> select_front_num) {
	this.select_front_num = select_front_num;
}
public void setShop_total(String shop_total) {
	this.shop_total = shop_total;
}
public void setTotal_page(int total_page) {
	this.total_page = total_page;
}
public void setUser_total(String user_total) {
	this.user_total = user_total;
}
/**
 * Gson matches these field names to JSON keys directly and does not call the setters. A missing
 * key leaves a list null or total_page at 0.
 */
private List<SendRedShopBean> datalist;
private List<FrontNumBean> select_front_num;
private String shop_total;
private int total_page;
private String user_total;

}
