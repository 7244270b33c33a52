/*
 * Holds the latest-version record that Gson fills from the update-check reply: version strings,
 * the download address, agreement and contact links, a service phone number, release notes and a
 * rate description. It has no logic; each field is read and written through a plain getter and
 * setter. Gson maps JSON keys to these field names, so renaming a field changes which key fills
 * it.
 */
package com.valvitec.redshop.softupdate.bean;

public class SoftUpdateInfo  {
    private String update_ver;// 当前最新版本
    private String version;// 当前最新版本号
    private String  download;// 下载地址
    private String  agent_url;// 代理商申请地址
    private String  server_tel;// 客服电话
    private String  shopagree_url;// 商家入住协议
    private String  shopuseruse_url;// 用户使用协议
    private String  description;// 更新信息
    private String  rate_desc_new;// 新费率说明


	public String getAgent_url() {
		return agent_url;
	}

	/**
	 * Gson uses this no-argument constructor to create the object before it fills the fields from
	 * JSON.
	 */
	public SoftUpdateInfo() {

	}

	public String getDescription() {
		return description;
	}

	public String getDownload() {
		return download;
	}

	public String getRate_desc_new() {
		return rate_desc_new;
	}

	public String getServer_tel() {
		return server_tel;
	}

	public String getShopagree_url() {
		return shopagree_url;
	}

	public String getShopuseruse_url() {
		return shopuseruse_url;
	}

	public String getUpdate_ver() {
		return update_ver;
	}

	public String getVersion() {
		return version;
	}

	public void setAgent_url(String agent_url) {
		this.agent_url = agent_url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public void setRate_desc_new(String rate_desc_new) {
		this.rate_desc_new = rate_desc_new;
	}

	public void setServer_tel(String server_tel) {
		this.server_tel = server_tel;
	}

	public void setShopagree_url(String shopagree_url) {
		this.shopagree_url = shopagree_url;
	}

	public void setShopuseruse_url(String shopuseruse_url) {
		this.shopuseruse_url = shopuseruse_url;
	}

	public void setUpdate_ver(String update_ver) {
		this.update_ver = update_ver;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
