package com.valvitec.wzshopframe.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (registered by {@link com.valvitec.wzshopframe.core.FrameworkManager})
 * and closes them all when the user leaves the app.
 */
public class AppExitHelper {

    private static final AppExitHelper INSTANCE = new AppExitHelper();

    private final List<Activity> activities = new ArrayList<>();

    public static AppExitHelper getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity, so the app closes; context is the screen asking. */
    public void exit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Same as {@link #exit}. */
    public void exitApp(Context context) {
        exit(context);
    }
}
