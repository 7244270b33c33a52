/*
 * Holds the occupy-info result that GetOccupyInfoRequest builds with Gson from the response JSON
 * and hands to the callback only when the inherited code is 0. All eleven fields are strings, the
 * money amounts and the sub-agent count included, so a caller must parse them before doing
 * arithmetic. The getters and setters only read and write the matching field.
 */
package com.valvitec.redshop.agency.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 占位点-带出信息-返回json类
 */
public class GetOccupyInfoR extends BaseResponse{
	/**
	 * A default Gson fills these fields by reflection using their exact names, so each name must
	 * equal its JSON key; a renamed field silently stays null.
	 */
	private String address; // 地址
	private String agent_money; // 总额
	private String experience; // 销售经验
	private String firstmobile; // 联系电话
	private String kw_money;
	private String realname; // 真实姓名
	private String reduce_money; // 减免金额
	private String rest_money; // 剩余金额
	private String sec_agent_num; // 子代理数量
	private String type; // 类型
	private String type_notes; // 类型说明
	public String getAddress() {
		return address;
	}
	public String getAgent_money() {
		return agent_money;
	}
	public String getExperience() {
		return experience;
	}
	public String getFirstmobile() {
		return firstmobile;
	}
	public String getKw_money() {
		return kw_money;
	}
	public String getRealname() {
		return realname;
	}
	public String getReduce_money() {
		return reduce_money;
	}
	public String getRest_money() {
		return rest_money;
	}
	public String getSec_agent_num() {
		return sec_agent_num;
	}
	public String getType() {
		return type;
	}
	public String getType_notes() {
		return type_notes;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAgent_money(String agent_money) {
		this.agent_money = agent_money;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public void setFirstmobile(String firstmobile) {
		this.firstmobile = firstmobile;
	}
	public void setKw_money(String kw_money) {
		this.kw_money = kw_money;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setReduce_money(String reduce_money) {
		this.reduce_money = reduce_money;
	}
	public void setRest_money(String rest_money) {
		this.rest_money = rest_money;
	}
	public void setSec_agent_num(String sec_agent_num) {
		this.sec_agent_num = sec_agent_num;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setType_notes(String type_notes) {
		this.type_notes = type_notes;
	}
}
