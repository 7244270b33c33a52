/*
 * Holds the industry users reply as Gson fills it. It carries a page of SendRedUserBean rows, a
 * list of FrontNumBean entries, a user total kept as a string and an int page count, beside
 * BaseResponse's code and message.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.redshop.shops.bean.FrontNumBean;
import com.valvitec.redshop.shops.bean.SendRedUserBean;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetIndustryUsersR extends BaseResponse {
public List<SendRedUserBean> getDatalist() {
	return datalist;
}
public List<FrontNumBean> getSelect_front_num() {
	return select_front_num;
}
public int getTotal_page() {
	return total_page;
}
public String getUser_total() {
	return user_total;
}
public void setDatalist(List<SendRedUserBean> datalist) {
	this.datalist = datalist;
}
public void setSelect_front_num(List<FrontNumBean> select_front_num) {
	this.select_front_num = select_front_num;
}
public void setTotal_page(int total_page) {
	this.total_page = total_page;
}
public void setUser_total(String user_total) {
	this.user_total = user_total;
}
/**
 * Field names must match the JSON keys exactly. An absent key leaves the list null or the count at
 * 0.
 */
private List<SendRedUserBean> datalist;
private List<FrontNumBean> select_front_num;
private int total_page;
private String user_total;

}
