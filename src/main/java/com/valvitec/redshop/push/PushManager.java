/*
 * An eagerly created singleton over the Getui (个推) SDK's PushManager that always passes the
 * application from MyApplication as context. init registers the push service, and getDeviceToken
 * reads the Getui client id.
 */
package com.valvitec.redshop.push;

import com.valvitec.integration.MyApplication;

/**
 * 推送管理：在 Application 启动时注册个推，设备 token 即个推的 client id。
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册个推推送服务
     */
    public void init() {
        com.igexin.sdk.PushManager.getInstance().initialize(MyApplication.getInstance());
    }

    /**
     * 设备 token（个推 client id），登录后上传给服务器
     */
    public String getDeviceToken() {
        return com.igexin.sdk.PushManager.getInstance().getClientid(MyApplication.getInstance());
    }
}
