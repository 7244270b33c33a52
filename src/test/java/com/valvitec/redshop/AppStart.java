package com.valvitec.redshop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import server.StandInServer;

/**
 * The start command (README): with the backend stand-in up, launches the launcher intent (or the
 * activity named by -Dstart.activity), follows the screens the app opens by itself, then prints
 * what the screen shows and saves a screenshot (-Dstart.screenshot, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Session.routeCache();
        Application app = RuntimeEnvironment.getApplication();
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
        Activity activity = Ui.open(intent);
        for (int i = 0; i < 10; i++) {
            Ui.settle(3000);
            Intent next = Ui.started();
            if (next == null) {
                break;
            }
            System.out.println("[start] " + activity.getClass().getName() + " opened " + next.getComponent().getClassName());
            activity = Ui.open(next);
        }
        Ui.settle(1000);
        System.out.println("[start] screen: " + activity.getClass().getName());
        System.out.println(Ui.screen(activity));
        String png = System.getProperty("start.screenshot", "target/start.png");
        Dialog dialog = Ui.dialog();
        save(activity.getWindow().getDecorView(), dialog == null ? null : dialog.getWindow().getDecorView(), png);
        System.out.println("[start] screenshot: " + png);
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
