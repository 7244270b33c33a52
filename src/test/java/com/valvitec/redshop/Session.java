package com.valvitec.redshop;

import android.content.Context;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.exception.InitException;
import com.android.volley.RequestQueue;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.constant.InitDataMgr;
import com.valvitec.redshop.constant.PowerConst;
import com.valvitec.redshop.database.DaoManager;
import com.valvitec.redshop.database.DaoUtils;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.bean.VtimeUserInfo;
import com.valvitec.redshop.widget.zegolive.ZGBaseHelper;
import com.valvitec.redshop.widget.zegolive.ZGJoinLiveHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import okhttp3.OkHttpClient;

import server.StandInServer;

/**
 * The backend stand-in for a test, and a signed-in merchant kept as the app keeps one after its
 * login (the login screens' own tests go through the login itself).
 */
public final class Session {

    /** Classes whose static state lives as long as the app's process: each test is a new process. */
    private static final Class<?>[] PROCESS_STATE = {UserDaoUtils.class, DaoUtils.class, DaoManager.class,
            UserManager.class, InitDataMgr.class, PowerConst.class, ZGBaseHelper.class, ZGJoinLiveHelper.class,
            HttpRequestUtils.class, LocalBroadcastManager.class, EventBus.class};

    private static RequestQueue lastQueue;

    private Session() {
    }

    /**
     * Starts the stand-in once and gives it back its seed data, and starts the app as a new process
     * would: the requests of the previous test are cancelled, the app's singletons (PROCESS_STATE)
     * dropped, and ButterKnife takes clicks again (its guard against double taps is re-armed by a
     * task on the main looper, which a test that ends before that task runs leaves disarmed).
     */
    public static void fresh() {
        StandInServer.start();
        StandInServer.reset();
        // what the previous test left in flight must not answer into this one
        if (lastQueue != null) {
            lastQueue.cancelAll(request -> true);
            lastQueue.stop();
        }
        lastQueue = IntegrationManager.getInstance().getRequestQueue();
        try {
            Field http = HttpRequestUtils.class.getDeclaredField("instance");
            http.setAccessible(true);
            if (http.get(null) != null) {
                Field client = HttpRequestUtils.class.getDeclaredField("client");
                client.setAccessible(true);
                OkHttpClient previous = (OkHttpClient) client.get(http.get(null));
                if (previous != null) {
                    previous.dispatcher().cancelAll();
                }
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the folders of its roots, which are the previous test's
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            if (DaoUtils.daoSession != null) {
                DaoUtils.daoSession.getDatabase().close();
            }
            for (Class<?> c : PROCESS_STATE) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                            && f.getType() != String.class) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ARouter as on a device after its first start: there ARouter.init finds the route classes
     * (package com.alibaba.android.arouter.routes) by scanning the app's dex files and caches their
     * names; a JVM has no dex, so this puts those names into ARouter's own cache for the installed
     * version, then starts ARouter as the app does (MyApplication.thridInit).
     */
    public static void routes() {
        routeCache();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // its first start in this JVM
        }
        MyApplication.getInstance().thridInit();
    }

    /** ARouter's cache of route class names, as its dex scan leaves it on a device (see routes()). */
    static void routeCache() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$app")))
                .putString("LAST_VERSION_NAME", BuildConfig.VERSION_NAME)
                .putInt("LAST_VERSION_CODE", BuildConfig.VERSION_CODE)
                .commit();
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
