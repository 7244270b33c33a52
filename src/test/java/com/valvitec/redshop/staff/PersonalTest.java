/*
 * Covers the newer chain's personal screens, which are reached from the mine tab of the home
 * screen, and the bank-card screen, which is opened directly. fromMine builds the home activity
 * once per test and reuses it. That lets the binding test pause and resume the same home, then
 * visit the binding screen a second time. The checks read screen text, toasts, login state, the
 * stored users and the objects StandInServer keeps.
 */
package com.valvitec.redshop.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.settings.ui.AboutMineActivity;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.PersonalInfoActivity;
import com.valvitec.redshop.view.activity.PersonalSetActivity;
import com.valvitec.redshop.view.activity.SaveBankCardActivity;
import com.valvitec.redshop.view.activity.account.WechatOpenIdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The mine tab's personal screens: info, settings and logout, WeChat binding; the bank card. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * Null until the first fromMine call. JUnit makes a new instance for each test method, so
     * every test builds its own home.
     */
    private ActivityController<HomeFragmentActivity> home;

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
    }

    /** The home screen with the mine tab's rows, and the next screen one of them opens. */
    private <T extends Activity> T fromMine(int row, Class<T> cls) {
        if (home == null) {
            // setup takes the activity through create, start and resume; the 300 ms settle lets
            // the mine tab fill in before any row is tapped.
            home = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
            Ui.settle(300);
        }
        Ui.drain();
        // Taps the given mine-tab row on the home screen, and follow then returns the screen of
        // class cls that it started.
        Ui.tap(home.get(), row);
        return Ui.follow(cls);
    }

    @Test
    public void personalInfoShowsTheSignedInMerchant() {
        PersonalInfoActivity info = fromMine(R.id.mine_my, PersonalInfoActivity.class);
        String screen = Ui.screen(info);
        assertTrue(screen.contains("个人信息"));
        assertEquals("示例小店", Ui.text(info, R.id.personal_store_name));
        assertEquals("北京市", Ui.text(info, R.id.personal_city));
        assertEquals("餐饮美食", Ui.text(info, R.id.personal_kind));
        assertEquals("北京市海淀区中关村大街1号", Ui.text(info, R.id.person_address));
        assertEquals("010-12345678", Ui.text(info, R.id.person_phone));
        Ui.tap(info, R.id.personal_img_rl);
        // Tapping the picture row first shows the album-permission explanation.
        assertTrue(Ui.screen(info).contains("是否允许访问相册权限，实现图片视频上传和存储"));
        Ui.tap(info, R.id.back_layout);
        assertTrue(info.isFinishing());
    }

    @Test
    public void settingsOpenAboutAndLogoutLeavesTheAppLoggedOut() {
        PersonalSetActivity set = fromMine(R.id.mine_set, PersonalSetActivity.class);
        assertTrue(Ui.screen(set).contains("设置"));
        Ui.tap(set, R.id.set_about_rl);
        Ui.follow(AboutMineActivity.class);

        Ui.tap(set, R.id.set_exit_login_rl);
        assertTrue(Ui.screen(set).contains("确定要退出登录吗"));
        // Cancelling the logout dialog leaves the user logged in.
        Ui.tap(Ui.dialog().findViewById(R.id.conner_cancel));
        assertNull(Ui.dialog());
        assertTrue(MyApplication.getInstance().isLogin());

        Ui.tap(set, R.id.set_exit_login_rl);
        // Confirming the logout finishes the settings screen, clears the login and deletes every
        // stored user.
        Ui.tap(Ui.dialog().findViewById(R.id.conner_sure));
        assertTrue(set.isFinishing());
        assertNull(Ui.dialog());
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue("the stored user is gone", UserDaoUtils.getInstance().queryAllUser().isEmpty());

        PersonalSetActivity again = Ui.open(PersonalSetActivity.class);
        // With no one logged in, the settings screen hides its logout row.
        assertEquals(View.GONE, again.findViewById(R.id.set_exit_login_rl).getVisibility());
    }

    @Test
    public void wechatBindingChecksTheInputsAndSavesOne() {
        WechatOpenIdActivity wechat = fromMine(R.id.wechat_layout, WechatOpenIdActivity.class);
        assertEquals("保存提交", Ui.text(wechat, R.id.title_right));
        assertTrue(wechat.findViewById(R.id.ll_open_id).isShown());

        Ui.tap(wechat, R.id.title_right);
        // With both ids empty, saving asks for the openid; with both filled in, only one receiving
        // account is allowed.
        assertEquals("请输入您的openid", Ui.toast());
        Ui.type(wechat, R.id.et_enterprise_id, "1600000001");
        Ui.type(wechat, R.id.et_personal_id, "oWx123");
        Ui.tap(wechat, R.id.title_right);
        assertEquals("仅能提交一个收款账户", Ui.toast());

        // Clearing the enterprise id leaves just the personal openid, which is accepted.
        Ui.type(wechat, R.id.et_enterprise_id, "");
        Ui.tap(wechat, R.id.title_right);
        Ui.waitFor("the save", wechat::isFinishing);
        assertEquals("设置成功", Ui.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(wechat).getResultCode());
        JsonObject user = StandInServer.object("user");
        assertEquals("oWx123", user.get("open_id").getAsString());
        // The server records a personal binding as type "2".
        assertEquals("2", user.get("type").getAsString());

        // back on the mine tab the user is fetched again; the binding now shows read-only
        home.pause().resume();
        Ui.waitFor("the fresh user", () -> "oWx123".equals(MyApplication.getInstance().getUserInfo().getOpen_id()));
        WechatOpenIdActivity bound = fromMine(R.id.wechat_layout, WechatOpenIdActivity.class);
        assertTrue(Ui.screen(bound).contains("个人微信收款：open id：oWx123"));
        // Once an openid is bound, its input group is hidden and the id is shown as text.
        assertFalse(bound.findViewById(R.id.ll_open_id).isShown());

        Ui.tap(bound, R.id.tv_call);
        Ui.waitFor("the call dialog", () -> Ui.dialog() != null);
        assertTrue(Ui.screen(bound).contains("400-000-0000"));
        Ui.tap(Ui.dialog().findViewById(R.id.conner_sure));
        Intent dial = Ui.started();
        // The call dialog's confirm button starts a dial intent for the number shown, not a direct
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void bankCardChecksTheFieldsAndSavesTheAccount() {
        // The extras prefill the name, the card number and the bank.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveBankCardActivity.class)
                .putExtra("user_name", "张三").putExtra("user_account", "6222000011112222")
                .putExtra("card_bank", "工商银行");
        SaveBankCardActivity card = Ui.open(intent);
        assertEquals("张三", Ui.text(card, R.id.et_name));
        assertEquals("工商银行", Ui.text(card, R.id.et_open_bank));

        // An empty card number is refused before anything is saved.
        Ui.type(card, R.id.et_bankcard, "");
        Ui.tap(card, R.id.title_right);
        assertEquals("请输入银行卡号", Ui.toast());

        // Spaces in the card number are stripped: "6222 0000 3333 4444" is saved and returned as
        // "6222000033334444".
        Ui.type(card, R.id.et_bankcard, "6222 0000 3333 4444");
        Ui.type(card, R.id.et_open_bank, "建设银行");
        Ui.tap(card, R.id.title_right);
        Ui.waitFor("the save", card::isFinishing);
        JsonObject wallet = StandInServer.object("wallet");
        // The name comes from the prefilled extra, and the bank from the edited field.
        assertEquals("张三", wallet.get("real_name").getAsString());
        assertEquals("6222000033334444", wallet.get("card_no").getAsString());
        assertEquals("建设银行", wallet.get("card_bank").getAsString());
        // The result hands the saved number and bank back to the screen that opened this one.
        Intent result = shadowOf(card).getResultIntent();
        assertEquals("6222000033334444", result.getStringExtra("account"));
        assertEquals("建设银行", result.getStringExtra("card_bank"));
    }
}
