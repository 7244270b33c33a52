package com.valvitec.redshop.softupdate.bean;

import com.valvitec.redshop.softupdate.protocol.SoftUpdateR;

/**
 * 版本更新的回调
 */
public interface SoftUpdateCallBack
{
	/**
	 * 返回结果
	 * 
	 * @param flag
	 *            标志位
	 * @param obj
	 *            传出的参数
	 */
	public void SoftUpdate_StatusUpdate(int flag, SoftUpdateR obj);

}
