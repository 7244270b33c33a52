/*
 * Each test starts from a fresh session switched to the older chain, drives the agent screens
 * through the Ui helpers, and checks both what each screen shows and what StandInServer stores
 * (agent_apply, payorders, agent_wallet, user). Control passes from screen to screen as the app
 * starts activities: Ui.follow takes the activity started last, checks its class and opens it with
 * the same intent, so each step reads the previous one's extras. Payments go through
 * Steps.payScreen and Steps.payAndReturn, and only the test itself answers a payment as paid.
 */
package com.valvitec.redshop.agency;

import static com.valvitec.redshop.Ui.nextToast;
import static com.valvitec.redshop.Ui.pickAddress;
import static com.valvitec.redshop.Ui.store;
import static com.valvitec.redshop.Ui.stored;
import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.type;
import static com.valvitec.redshop.agency.Steps.payAndReturn;
import static com.valvitec.redshop.agency.Steps.payScreen;
import static com.valvitec.redshop.agency.Steps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.agency.ui.AgencyBankcardPayActivity;
import com.valvitec.redshop.agency.ui.AgencyCanWithdrawActivity;
import com.valvitec.redshop.agency.ui.AgencyEditInfoActivity;
import com.valvitec.redshop.agency.ui.AgencyMendActivity;
import com.valvitec.redshop.agency.ui.AgencyMendPayActivity;
import com.valvitec.redshop.agency.ui.AgencyPayActivity;
import com.valvitec.redshop.agency.ui.AgencyPaySuccessActivity;
import com.valvitec.redshop.agency.ui.AgencySendActivity;
import com.valvitec.redshop.h5.ProcotolActivity;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.redshop.mainui.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInServer;

/** The agent application: level, info, paying its fee (pay screen, bank card, difference) and the wait for the status. */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

    /**
     * An 11-digit phone used as the referrer in the stored applications and as the phone that
     * receives a code; the 10-digit variant used later fails the format check.
     */
    private static final String REFERRER = "13900000002";

    /**
     * Runs before every test, so the stored objects and the session each test reads start from
     * Session.fresh, then Session.older.
     */
    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    /** An application as agent/sendapply stores it. */
    private static void storeApplication(String type) {
        // Fills the fields the pay screen reads back (realname, address, experience, firstmobile),
        // so a test can open AgencyPayActivity directly without going through the form.
        store("agent_apply", "type", type, "realname", "张三", "address", "北京市北京市东城区",
                "firstmobile", REFERRER, "experience", "十年门店管理", "status", "1");
    }

    @Test
    public void agentWaitingForHisStatusIsSentToThePaidPageWhichMovesOnOnceActive() {
        // The user is changed first, then Session.older runs again, so that MainActivity opens for
        // an agent whose is_dailiren is 3 rather than the user setUp left.
        store("user", "is_shop", "0", "is_dailiren", "3");
        Session.older();
        AppConfigManager.getInstance().setStatusCode(AppConfigManager.STATUS_NO_UPDATE);
        Ui.open(MainActivity.class);
        Intent next = Ui.awaitStarted("a started activity");
        // MainActivity may start several activities; each started one is taken in turn until it is
        // AgencyPaySuccessActivity, and awaitStarted fails the test after 15 s if none comes.
        while (!AgencyPaySuccessActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Ui.awaitStarted("a started activity");
        }
        AgencyPaySuccessActivity paid = Ui.open(next);

        // While is_dailiren is still 3, tapping next leaves the page open and starts nothing, even
        // after 500 ms of answers.
        tap(paid, R.id.tv_next);
        Ui.settle(500);
        assertFalse(paid.isFinishing());
        assertNull(Ui.started());

        // With is_dailiren 1 the same tap closes the page and starts MainActivity.
        store("user", "is_dailiren", "1");
        tap(paid, R.id.tv_next);
        Ui.waitFor("the page to close", paid::isFinishing);
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());
    }

    @Test
    public void applyingAsCityAgentStoresTheApplicationAndShowsItForPayment() {
        AgencySendActivity send = Ui.open(AgencySendActivity.class);
        // The two fees: ￥3000.00 for the first level, ￥1000.00 for the second.
        assertEquals("￥3000.00", waitText(send, R.id.tv_one_agency_money));
        assertEquals("￥1000.00", text(send, R.id.tv_two_agency_money));
        // The notice opens ProcotolActivity with a title and a url, and the page served at that
        // url carries the same heading.
        tap(send, R.id.tv_protocol);
        Intent notice = Ui.started();
        assertEquals(ProcotolActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("代理人申请须知", notice.getStringExtra("title"));
        assertTrue(Ui.page(notice.getStringExtra("url")).contains("<h3>代理人申请须知</h3>"));
        // The second option is tapped first and the first one last; the form then gets type 1, so
        // the last tap decides the choice.
        tap(send, R.id.iv_two_agency_check);
        tap(send, R.id.iv_one_agency_check);
        tap(send, R.id.btn_next);
        assertTrue(send.isFinishing());

        AgencyEditInfoActivity form = Ui.follow(AgencyEditInfoActivity.class);
        assertEquals(1, form.getIntent().getIntExtra("type", 0));
        // The referrer block is hidden for type 1 and shown for type 2.
        assertEquals(View.GONE, form.findViewById(R.id.ll_two_layout).getVisibility());
        type(form, R.id.et_occupy_name, "张三");
        pickAddress(form, R.id.tv_occupy_addr);
        assertEquals("北京市北京市东城区", text(form, R.id.tv_occupy_addr));
        type(form, R.id.et_occupy_one_info, "十年门店管理");
        // The counter shows the six characters of 十年门店管理 against a limit of 200.
        assertEquals("6/200", text(form, R.id.tv_occupy_one_info_len));
        tap(form, R.id.btn_submit);
        // Submitting asks for confirmation in a dialog; the application is sent only after its
        // positive button is tapped.
        Ui.dialog().findViewById(R.id.tv_alert_dialog_positive).performClick();
        Ui.waitFor("the application to be sent", form::isFinishing);

        JsonObject apply = StandInServer.object("agent_apply");
        assertEquals("1", apply.get("status").getAsString());
        assertEquals("1", apply.get("type").getAsString());
        assertEquals("十年门店管理", apply.get("experience").getAsString());
        AgencyPayActivity pay = Ui.follow(AgencyPayActivity.class);
        assertEquals("一级代理", waitText(pay, R.id.tv_agency_level));
        assertEquals("张三", text(pay, R.id.tv_agency_name));
        assertEquals("北京市北京市东城区", text(pay, R.id.tv_agency_addr));
        assertEquals("十年门店管理", text(pay, R.id.tv_agency_mgrinfo));
        // For type 1 the pay screen shows the name, address and experience just typed, and hides
        // the city layout.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_agency_city_layout).getVisibility());
    }

    @Test
    public void referrerPhoneAndCodeAreCheckedBeforeTheApplicationIsStored() {
        Activity caller = Ui.caller();
        // Called from a plain screen, the manager opens the form directly with type 2, so the
        // referrer block is shown.
        AgencyManager.getInstance().toApplyInfo(caller, 2, 2);
        AgencyEditInfoActivity form = Ui.follow(AgencyEditInfoActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_two_layout).getVisibility());
        type(form, R.id.et_occupy_name, "李四");
        pickAddress(form, R.id.tv_occupy_addr);

        // A 10-digit phone is rejected before any code is requested, so the server holds no code
        // for it.
        type(form, R.id.et_occupy_one_phone, "1390000000");
        tap(form, R.id.tv_occupy_one_get_code);
        assertEquals("手机号格式不正确", nextToast(null));
        assertNull(StandInServer.lastCaptcha("1390000000"));

        type(form, R.id.et_occupy_one_phone, REFERRER);
        tap(form, R.id.tv_occupy_one_get_code);
        // nextToast waits for a toast other than the one before, so each check sees the newest
        // message.
        assertEquals("验证码已发送", nextToast("手机号格式不正确"));
        String code = StandInServer.lastCaptcha(REFERRER);
        // Types whichever of 000000 and 111111 differs from the code that was sent, so the code is
        // wrong whatever was sent; e.g. a sent 000000 gets 111111.
        type(form, R.id.et_occupy_one_check_code, code.equals("000000") ? "111111" : "000000");
        tap(form, R.id.btn_submit);
        Ui.dialog().findViewById(R.id.tv_alert_dialog_positive).performClick();
        assertEquals("验证码错误", nextToast("验证码已发送"));
        assertFalse(form.isFinishing());
        // A wrong code keeps the form open and leaves the stored status at 0.
        assertEquals("0", stored("agent_apply", "status"));

        type(form, R.id.et_occupy_one_check_code, code);
        tap(form, R.id.btn_submit);
        Ui.dialog().findViewById(R.id.tv_alert_dialog_positive).performClick();
        Ui.waitFor("the application to be sent", form::isFinishing);
        assertEquals(REFERRER, stored("agent_apply", "firstmobile"));
        assertEquals("2", stored("agent_apply", "type"));
    }

    @Test
    public void payingTheFeeOpensThePayScreenWhichAnswersUnpaid() {
        // A type 2 application makes the pay screen show 二级代理 and the referrer phone, and hide the
        // city manager row.
        storeApplication("2");
        AgencyPayActivity pay = Ui.open(AgencyPayActivity.class);
        assertEquals("二级代理", waitText(pay, R.id.tv_agency_level));
        assertEquals(REFERRER, text(pay, R.id.tv_agency_city_phone));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_agency_city_mgr).getVisibility());

        // Paying creates exactly one payorders record (ordertype agent, status 0) and starts the
        // pay screen for result with request code 3; its totalprice is the 1000.0 second-level fee
        // and its tradeno the order's payseq.
        tap(pay, R.id.btn_pay);
        ShadowActivity.IntentForResult wz = payScreen(pay);
        assertEquals(3, wz.requestCode);
        List<JsonObject> orders = StandInServer.records("payorders");
        assertEquals(1, orders.size());
        assertEquals("agent", orders.get(0).get("ordertype").getAsString());
        assertEquals("0", orders.get(0).get("status").getAsString());
        assertEquals(1000.0, wz.intent.getDoubleExtra("totalprice", 0), 0.001);
        assertEquals(orders.get(0).get("payseq").getAsString(), wz.intent.getStringExtra("tradeno"));

        // An answer with status 0 shows the unpaid toast, keeps the screen open and starts
        // nothing.
        Intent answer = payAndReturn(pay, wz);
        assertEquals(0, answer.getIntExtra("m_PayReturnStatus", -1));
        assertEquals("支付服务不可用，订单未支付", nextToast(null));
        assertFalse(pay.isFinishing());
        assertNull(Ui.started());

        // Only the test itself answers paid: then the page that waits for the agent status opens.
        shadowOf(pay).receiveResult(wz.intent, Activity.RESULT_OK,
                new Intent().putExtra("m_PayReturnStatus", 1));
        // With status 1 the pay screen finishes and starts the page that waits for the agent
        // status.
        assertTrue(pay.isFinishing());
        Ui.follow(AgencyPaySuccessActivity.class);
    }

    @Test
    public void payingByBankCardShowsTheAccountAndTheFee() {
        // For type 1 the bank card page shows the 3000.00 fee, and no payorders record is made for
        // it.
        storeApplication("1");
        AgencyPayActivity pay = Ui.open(AgencyPayActivity.class);
        waitText(pay, R.id.tv_agency_level);
        tap(pay, R.id.ll_agency_bankcard_layout);
        tap(pay, R.id.btn_pay);
        AgencyBankcardPayActivity bank = Ui.follow(AgencyBankcardPayActivity.class);
        assertEquals("6222000000000000000", waitText(bank, R.id.tv_agency_bankcard));
        assertEquals("示例科技有限公司", text(bank, R.id.tv_agency_acount));
        assertEquals("中国工商银行北京中关村支行", text(bank, R.id.tv_agency_bank_name));
        assertEquals("3000.00", text(bank, R.id.tv_agency_money));
        assertEquals("转账后请联系客服：400-000-0000", text(bank, R.id.tv_conn_server));
        assertTrue(StandInServer.records("payorders").isEmpty());
    }

    @Test
    public void theDifferenceIsPaidByBankCardOnly() {
        AgencyMendActivity mend = Ui.open(AgencyMendActivity.class);
        // The difference page passes type 2; tapping pay before a method is chosen starts nothing,
        // and only after the bank card row is tapped does pay open the bank card page.
        tap(mend, R.id.btn_mend_pay);
        AgencyMendPayActivity choose = Ui.follow(AgencyMendPayActivity.class);
        assertEquals(2, choose.getIntent().getIntExtra("type", 0));
        tap(choose, R.id.btn_pay);
        assertNull(Ui.started());
        tap(choose, R.id.ll_agency_bankcard_layout);
        tap(choose, R.id.btn_pay);
        Ui.follow(AgencyBankcardPayActivity.class);
    }

    @Test
    public void withdrawableBalanceOpensTheWithdrawalOnlyFromItsMinimum() {
        AgencyCanWithdrawActivity records = Ui.open(AgencyCanWithdrawActivity.class);
        // The page shows a balance of 250.00 and the 100 minimum; its list holds the agent's two
        // commission rows.
        assertEquals("250.00", waitText(records, R.id.tv_home_record_money));
        assertEquals("满100元可提现", text(records, R.id.tv_home_money_notes));
        // the agent's own commissions, not the shop's incomes
        ListView list = records.findViewById(R.id.lv_withdraw_record_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Ui.rowText(list, 0), Ui.rowText(list, 0).startsWith("街角咖啡 推荐商家分成"));

        tap(records, R.id.tv_shop_withdraw);
        // The withdrawal is started for result with request code 5 and the whole balance, 250.00,
        // as withdraw_money.
        ShadowActivity.IntentForResult withdraw = Ui.startedForResult(records);
        assertEquals("com.valvitec.redshop.wallet.ui.WithdrawActivity", withdraw.intent.getComponent().getClassName());
        assertEquals(5, withdraw.requestCode);
        assertEquals("250.00", withdraw.intent.getStringExtra("withdraw_money"));

        // Back from the withdrawal, the page reloads what is left.
        store("agent_wallet", "balance", "50.00");
        // Returning with RESULT_OK makes the page reload; the balance is now 50.00, below the 100
        // minimum, so the next tap only shows the minimum toast and starts nothing.
        shadowOf(records).receiveResult(withdraw.intent, Activity.RESULT_OK, new Intent());
        Ui.waitFor("the new balance", () -> text(records, R.id.tv_home_record_money).equals("50.00"));
        tap(records, R.id.tv_shop_withdraw);
        assertEquals("满100元可提现", nextToast(null));
        assertNull(Ui.started());
    }
}
