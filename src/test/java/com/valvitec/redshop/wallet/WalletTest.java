/*
 * Tests the older wallet screens under Robolectric with Session.older(), checking both the screen
 * text and the records StandInServer keeps. Screens are reached either by tapping through
 * MainActivity's mine tab and CanWithdrawActivity, or by calling WalletManager directly with
 * Ui.caller(). Amounts entered in yuan are stored in fen, a hundredfold: 100 becomes 10000 and
 * 23.45 becomes 2345, and a 200.00 balance minus 23.45 leaves 176.55. The withdraw success path is
 * driven by calling the activity's callback with a parsed response.
 */
package com.valvitec.redshop.wallet;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.home.ui.CanWithdrawActivity;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.pay.ui.WzPayActivity;
import com.valvitec.redshop.wallet.bean.WithdrawInfo;
import com.valvitec.redshop.wallet.ui.RechargeActivity;
import com.valvitec.redshop.wallet.ui.RollOutActivity;
import com.valvitec.redshop.wallet.ui.RollOutSuccesActivity;
import com.valvitec.redshop.wallet.ui.WithdrawActivity;
import com.valvitec.redshop.wallet.ui.WithdrawDetailActivity;
import com.valvitec.redshop.wallet.ui.WithdrawListActivity;
import com.valvitec.redshop.wallet.ui.WithdrawSuccesActivity;
import com.valvitec.wzshopframe.net.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** The older chain's wallet: recharge, roll-out, withdraw, the withdraw list and a withdrawal's detail. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    @Test
    public void rechargeFromTheMineTabOpensThePayScreenForAnUnpaidOrder() {
        tap(mine(), R.id.rl_oldmine_recharge);
        RechargeActivity recharge = Ui.follow(RechargeActivity.class);
        GridView grid = recharge.findViewById(R.id.gv_recharge_money);
        // The grid loads three amounts. Cell 1 shows 100.00 together with its label.
        Ui.waitFor("the amounts", () -> grid.getAdapter().getCount() == 3);
        assertEquals("充值", text(recharge, R.id.tv_pulict_title_name));
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("[100.00元, 充值100元]", Ui.texts(cell).toString());

        // no amount: nothing is sent
        tap(recharge, R.id.btn_recharge);
        // A lone dot is refused just like an empty field, and after 300 ms no pay order exists.
        type(recharge, R.id.et_recharge_money, ".");
        tap(recharge, R.id.btn_recharge);
        Ui.settle(300);
        assertTrue(StandInServer.records("payorders").isEmpty());

        // Picking cell 1 fills the field with 100, without decimals.
        grid.performItemClick(cell, 1, 1);
        assertEquals("100", text(recharge, R.id.et_recharge_money));
        tap(recharge, R.id.btn_recharge);
        // The pay screen is started with the new order's payseq as tradeno and 100.0 as the total.
        Intent pay = Ui.awaitStarted("the pay screen");
        assertEquals(WzPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = StandInServer.records("payorders").get(0);
        // 100 yuan is stored as 10000, the amount in fen, and the order starts with status 0.
        assertEquals("10000", order.get("amount").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals(order.get("payseq").getAsString(), pay.getStringExtra("tradeno"));
        assertEquals(100.0, pay.getDoubleExtra("totalprice", 0), 0.001);
        assertEquals(1, pay.getIntExtra("pay_mode", 0));
    }

    @Test
    public void rollOutFromTheWithdrawableBalanceTakesTheMoneyAndShowsItsSuccessPage() {
        CanWithdrawActivity balance = Ui.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                CanWithdrawActivity.class.getName()));
        // The balance text is empty until the wallet loads. Tapping earlier would start the
        // roll-out with no balance.
        Ui.waitFor("the balance", () -> !text(balance, R.id.tv_home_record_money).isEmpty());
        tap(balance, R.id.tv_shop_wallet_out);
        // Kept so that the return to the balance screen can be delivered as the answer to this
        // intent.
        Intent started = Ui.started();
        RollOutActivity out = Ui.open(started);
        assertEquals("200.00", text(out, R.id.tv_wallet_can_out_money));
        tap(out, R.id.tv_wallet_all_out);
        // Take-all fills in 200 from the 200.00 balance, dropping the zero decimals.
        assertEquals("200", text(out, R.id.et_wallet_rollout_mongy));
        type(out, R.id.et_wallet_rollout_mongy, "23.45");
        tap(out, R.id.btn_out);
        Intent success = Ui.awaitStarted("the success page");
        assertEquals(RollOutSuccesActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(out.isFinishing());
        // 200.00 less 23.45 leaves 176.55, and the withdrawal is stored as 2345 fen.
        assertEquals("176.55", StandInServer.object("wallet").get("balance").getAsString());
        assertEquals("2345", StandInServer.records("withdraws").get(0).get("sent_money").getAsString());

        RollOutSuccesActivity done = Ui.open(success);
        assertEquals(View.VISIBLE, done.findViewById(R.id.rl_title).getVisibility());
        tap(done, R.id.btn_public_status_ok);
        assertTrue(done.isFinishing());
        // back on the balance, which reloads: the roll-out is counted as withdrawn and listed
        shadowOf(balance).receiveResult(started, Activity.RESULT_CANCELED, null);
        Ui.waitFor("the new balance", () -> "176.55".equals(text(balance, R.id.tv_home_record_money)));
        assertEquals("23.45", text(balance, R.id.tv_total_withdraw_money));
        assertTrue(Ui.rowText(Ui.rowsOf(balance, R.id.lv_withdraw_record_list, 1), 0).contains("23.45"));
    }

    @Test
    public void rollOutTakesAnAmountAboveZeroWithTwoDecimalsAtMostAndNotAboveTheBalance() {
        // Opens the roll-out directly through WalletManager with a balance of 200.00, skipping the
        // balance screen.
        WalletManager.getInstance().startWalletOut(Ui.caller(), "200.00", 1);
        RollOutActivity out = Ui.follow(RollOutActivity.class);
        tap(out, R.id.btn_out);
        assertEquals("请输入转出金额", toast());
        type(out, R.id.et_wallet_rollout_mongy, "0");
        tap(out, R.id.btn_out);
        // Zero is refused on the device with the not-above-zero toast, before any request is sent.
        assertEquals("转出金额不能小于0", toast());
        type(out, R.id.et_wallet_rollout_mongy, "12.345");
        // The field keeps at most two decimals, so typing 12.345 leaves 12.34.
        assertEquals("12.34", text(out, R.id.et_wallet_rollout_mongy));
        type(out, R.id.et_wallet_rollout_mongy, "500");
        tap(out, R.id.btn_out);
        // 500 passes the device checks and is then refused by StandInServer as above the balance.
        // The balance and withdraws stay unchanged and the page stays open.
        Ui.waitFor("the stand-in's refusal", () -> "转出金额不能大于可提现余额".equals(toast()));
        assertEquals("200.00", StandInServer.object("wallet").get("balance").getAsString());
        assertTrue(StandInServer.records("withdraws").isEmpty());
        assertFalse(out.isFinishing());
    }

    @Test
    public void withdrawListFromTheMineTabShowsTheBalanceAndOpensAWithdrawal() throws Exception {
        // Posts 5000 fen, which is 50.00 yuan, as a roll-out. That leaves 150.00 of the 200.00
        // balance.
        rolledOut("5000.0");
        tap(mine(), R.id.rl_oldmine_withdraw_list);
        WithdrawListActivity list = Ui.follow(WithdrawListActivity.class);
        ListView rows = list.findViewById(R.id.lv_wallet_withdraw_list);
        Ui.waitFor("the withdrawal", () -> rows.getAdapter().getCount() == 1);
        assertEquals("提现", text(list, R.id.tv_pulict_title_name));
        assertEquals("150.00", text(list, R.id.tv_wallet_money));
        assertEquals("(可提现余额)", text(list, R.id.tv_wallet_withdraw_tips));
        View row = rows.getAdapter().getView(0, null, rows);
        List<String> cells = Ui.texts(row);
        assertEquals("提现申请", cells.get(0));
        // The second cell is a date and time in yyyy-MM-dd HH:mm:ss form. The detail screen must
        // show the same text.
        assertTrue(cells.get(1), cells.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("50.00", cells.get(2));
        assertEquals("审核中", cells.get(3));

        rows.performItemClick(row, 0, 0);
        WithdrawDetailActivity detail = Ui.follow(WithdrawDetailActivity.class);
        assertEquals("50.00", text(detail, R.id.tv_deal_detail_withdraw_money));
        assertEquals(cells.get(1), text(detail, R.id.tv_deal_detail_withdraw_time));
        // A withdrawal still under review hides both its completion time row and its fee row.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_deal_detail_withdraw_true_time).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_withdraw_poundate).getVisibility());

        tap(list, R.id.btn_wallet_withdraw);
        WithdrawActivity withdraw = Ui.follow(WithdrawActivity.class);
        // The withdraw screen opened from the list carries the list's 150.00 balance.
        assertEquals("可提现金额150.00元", text(withdraw, R.id.tv_wallet_can_withdraw_money));
    }

    @Test
    public void aDoneWithdrawalShowsItsFeeAndTimeAndARefusedOneItsReason() {
        // Status 2 with a fee shows the state, the 2.00 fee and a completion time. The zero
        // timestamps still give a non-empty time text.
        WithdrawInfo done = info("{status:'2', money:'100.00', commission:'2.00', completetime:'0', createtime:'0'}");
        WalletManager.getInstance().openDetail(Ui.caller(), done);
        WithdrawDetailActivity detail = Ui.follow(WithdrawDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_deal_detail_withdraw_state).getVisibility());
        assertEquals("2.00", text(detail, R.id.tv_deal_detail_withdraw_poundage));
        assertFalse(text(detail, R.id.tv_deal_detail_withdraw_true_time).isEmpty());

        // Status 3 hides the state and the fee row, and puts the reason in the completion time
        // field.
        WithdrawInfo refused = info("{status:'3', money:'100.00', commission:'', reason:'账户信息有误'}");
        WalletManager.getInstance().openDetail(Ui.caller(), refused);
        detail = Ui.follow(WithdrawDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_deal_detail_withdraw_state).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_withdraw_poundate).getVisibility());
        assertEquals("账户信息有误", text(detail, R.id.tv_deal_detail_withdraw_true_time));
    }

    @Test
    public void withdrawChecksTheAmountAndShowsWhyItCouldNotBeSent() {
        WalletManager.getInstance().startWithdraw(Ui.caller(), 2, "150.00");
        WithdrawActivity withdraw = Ui.follow(WithdrawActivity.class);
        // Account and name are filled first, so the amount is the only check left to fail.
        type(withdraw, R.id.et_wallet_withdraw_apliy, "shop@example.com");
        type(withdraw, R.id.et_wallet_withdraw_name, "张三");
        tap(withdraw, R.id.btn_wallet_withdraw);
        assertEquals("请输入要提现的金额", toast());
        // 0 gives the not-above-zero toast, while a lone dot gives the empty-amount toast.
        type(withdraw, R.id.et_wallet_withdraw_money, "0");
        tap(withdraw, R.id.btn_wallet_withdraw);
        assertEquals("提现金额不能小于0", toast());
        type(withdraw, R.id.et_wallet_withdraw_money, ".");
        tap(withdraw, R.id.btn_wallet_withdraw);
        assertEquals("请输入要提现的金额", toast());
        // Take-all fills in 150 from the 150.00 passed in.
        tap(withdraw, R.id.tv_wallet_all_withdraw);
        assertEquals("150", text(withdraw, R.id.et_wallet_withdraw_money));

        // WithdrawRequest names no address to send to: the failure is shown and the page stays
        tap(withdraw, R.id.btn_wallet_withdraw);
        Ui.waitFor("the failure", () -> "网络异常，请稍后重试".equals(toast()));
        assertFalse(withdraw.isFinishing());
        // No next screen is started after the failure.
        assertNull(Ui.started());
    }

    @Test
    public void aTakenWithdrawalShowsItsSuccessPage() {
        WalletManager.getInstance().startWithdraw(Ui.caller(), 2, "150.00");
        WithdrawActivity withdraw = Ui.follow(WithdrawActivity.class);
        // the answer the request hands on once the backend has taken the withdrawal
        BaseResponse taken = new Gson().fromJson("{\"code\":0,\"msg\":\"提现申请已提交\"}", BaseResponse.class);
        // The success callback is called by hand with the parsed answer. The activity then toasts
        // its message, finishes and starts the success page.
        withdraw.onRequestSuccess("withdraw", 1, taken);
        assertEquals("提现申请已提交", toast());
        assertTrue(withdraw.isFinishing());
        WithdrawSuccesActivity done = Ui.open(Ui.started());
        // The success page title comes from the withdraw_send_sub string.
        assertEquals(done.getString(R.string.withdraw_send_sub), text(done, R.id.tv_public_alert_title));
        tap(done, R.id.btn_public_status_ok);
        assertTrue(done.isFinishing());
    }

    // ---- steps ----

    /** The main screen on the mine tab, signed in. */
    private static MainActivity mine() {
        // Opens MainActivity and switches to the mine tab, waiting on the shop name view that tab
        // shows.
        return Ui.onTab(Ui.open(MainActivity.class), R.id.ll_main_bottom_mine, R.id.tv_oldmine_shopname);
    }

    /** A roll-out of this many fen, sent as RollOutActivity sends it. */
    private static void rolledOut(String fen) {
        // Posts the same money field that RollOutActivity sends, so StandInServer stores a
        // withdrawal and lowers the balance.
        Ui.post("http://api.example/bturnout/turnoutmoney", "money", fen);
    }

    /**
     * Builds a WithdrawInfo from lenient JSON, so the detail screen can be opened with any status
     * or fee.
     */
    private static WithdrawInfo info(String json) {
        return new Gson().fromJson(json, WithdrawInfo.class);
    }
}
