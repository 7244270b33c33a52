package com.valvitec.redshop;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.bean.VtimeUserInfo;

import java.lang.reflect.Field;

import server.StandInServer;

/**
 * The backend stand-in for a test, and a signed-in merchant kept as the app keeps one after its
 * login (the login screens' own tests go through the login itself).
 */
public final class Session {

    private Session() {
    }

    /**
     * Starts the stand-in once and gives it back its seed data. Also lets ButterKnife take clicks
     * again: its guard against double taps is re-armed by a task on the main looper, which a test
     * that ends before that task runs leaves disarmed for the next test.
     */
    public static void fresh() {
        StandInServer.start();
        StandInServer.reset();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject user() {
        JsonObject user = StandInServer.object("user");
        user.addProperty("token", "test-token");
        return user;
    }

    /** The newer screens' user, as LoginActivity stores it (MyApplication.setUserInfo). */
    public static UserInfo newer() {
        UserInfo user = new Gson().fromJson(user(), UserInfo.class);
        MyApplication.getInstance().setUserInfo("0", user);
        return user;
    }

    /** The older screens' user, as ToLoginRegActivity stores it (UserManager.saveUserInfo). */
    public static com.valvitec.redshop.usermgr.bean.UserInfo older() {
        VtimeUserInfo info = new VtimeUserInfo();
        info.mIsAutoLogin = true;
        info.mUserInfo = new Gson().fromJson(user(), com.valvitec.redshop.usermgr.bean.UserInfo.class);
        info.mUserName = info.mUserInfo.getMobile();
        UserManager.getInstance().saveUserInfo(info);
        return info.mUserInfo;
    }
}
