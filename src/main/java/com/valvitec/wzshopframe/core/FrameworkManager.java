package com.valvitec.wzshopframe.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valvitec.wzshopframe.app.AppExitHelper;

/**
 * Starts the framework: keeps the application context, and from {@link #init} on every activity
 * of the app is tracked by {@link AppExitHelper} from its creation to its destruction.
 */
public class FrameworkManager {

    private static final FrameworkManager INSTANCE = new FrameworkManager();

    private Context appContext;

    public static FrameworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        ((Application) appContext).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        AppExitHelper.getInstance().addActivity(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        AppExitHelper.getInstance().removeActivity(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
    }

    public Context getAppContext() {
        return appContext;
    }
}
