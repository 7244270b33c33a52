/*
 * Update-check reply decoded by Gson: the status code and message inherited from the base
 * response, plus the nested version record read from the versioninfo key.
 */
package com.valvitec.redshop.softupdate.protocol;

import com.valvitec.redshop.softupdate.bean.SoftUpdateInfo;
import com.valvitec.wzshopframe.net.BaseResponse;

import java.io.Serializable;

public class SoftUpdateR extends BaseResponse implements Serializable
{

	private SoftUpdateInfo versioninfo;

	public SoftUpdateInfo getVersioninfo() {
		return versioninfo;
	}

	public void setVersioninfo(SoftUpdateInfo versioninfo) {
		this.versioninfo = versioninfo;
	}
}
