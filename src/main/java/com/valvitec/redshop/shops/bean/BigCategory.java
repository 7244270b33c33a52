/*
 * Holds one top-level category from a category list: its id, its display name and its list of
 * SmallCategory children. The child list reference is stored and returned as given and stays null
 * until it is set.
 */
package com.valvitec.redshop.shops.bean;

import java.util.List;

/**
 * 商家列表—分类列表（大分类）
 */

public class BigCategory {
	// 类目id
	private String bigid;

	// 类目名称
	private String bigname;

	// 小分类
	private List<SmallCategory> content;

	public String getBigid() {
		return bigid;
	}

	public void setBigid(String bigid) {
		this.bigid = bigid;
	}

	public String getBigname() {
		return bigname;
	}

	public void setBigname(String bigname) {
		this.bigname = bigname;
	}

	public List<SmallCategory> getContent() {
		return content;
	}

	public void setContent(List<SmallCategory> content) {
		this.content = content;
	}

}
