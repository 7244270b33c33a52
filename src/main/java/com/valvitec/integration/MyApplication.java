package com.valvitec.integration;

import android.app.Application;

import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.push.PushManager;
import com.valvitec.wzshopframe.core.FrameworkManager;
import com.valvitec.wzshopframe.data.DataManager;

/**
 * Application 入口
 */
public class MyApplication extends Application {

    private static MyApplication instance;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdks();
    }

}
