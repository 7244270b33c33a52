package com.valvitec.redshop.usermgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.shops.ui.UploadShopsGetCodeActivity;
import com.valvitec.redshop.usermgr.bean.UserInfo;
import com.valvitec.redshop.usermgr.bean.VtimeUserInfo;
import com.valvitec.redshop.usermgr.ui.RegisterActivity;
import com.valvitec.redshop.usermgr.ui.ToLoginRegActivity;
import com.valvitec.wzshopframe.data.DataManager;

/**
 * The signed-in user of the older chain. The account saved at login ({@link VtimeUserInfo} with
 * the login response's {@link UserInfo}), the nickname and the head image are kept in
 * SharedPreferences, so the user stays signed in across restarts.
 */
public class UserManager {

    private static final String PREFS_NAME = "usermgr";
    private static final String KEY_USER = "vtime_user";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_IMAGE = "head_image";

    private static UserManager instance;

    private final SharedPreferences preferences;
    private VtimeUserInfo vtimeUserInfo;

    private UserManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER, null);
        if (json != null) {
            vtimeUserInfo = new Gson().fromJson(json, VtimeUserInfo.class);
        }
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * Saves the account that has just signed in, replacing the one before, and hands its token to
     * DataManager, which sends it with every request.
     */
    public void saveUserInfo(VtimeUserInfo userInfo) {
        vtimeUserInfo = userInfo;
        saveUser();
        DataManager.getInstance().setToken(getToken());
    }

    /** The login response's user, or null when nobody is signed in. */
    public UserInfo getUserInfo() {
        return vtimeUserInfo == null ? null : vtimeUserInfo.mUserInfo;
    }

    /** Same as {@link #getUserInfo()}. */
    public UserInfo getUser() {
        return getUserInfo();
    }

    /** Signed in: a user with a token is saved. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /** The signed-in user's token, or null. */
    public String getToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    public String getShopId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getShop_id();
    }

    /** The signed-in user's mobile number. */
    public String getPhone() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getMobile();
    }

    public void setShopName(String shopName) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setShopname(shopName);
            saveUser();
        }
    }

    public void setShopLogo(String shopLogo) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setShoplogo(shopLogo);
            saveUser();
        }
    }

    /** Keeps the new password with the signed-in account, in memory only (see VtimeUserInfo). */
    public void setPassword(String password) {
        if (vtimeUserInfo != null) {
            vtimeUserInfo.mPassword = password;
            saveUser();
        }
    }

    /** Keeps the shop and agent status (is_shop, is_dailiren) that the start config returns. */
    public void setUserStatus(String isShop, String isDailiren) {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setIs_shop(isShop);
            userInfo.setIs_dailiren(isDailiren);
            saveUser();
        }
    }

    /** Signs the user out: the saved account and its token are forgotten. */
    public void logout() {
        vtimeUserInfo = null;
        preferences.edit().remove(KEY_USER).apply();
        DataManager.getInstance().setToken(null);
    }

    public String getNickname() {
        return preferences.getString(KEY_NICKNAME, null);
    }

    public void setNickname(String nickname) {
        preferences.edit().putString(KEY_NICKNAME, nickname).apply();
    }

    /** The address of the user's head image. */
    public String getHeadImage() {
        return preferences.getString(KEY_HEAD_IMAGE, null);
    }

    public void setHeadImage(String headImage) {
        preferences.edit().putString(KEY_HEAD_IMAGE, headImage).apply();
    }

    private void saveUser() {
        preferences.edit().putString(KEY_USER, new Gson().toJson(vtimeUserInfo)).apply();
    }

    // ---- screens ----

    /**
     * Opens the login screen for a result. fromFlag 1 makes it open MainActivity after login;
     * otherwise it returns RESULT_OK to the caller.
     */
    public void startLogin(Activity activity, int requestCode, int fromFlag) {
        Intent intent = new Intent(activity, ToLoginRegActivity.class);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the register screen; it returns RESULT_OK once the new account is signed in. */
    public void startRegister(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("codetype", RegisterActivity.CODE_TYPE_REGISTER);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the register screen to set a new password with a code sent to the phone; it returns
     * RESULT_OK once signed in.
     */
    public void startForgetPassword(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("codetype", RegisterActivity.CODE_TYPE_FORGET_PASSWORD);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * For a user who is neither shop nor agent: opens the first step of the shop application
     * (UploadShopsGetCodeActivity: the phone's code, then the upload form).
     */
    public void openIdentityPage(Activity activity, int fromFlag) {
        Intent intent = new Intent(activity, UploadShopsGetCodeActivity.class);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivity(intent);
    }
}
