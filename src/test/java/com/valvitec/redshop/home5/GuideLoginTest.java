/*
 * Covers, under Robolectric, the first-start guide pager and the login screen that signs in with a
 * phone number and an SMS code issued by StandInServer. setUp resets the session before every
 * test; askCode and logIn are the shared steps: type the number, request a code, wait for the sent
 * toast, then read the issued code back with StandInServer.lastCaptcha. The tests then check what
 * a login leaves behind: MyApplication's user, the row kept by UserDaoUtils, the powers checked
 * through PowerConst and which home sections are shown. Failed logins must leave isLogin() false
 * and start no screen.
 */
package com.valvitec.redshop.home5;

import static com.valvitec.redshop.Ui.shown;
import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.constant.PowerConst;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.utils.PreferenceUtils;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.NavigateActivity;
import com.valvitec.redshop.view.activity.WebActivity;
import com.valvitec.redshop.view.activity.account.ShopApplyActivity;
import com.valvitec.redshop.view.activity.account.ShopClaimActivity;
import com.valvitec.redshop.view.activity.staffmgr.StaffListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/** The newer chain's guide and its login by phone number and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class GuideLoginTest {

    /** The stand-in's merchant (示例小店) and his staff member 小王 (emp_id 1: scan_check, order_list). */
    private static final String PHONE = "13800000000";
    /**
     * A second seeded login, belonging to 小王 rather than the merchant; a login with it gives
     * emp_id "1", where PHONE gives an empty emp_id.
     */
    private static final String STAFF = "13900000001";

    /**
     * The application context, used to read the version the guide stores in preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the session before each test; the tests expect no user to be logged in at their
        // start, as the refusal checks on isLogin() show.
        Session.fresh();
    }

    /** Asks the stand-in for a code on the login screen and waits for its answer. */
    private static void askCode(LoginActivity login, String phone) {
        // The number must be typed before the request; with an empty field the app only toasts
        // "请输入手机号" and StandInServer issues no code.
        type(login.findViewById(R.id.login_phone_number), phone);
        tap(login.findViewById(R.id.login_get_code));
        // The code is requested over the network, so the toast is polled instead of read at once.
        Ui.waitFor("the code is sent", () -> "验证码已发送".equals(toast()));
    }

    @Test
    public void theGuideLeavesFromItsLastPageAndRemembersTheVersion() {
        NavigateActivity guide = Ui.open(NavigateActivity.class);
        View start = guide.findViewById(R.id.splash);
        // On the first page the start image does nothing: no screen is started.
        start.performClick();
        assertNull("the start image acts on the last page only", Ui.started());
        // onKeyDown returns true, so back is consumed and the guide stays open.
        assertTrue("back keeps the guide", guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(guide.isFinishing());

        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        tap(start);
        Ui.follow(LoginActivity.class);
        assertTrue(guide.isFinishing());
        // The guide writes the app's version code under NavigateActivity.ISFIRST; the "0" default
        // would come back if nothing were saved, so equality proves the write.
        assertEquals("the next start skips the guide", PhoneInfo.getAppVersionCode(app),
                PreferenceUtils.getPrefString(app, NavigateActivity.ISFIRST, "0"));
    }

    @Test
    public void loginBySmsCodeOpensTheHomeAndKeepsTheUser() {
        LoginActivity login = Ui.open(LoginActivity.class);
        View button = login.findViewById(R.id.login_btn);
        // The login button stays disabled until both the phone and the code fields hold text.
        assertFalse("login waits for both fields", button.isEnabled());

        askCode(login, PHONE);
        // After the request the code button shows a countdown starting "还剩" and stops taking
        // clicks until it ends.
        assertTrue(text(login, R.id.login_get_code), text(login, R.id.login_get_code).startsWith("还剩"));
        assertFalse("no second code during the countdown", login.findViewById(R.id.login_get_code).isClickable());
        // The test takes the issued code from StandInServer instead of an SMS.
        String code = StandInServer.lastCaptcha(PHONE);
        type(login.findViewById(R.id.login_code_number), code);
        assertTrue(button.isEnabled());

        // Without the ticked agreement the login tap only toasts check_agreement, as
        // loginChecksShowTheirMessages shows.
        tap(login.findViewById(R.id.agreement_check));
        tap(button);
        // The login answers asynchronously; isLogin() turning true marks it handled.
        Ui.waitFor("the login", () -> MyApplication.getInstance().isLogin());
        assertEquals("登录成功", toast());
        Ui.follow(HomeFragmentActivity.class);
        assertTrue(login.isFinishing());

        UserInfo user = MyApplication.getInstance().getUserInfo();
        assertEquals(PHONE, user.getMobile());
        assertEquals(StandInServer.object("user").get("token").getAsString(), user.getToken());
        // The merchant has keeper_id "1" and an empty emp_id, whereas the staff login below has
        // emp_id "1".
        assertEquals("the merchant keeps his account", "1", user.getKeeper_id());
        assertEquals("示例小店", user.getShop_name());
        assertEquals("", user.getEmp_id());
        // The user is also written to the local database, as one row with the same token.
        List<UserInfo> stored = UserDaoUtils.getInstance().queryAllUser();
        assertEquals("kept for the next start", 1, stored.size());
        assertEquals(user.getToken(), stored.get(0).getToken());
    }

    @Test
    public void aStaffMemberLogsInToHisShopWithOnlyHisPowers() {
        logIn(STAFF);
        Ui.waitFor("the login", () -> MyApplication.getInstance().isLogin());
        HomeFragmentActivity home = Ui.follow(HomeFragmentActivity.class);
        UserInfo user = MyApplication.getInstance().getUserInfo();
        assertEquals("1", user.getEmp_id());
        assertEquals("小王", user.getNick_name());
        assertEquals("1", user.getShop_id());
        // Powers arrive in a request of their own after the login; waiting for order_list, one of
        // 小王's powers, makes sure they are in before the sections are judged.
        Ui.waitFor("his powers", () -> PowerConst.checkIsUse("order_list"));
        // Gives the home time to apply the powers to its views before the shown() checks.
        Ui.settle(300);
        assertEquals("示例小店", text(home, R.id.home_store_name));
        // The scan, write-off and collect entries are visible; the checks below expect every
        // merchant-only section to be hidden.
        assertTrue(shown(home, R.id.rl_scan) && shown(home, R.id.hexiao_shop_layout) && shown(home, R.id.collect_shop_layout));
        assertFalse("no payment code without qrcode_pay", shown(home, R.id.rl_collection));
        assertFalse(shown(home, R.id.rl_product_mgr) || shown(home, R.id.rl_red_mgr) || shown(home, R.id.rl_staff_mgr)
                || shown(home, R.id.rl_video_goods_layout));
        assertTrue(shown(home, R.id.ll_order_layout));
        assertFalse(shown(home, R.id.balance_layout) || shown(home, R.id.wechat_layout));
    }

    /** Signs the phone in on the login screen with the code the stand-in issued. */
    private static void logIn(String phone) {
        LoginActivity login = Ui.open(LoginActivity.class);
        askCode(login, phone);
        type(login.findViewById(R.id.login_code_number), StandInServer.lastCaptcha(phone));
        tap(login.findViewById(R.id.agreement_check));
        // Only taps login; each caller waits for its own outcome, since it can be a login or a
        // refusal.
        tap(login.findViewById(R.id.login_btn));
    }

    @Test
    public void aStaffMemberSetToStoppedIsRefused() {
        // 员工管理's save, with the status its switch gives 停用
        Ui.post("https://shop-api.example/api/keepers/employee/save-emp", "emp_id", "1", "status", "2");
        // The stop is saved before the login, so the server refuses 小王 with the toast below.
        logIn(STAFF);
        Ui.waitFor("the refusal", () -> "该账号已停用，请联系店主".equals(toast()));
        assertFalse(MyApplication.getInstance().isLogin());
        // The refusal starts no screen.
        assertNull(Ui.started());
    }

    @Test
    public void aNewPhoneHasNoShopAndSeesNoneOfAnotherShopsRecords() {
        // A number with no seeded shop: the login still succeeds, but shop_id stays empty.
        logIn("13612340987");
        Ui.waitFor("the login", () -> MyApplication.getInstance().isLogin());
        assertEquals("", MyApplication.getInstance().getUserInfo().getShop_id());
        HomeFragmentActivity home = Ui.follow(HomeFragmentActivity.class);
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // CommonTabLayout keeps its tab views inside its first child; child 1 is the tab with the
        // counts.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // The counts come from a request; a non-empty staff count marks its answer.
        Ui.waitFor("the counts", () -> !text(home, R.id.tv_staff_num).isEmpty());
        // Every count is "0": the new account sees none of 示例小店's goods, reds, staff or videos.
        for (int count : new int[]{R.id.tv_product_num, R.id.tv_red_num, R.id.tv_staff_num, R.id.tv_video_num}) {
            assertEquals("0", text(home, count));
        }
        tap(home, R.id.rl_staff_mgr);
        StaffListActivity staff = Ui.follow(StaffListActivity.class);
        Ui.waitFor("the empty list", () -> Ui.screen(staff).contains("暂无店铺员工~"));
        // The adapter holds no rows as well, not only the empty text.
        assertEquals(0, Ui.count(staff.findViewById(R.id.recyclerview)));
    }

    @Test
    public void theCodeCountdownEndsAndAnotherCodeCanBeAsked() {
        LoginActivity login = Ui.open(LoginActivity.class);
        askCode(login, PHONE);
        // Advances the main looper by 30 s of simulated time; the text then reads 29 or 30 seconds
        // left, the one-second slack covering where the tick lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(login, R.id.login_get_code), text(login, R.id.login_get_code).matches("还剩(29|30)秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // At 61 s in total the countdown has ended: the text is back and the button takes clicks
        // again.
        assertEquals("获取验证码", text(login, R.id.login_get_code));
        assertTrue(login.findViewById(R.id.login_get_code).isClickable());
    }

    @Test
    public void loginChecksShowTheirMessages() {
        LoginActivity login = Ui.open(LoginActivity.class);
        tap(login.findViewById(R.id.login_get_code));
        // With no number the request never leaves the app: the toast shows and no code is issued.
        assertEquals("请输入手机号", toast());
        assertNull("no code without a number", StandInServer.lastCaptcha(PHONE));

        askCode(login, PHONE);
        // Picks a code sure to differ from the issued one: "111111" if that one is "000000", else
        // "000000".
        String wrong = StandInServer.lastCaptcha(PHONE).equals("000000") ? "111111" : "000000";
        type(login.findViewById(R.id.login_code_number), wrong);
        tap(login.findViewById(R.id.login_btn));
        // The agreement check comes before the server is asked, so the wrong code only earns the
        // check_agreement toast here.
        assertEquals("the protocols must be agreed first", login.getString(R.string.check_agreement), toast());

        tap(login.findViewById(R.id.agreement_check));
        tap(login.findViewById(R.id.login_btn));
        // Now the server answers and rejects the code; no login and no screen follow.
        Ui.waitFor("the stand-in's answer", () -> "验证码错误".equals(toast()));
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull(Ui.started());

        // The first back press is consumed and only warns with a toast.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("the first back only warns", "再按一次退出程序", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theLoginScreenLinksToTheProtocolsAndTheShopEntries() {
        LoginActivity login = Ui.open(LoginActivity.class);
        // The privacy link opens WebActivity with its page in the "home_url" extra.
        tap(login.findViewById(R.id.tv_protocol));
        WebActivity web = Ui.follow(WebActivity.class);
        assertEquals("https://app.example/dist/privacy_protoco_shop.html", web.getIntent().getStringExtra("home_url"));
        assertTrue(Ui.screen(web).contains("隐私政策"));

        // The settlement link starts WebActivity too, also passing a "title" extra.
        tap(login.findViewById(R.id.tv_shop_protocol));
        Intent shop = Ui.started();
        assertEquals(WebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("商户入驻协议", shop.getStringExtra("title"));
        assertEquals("https://app.example/dist/shop_settlement.html", shop.getStringExtra("home_url"));

        tap(login.findViewById(R.id.tv_claim));
        assertEquals(ShopClaimActivity.class.getName(), Ui.started().getComponent().getClassName());

        tap(login.findViewById(R.id.tv_apply));
        // The apply entry is started for a result with request code 2; the extra is checked
        // against getIntExtra's default of 0, so a missing entry_type would show.
        ShadowActivity.IntentForResult apply = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ShopApplyActivity.class.getName(), apply.intent.getComponent().getClassName());
        assertEquals(1, apply.intent.getIntExtra("entry_type", 0));
        assertEquals(2, apply.requestCode);
    }
}
