package com.valvitec.redshop.usermgr.bean;

/**
 * Vtime账户信息
 */
public class VtimeUserInfo {

	public String mUserName;
	public String mPassword;
	public boolean mIsAutoLogin = false;
	public UserInfo mUserInfo = null;

}
