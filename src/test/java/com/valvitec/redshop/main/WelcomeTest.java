/*
 * Checks the welcome screen's start sequence under Robolectric. Without the storage permission, it
 * starts PermissionsActivity for a result, and the result code it gets back decides whether the
 * version check runs or the screen simply finishes. With the permission, the version check fills
 * AppConfigManager and leads to the guide, or, when the check fails, to an error dialog that
 * closes the screen. Tapping the start button on the guide's last page marks the guide as shown,
 * after which the welcome screen goes straight to MainActivity.
 */
package com.valvitec.redshop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.valvitec.integration.AppSettings;
import com.valvitec.permission.PermissionsActivity;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.redshop.mainui.ui.GuideActivity;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mainui.ui.WelComeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older chain's start: the welcome screen with its permission and version check, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Used only to look up the service error string.
     */
    private Application app;

    @Before
    public void setUp() {
        Session.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void welcomeAsksForStorageThenChecksTheVersionAndOpensTheGuide() {
        WelComeActivity welcome = Ui.open(WelComeActivity.class);
        Intent ask = Ui.started();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // The permission screen is started for a result with request code 10.
        assertEquals(10, shadowOf(welcome).getNextStartedActivityForResult().requestCode);

        // the user grants it: PermissionsActivity answers RESULT_CANCELED, the check runs
        Ui.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(welcome).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // The permission's grant is in place before the result arrives, and the check runs only
        // after that result.
        Intent next = Ui.awaitStarted("the page after the welcome");
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // A successful check with no newer version leaves status STATUS_NO_UPDATE and update type
        // "3", and fills the config with the server's telephone number and agreement addresses.
        assertEquals(AppConfigManager.STATUS_NO_UPDATE, AppConfigManager.getInstance().getStatusCode());
        assertEquals("3", AppConfigManager.getInstance().getUpdateType());
        assertEquals("400-000-0000", AppConfigManager.getInstance().getConfig().getServer_tel());
        // Each agreement address is fetched with Ui.page, and the page must contain its heading.
        assertTrue(Ui.page(AppConfigManager.getInstance().getConfig().getShopagree_url()).contains("<h3>商家入驻协议</h3>"));
        assertTrue(Ui.page(AppConfigManager.getInstance().getConfig().getShopuseruse_url()).contains("<h3>用户使用协议</h3>"));
    }

    @Test
    public void givingUpTheStoragePermissionLeavesTheApp() {
        WelComeActivity welcome = Ui.open(WelComeActivity.class);
        Intent ask = Ui.started();
        // RESULT_OK is the user giving up the permission: the screen finishes without running the
        // version check.
        shadowOf(welcome).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aFailedVersionCheckShowsTheServiceErrorAndExits() {
        // no version published: the version check answers a failure
        Ui.store("version", "version", "");
        Ui.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelComeActivity welcome = Ui.open(WelComeActivity.class);
        // The dialog appears only after the check's answer, so the test waits for it.
        Ui.waitFor("the error dialog", () -> Ui.dialog() != null);
        assertTrue(Ui.screen(welcome).contains(app.getString(R.string.service_error)));
        // The dialog's positive button is the only way out, and it finishes the welcome screen.
        Ui.dialog().findViewById(R.id.tv_alert_dialog_positive).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void guideStartButtonRemembersTheGuideAndOpensMain() {
        Ui.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GuideActivity guide = Ui.open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide_viewpager);
        // The pager has three pages; item 2 is the last one, the only page whose start button is
        // meant to show.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // The pager holds several page views as children, each with its own btn_guide_start; only
        // a VISIBLE one is kept, the last found wins, and if none is visible, start stays null and
        // performClick throws.
        Button start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            Button b = pager.getChildAt(i).findViewById(R.id.btn_guide_start);
            if (b.getVisibility() == View.VISIBLE) {
                start = b;
            }
        }
        start.performClick();
        // The click stores the guide flag and starts MainActivity.
        assertTrue(AppSettings.getInstance().isGuideShown());
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());

        // the next start goes from the welcome screen straight to the main screen
        Ui.open(WelComeActivity.class);
        assertEquals(MainActivity.class.getName(), Ui.awaitStarted("the main screen").getComponent().getClassName());
    }
}
