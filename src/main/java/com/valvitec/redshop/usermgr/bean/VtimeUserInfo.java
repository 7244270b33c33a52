package com.valvitec.redshop.usermgr.bean;

/**
 * Vtime账户信息
 */
public class VtimeUserInfo {

	public String mUserName;
	// transient: the password stays in memory and is never written with the saved account
	public transient String mPassword;
	public boolean mIsAutoLogin = false;
	public UserInfo mUserInfo = null;

}
