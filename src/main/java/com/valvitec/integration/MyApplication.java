package com.valvitec.integration;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.push.PushManager;
import com.valvitec.redshop.utils.ArguConstant;
import com.valvitec.wzshopframe.core.FrameworkManager;
import com.valvitec.wzshopframe.data.DataManager;

/**
 * Application 入口
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The current user of the newer screens; an empty UserInfo when nobody is logged in.
     */
    private UserInfo user;

    public static MyApplication getInstance() {
		return instance;
	}

	/**
     * 初始化SDK
     */
    public void initSdks() {
        FrameworkManager.getInstance().init(getApplicationContext());
        ImageLoader.getInstance().init();
        PushManager.getInstance().init();
        DataManager.getInstance().init(getApplicationContext());
        if (!IntegrationManager.getInstance().init(getApplicationContext())) {
        }
    }

    /**
     * Initialises the third-party SDKs of the newer screens. SplashActivity calls it once the
     * privacy policy is agreed.
     */
    public void thridInit() {
        ARouter.init(this);
    }

    /**
     * Starts the Getui push client; its client id is then sent to the server for the shop.
     */
    public void initPush() {
        PushManager.getInstance().init();
    }

    /**
     * The current user, never null (an empty UserInfo before one is set).
     */
    public UserInfo getUserInfo() {
        if (user == null) {
            user = new UserInfo();
        }
        return user;
    }

    /**
     * Replaces the current user in memory only.
     */
    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Takes user as the logged-in user and stores it: type ArguConstant.USER_INSERT ("0") after a
     * login, ArguConstant.USER_UPDATE ("1") for fresh data of the same user.
     */
    public void setUserInfo(String type, UserInfo user) {
        user.setLogin(true);
        this.user = user;
        if (ArguConstant.USER_INSERT.equals(type)) {
            UserDaoUtils.getInstance().insertUser(user);
        } else {
            UserDaoUtils.getInstance().updateUser(user);
        }
    }

    /**
     * True while the current user is marked logged in.
     */
    public boolean isLogin() {
        return getUserInfo().getLogin();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdks();
    }

}
