/*
 * Checks how SplashActivity starts when opened with a launcher intent. On the first start it shows
 * a privacy consent dialog, opens nothing until the user agrees, and then opens the guide screen
 * after the splash delay. Once consent is stored it goes to the login screen, or to the home
 * screen after Session.newer(). Ui.settle advances time in milliseconds so the delay can be
 * checked on both sides.
 */
package com.valvitec.redshop.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.utils.PreferenceUtils;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.NavigateActivity;
import com.valvitec.redshop.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The application context used to read and seed the stored preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Session.fresh();
    }

    private static SplashActivity launch() {
        // Built the way the launcher sends it, with ACTION_MAIN and the launcher category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Ui.open(intent);
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenOpensTheGuide() {
        SplashActivity splash = launch();
        Dialog privacy = Ui.dialog();
        assertNotNull("the privacy dialog shows", privacy);
        assertTrue(Ui.screen(splash).contains("《隐私政策》"));
        // 2.5 s pass with the dialog open and still no screen starts, so the delay only runs after
        // consent.
        Ui.settle(2500);
        assertNull("nothing opens before consent", Ui.started());

        privacy.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores isAgreeProtocol as true. The second test seeds this same flag to skip
        // the dialog.
        assertTrue(PreferenceUtils.getPrefBoolean(app, "isAgreeProtocol", false));
        Ui.settle(1000);
        assertNull("the guide waits for the 2 s splash", Ui.started());
        // 1000 plus 1500 ms after consent passes the 2 s splash, so the guide opens.
        Ui.settle(1500);
        Ui.follow(NavigateActivity.class);
    }

    @Test
    public void returningStartOpensLoginOrHomeByTheStoredUser() {
        PreferenceUtils.setPrefBoolean(app, "isAgreeProtocol", true);
        // A stored version entry next to the consent flag makes this launch skip the guide and go
        // to login.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("version", "309").commit();

        launch();
        assertNull("no consent asked again", Ui.dialog());
        Ui.settle(2500);
        Ui.follow(LoginActivity.class);

        // The same launch goes to the home screen instead of login once Session.newer() has been
        // applied.
        Session.newer();
        launch();
        Ui.settle(2500);
        Ui.follow(HomeFragmentActivity.class);
    }
}
