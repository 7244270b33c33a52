/*
 * Runs the older chain's update flow end to end under Robolectric. setUp clears the session,
 * grants storage and marks the guide shown, so the welcome screen goes straight to its version
 * check and then to the main screen. start publishes a version record whose update_ver picks the
 * kind of update, and startService drives DownloadApkService by hand. The normal test reports
 * Wi-Fi and a task with MainActivity on top, then checks the downloaded file, the install screen
 * and the installer intent it sends. The forced test waits for the file to be written and then
 * removed, and checks that no installer starts.
 */
package com.valvitec.redshop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvitec.integration.AppSettings;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mainui.ui.WelComeActivity;
import com.valvitec.redshop.softupdate.service.DownloadApkService;
import com.valvitec.redshop.softupdate.ui.InstallApkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** The older chain's update: the version check's apk downloaded by DownloadApkService, then installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** What the stand-in serves at the version check's download address. */
    private static final String APK = "stand-in update package";

    private Application app;
    /**
     * The path both tests expect the download at, in the app's external files directory; the tests
     * read its bytes and the normal test compares it with the install screen's filename extra.
     */
    private File apk;

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
        app = RuntimeEnvironment.getApplication();
        apk = new File(app.getExternalFilesDir(null), "redshop.apk");
        // Granted before any screen opens, so the welcome screen runs its version check instead of
        // first starting PermissionsActivity, as WelcomeTest shows it does without the grant.
        Ui.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the guide marked as shown, the welcome screen starts MainActivity rather than
        // GuideActivity.
        AppSettings.getInstance().setGuideShown();
    }

    /**
     * The app starts with a newer version offered (update_ver 1 normal, 2 forced) and comes to
     * its main screen.
     */
    private MainActivity start(String updateVer) {
        // The version record the welcome screen's check reads; only update_ver differs between the
        // two tests.
        Ui.store("version", "update_ver", updateVer, "version", "3.1.0", "content", "<p>新版本</p>");
        Ui.open(WelComeActivity.class);
        return Ui.open(Ui.awaitStarted("the main screen"));
    }

    /**
     * The download service, started as the system starts it for the app's intent: created, and
     * handed the intent by a later call of its own.
     */
    private static void startService(Intent intent) {
        // A null intent, meaning no service was started, fails here with a NullPointerException
        // rather than a clear assertion.
        assertEquals(DownloadApkService.class.getName(), intent.getComponent().getClassName());
        // onCreate runs first, then Ui.settle(300), and only then does onStartCommand get the
        // intent, with flags 0 and start id 1.
        ServiceController<DownloadApkService> service = Robolectric.buildService(DownloadApkService.class, intent).create();
        Ui.settle(300);
        service.startCommand(0, 1);
    }

    @Test
    public void aNormalUpdateIsDownloadedOnWifiAndItsInstallOffered() throws IOException {
        // The active network is reported as a connected Wi-Fi network, which the normal update's
        // download depends on, as the test's name states.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // One running task, with MainActivity as both its top and base activity, is what the
        // activity manager reports.
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // With update_ver "1", no dialog is tapped; the download service is started without any
        // user action.
        start("1");
        startService(shadowOf(app).getNextStartedService());

        Intent offer = Ui.awaitStarted("the install screen");
        assertEquals(InstallApkActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(apk.getPath(), offer.getStringExtra("filename"));
        // The file must hold exactly the text the version check's download address serves.
        assertEquals(APK, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        InstallApkActivity install = Ui.open(offer);
        assertTrue(Ui.screen(install).contains("立即安装"));
        Ui.tap(install, R.id.yh_tv_softupdate_ensure);
        Intent installer = Ui.started();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a FileProvider content URI for the file, under the
        // com.valvitec.redshop.fileProvider authority and the external_files path, not a file URI.
        assertEquals("content://com.valvitec.redshop.fileProvider/external_files/redshop.apk", installer.getData().toString());
        // Once the installer is started, the install screen finishes itself.
        assertTrue(install.isFinishing());
    }

    @Test
    public void aForcedUpdateThatIsNotThisAppSignedIsNotInstalled() throws Exception {
        // update_ver "2" shows a dialog on the main screen, and its ensure button starts the
        // download service.
        MainActivity main = start("2");
        assertTrue(Ui.screen(main).contains("立即更新"));
        Ui.tap(Ui.dialog().findViewById(R.id.yh_tv_softupdate_ensure));
        startService(shadowOf(app).getNextStartedService());

        // the download ends on its own thread; the app hears of it on the main looper
        long end = System.currentTimeMillis() + 15000;
        // Each pass sleeps 20 ms and fails once 15000 ms of wall-clock time have passed; a partly
        // written file keeps the loop going until its contents equal APK.
        while (!(apk.exists() && APK.equals(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8)))) {
            assertTrue("timed out waiting for the download", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Only after the full download is seen does the test wait for the file to be deleted.
        Ui.waitFor("the signature check", () -> !apk.exists());
        assertNull("no installer", Ui.started());
        // Refusing the install leaves the main screen open.
        assertFalse(main.isFinishing());
    }
}
