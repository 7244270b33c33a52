/*
 * Holds one invoice request record, with its creation time, amount, order id and status code all
 * kept as strings. getStrStatus turns the status code into a display label.
 */
package com.valvitec.redshop.shops.bean;

public class InvoiceRecordBean {
	private String createtime;// 申请时间
	private String invoice_money;// 金额
	private String order_id;// 订单id
	// 状态：1:审核中，2:已邮寄，其他:被驳回
	private String status;// 状态;
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getInvoice_money() {
		return invoice_money;
	}
	public void setInvoice_money(String invoice_money) {
		this.invoice_money = invoice_money;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * "1" gives 审核中 and "2" gives 已邮寄. Any other value, including null or empty, falls to 被驳回; for
	 * example, a status of "3" shows as rejected.
	 */
	public String getStrStatus() {
		if("1".equals(status)) {
			return "审核中";
		}else if("2".equals(status)) {
			return "已邮寄";
		}else {
			return "被驳回";
		} 
		
	}
	

}
