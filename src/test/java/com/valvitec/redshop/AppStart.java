package com.valvitec.redshop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The start command (README): with the backend stand-in up, launches the launcher intent (or the
 * activity named by -Dstart.activity), follows the screens the app opens by itself, takes the user's
 * steps (-Dstart.steps), then prints what the screen shows and saves a screenshot
 * (-Dstart.screenshot, default target/start.png). -Dstart.user starts as a returning, signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Session.routeCache();
        Application app = RuntimeEnvironment.getApplication();
        if (!System.getProperty("start.user", "").isEmpty()) {
            // a returning user: signed in on both chains as the stand-in's merchant, the app's
            // permissions granted at an earlier start
            Session.newer();
            Session.older();
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            Ui.grant(asked == null ? new String[0] : asked);
        }
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = follow(Ui.open(intent));
        for (String step : System.getProperty("start.steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // "tap:<view>" taps the view, "swipe:<view>" drags across it from right to left, as a
            // finger would; <view> is an id name, or a text the screen shows
            String[] s = step.split(":", 2);
            Dialog front = Ui.dialog();
            View root = front != null ? front.getWindow().getDecorView() : activity.getWindow().getDecorView();
            int id = app.getResources().getIdentifier(s[1], "id", app.getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) {
                v = Ui.withText(root, s[1]);
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
            }
            System.out.println("[start] " + step);
            if ("swipe".equals(s[0])) {
                swipe(v);
            } else {
                Ui.tap(v);
            }
            activity = follow(activity);
        }
        Ui.settle(1000);
        System.out.println("[start] screen: " + activity.getClass().getName());
        System.out.println(Ui.screen(activity));
        String png = System.getProperty("start.screenshot", "target/start.png");
        Dialog dialog = Ui.dialog();
        save(activity.getWindow().getDecorView(), dialog == null ? null : dialog.getWindow().getDecorView(), png);
        System.out.println("[start] screenshot: " + png);
    }

    /**
     * Follows the screens the app opens by itself, each given 5 s to open the next. A screen started for a
     * result hands its result back to the one that started it when it finishes; a permission
     * request is answered as a user tapping 允许 does.
     */
    private static Activity follow(Activity activity) {
        Deque<Map.Entry<Activity, Intent>> callers = new ArrayDeque<>();
        for (int i = 0; i < 20; i++) {
            long end = System.currentTimeMillis() + 5000;
            do {
                Ui.settle(250);
            } while (System.currentTimeMillis() < end && !activity.isFinishing()
                    && Shadows.shadowOf(activity.getApplication()).peekNextStartedActivity() == null);
            if (activity.isFinishing() && !callers.isEmpty()) {
                Map.Entry<Activity, Intent> back = callers.pop();
                Ui.deliver(back.getKey(), back.getValue(), activity);
                activity = back.getKey();
                continue;
            }
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            Intent next = Ui.started();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
                System.out.println("[start] " + activity.getClass().getName() + " asked for "
                        + String.join(", ", request.requestedPermissions) + ": granted");
                Ui.grant(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("[start] " + activity.getClass().getName() + " started " + next.getAction() + ", not followed");
                break;
            }
            System.out.println("[start] " + activity.getClass().getName() + " opened " + next.getComponent().getClassName());
            if (asked != null && asked.requestCode >= 0) {
                callers.push(new AbstractMap.SimpleEntry<>(activity, next));
            }
            activity = Ui.open(next);
        }
        return activity;
    }

    /** A finger drawn across the view from 90 % to 10 % of its width, in 10 moves. */
    private static void swipe(View v) {
        long down = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = v.getWidth() * (0.9f - 0.08f * Math.min(i, 10));
            MotionEvent e = MotionEvent.obtain(down, down + 10L * i, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    private static void save(View screen, View front, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (front != null) {
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((screen.getWidth() - front.getWidth()) / 2f, (screen.getHeight() - front.getHeight()) / 2f);
            front.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
