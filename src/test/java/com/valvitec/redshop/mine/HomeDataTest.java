/*
 * Tests the older chain's home and record tabs, and their detail lists, against the data
 * StandInServer serves. Each test opens the main screen on a tab, taps a figure or an item,
 * follows the list screen it starts, and compares that screen's title, total and row texts; rows
 * joins all the row texts, so a single contains check can cover several entries. The last two
 * tests open CanWithdrawActivity and check which wallet screen each of its two buttons starts,
 * with which amount, and when withdrawing is refused because of the stored limit and agent flag.
 */
package com.valvitec.redshop.mine;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.home.ui.CanWithdrawActivity;
import com.valvitec.redshop.home.ui.HomeDataDetailListActvity;
import com.valvitec.redshop.home.ui.HomeIncomeDetailListActvity;
import com.valvitec.redshop.home.ui.RedTypeDetailListActvity;
import com.valvitec.redshop.mainui.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The home and record tabs' detail lists and the withdrawable balance (older chain). */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    @Test
    public void todaysIncomeFigureOpensTodaysIncomes() {
        MainActivity main = Steps.main(Steps.HOME, R.id.tv_oldhome_today_income);
        tap(main, R.id.ll_oldhome_today_income);
        HomeIncomeDetailListActvity list = Ui.follow(HomeIncomeDetailListActvity.class);
        // The rows are read only after Ui.rowsOf has been called for two rows.
        String rows = rows(Ui.rowsOf(list, R.id.lv_red_record_list, 2));
        assertEquals("今日收入", text(list, R.id.tv_pulict_title_name));
        assertEquals("46.00", text(list, R.id.tv_total_red_money));
        // The list's total must equal the figure the home tab showed.
        assertEquals(text(main, R.id.tv_oldhome_today_income), text(list, R.id.tv_total_red_money));
        // The rows must hold the two named items and must not hold the third entry.
        assertTrue(rows, rows.contains("招牌拿铁") && rows.contains("黄油可颂") && !rows.contains("红包分成"));
    }

    @Test
    public void withdrawnFigureWithoutWithdrawalsShowsNoRecords() {
        MainActivity main = Steps.main(Steps.HOME, R.id.tv_oldhome_today_income);
        tap(main, R.id.ll_oldhome_cash);
        HomeIncomeDetailListActvity list = Ui.follow(HomeIncomeDetailListActvity.class);
        // With no withdrawals, the empty view shows the empty-record text.
        Ui.waitFor("the empty view", () -> Ui.shown(list, R.id.ll_base_empty));
        assertEquals("我的提现", text(list, R.id.tv_pulict_title_name));
        assertEquals("暂无记录", text(list, R.id.tv_base_empty_text));
        // Here the top summary is INVISIBLE, keeping its space, whereas the full detail list makes
        // it GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_top_layout).getVisibility());
    }

    @Test
    public void homeDataItemOpensItsPeople() {
        MainActivity main = Steps.main(Steps.HOME, R.id.tv_oldhome_today_income);
        LinearLayout items = main.findViewById(R.id.ll_oldhome_data_list);
        // The data list holds four items; the fourth shows its label and a count of 2.
        assertEquals(4, items.getChildCount());
        assertEquals("[消费人数, 2]", Ui.texts(items.getChildAt(3)).toString());
        items.getChildAt(3).performClick();
        HomeDataDetailListActvity list = Ui.follow(HomeDataDetailListActvity.class);
        String rows = rows(Ui.rowsOf(list, R.id.lv_red_record_list, 2));
        assertEquals("消费人数", text(list, R.id.tv_pulict_title_name));
        // The top summary shows the same count, between its two fixed texts.
        assertEquals("[已经有, 2, 人在您店铺消费过]", Ui.texts(list.findViewById(R.id.ll_top_layout)).toString());
        // Each person's row shows a name, and one row shows a visit count of 5.
        assertTrue(rows, rows.contains("李女士") && rows.contains("5次") && rows.contains("张先生"));
    }

    @Test
    public void recordTabTypesAndDetailOpenTheWalletRecords() {
        MainActivity main = Steps.main(R.id.ll_main_bottom_red_record, R.id.tv_oldrecord_balance);
        ((LinearLayout) main.findViewById(R.id.ll_oldrecord_type_list)).getChildAt(0).performClick();
        RedTypeDetailListActvity sent = Ui.follow(RedTypeDetailListActvity.class);
        String rows = rows(Ui.rowsOf(sent, R.id.lv_red_record_list, 1));
        assertEquals("累计发放", text(sent, R.id.tv_pulict_title_name));
        assertEquals("50.00", text(sent, R.id.tv_total_red_money));
        assertTrue(rows, rows.contains("新店开业红包") && rows.contains("发放红包"));

        tap(main, R.id.tv_oldrecord_detail);
        RedTypeDetailListActvity all = Ui.follow(RedTypeDetailListActvity.class);
        // The detail list opened from the record tab holds all five wallet records and shows no
        // top summary.
        Ui.rowsOf(all, R.id.lv_red_record_list, 5);
        assertEquals("明细", text(all, R.id.tv_pulict_title_name));
        assertEquals(View.GONE, all.findViewById(R.id.ll_top_layout).getVisibility());
    }

    @Test
    public void withdrawableBalanceStartsWithdrawAndRollOut() {
        MainActivity main = Steps.main(Steps.HOME, R.id.tv_oldhome_today_income);
        tap(main, R.id.btn_oldhome_withdraw);
        CanWithdrawActivity balance = Ui.follow(CanWithdrawActivity.class);
        // The balance loads after the screen opens, so its text is read only once it is non-empty.
        Ui.waitFor("the balance", () -> !text(balance, R.id.tv_home_record_money).isEmpty());
        assertEquals("200.00", text(balance, R.id.tv_home_record_money));
        assertEquals("可提现余额", text(balance, R.id.tv_home_money_notes));
        // The withdrawn total is "0", and the list below is empty.
        assertEquals("0", text(balance, R.id.tv_total_withdraw_money));
        assertEquals("暂无数据", text(balance, R.id.tv_base_empty_text));

        tap(balance, R.id.tv_shop_withdraw);
        Intent withdraw = Ui.started();
        assertEquals("com.valvitec.redshop.wallet.ui.WithdrawActivity", withdraw.getComponent().getClassName());
        // Both buttons pass the same balance, 200.00, under different extra names: withdraw_money
        // for WithdrawActivity and can_out_money for RollOutActivity.
        assertEquals("200.00", withdraw.getStringExtra("withdraw_money"));
        tap(balance, R.id.tv_shop_wallet_out);
        Intent rollOut = Ui.started();
        assertEquals("com.valvitec.redshop.wallet.ui.RollOutActivity", rollOut.getComponent().getClassName());
        assertEquals("200.00", rollOut.getStringExtra("can_out_money"));
    }

    @Test
    public void withdrawIsRefusedBelowTheLimitAndWhileNotOpened() {
        // A limit of 500 is above the 200.00 balance, so withdrawing is refused.
        Ui.store("wallet", "limit_money", "500");
        CanWithdrawActivity balance = openBalance();
        tap(balance, R.id.tv_shop_withdraw);
        // The refusal's toast has the same text as the balance's label.
        assertEquals("可提现余额", Ui.toast());
        assertNull(Ui.started());

        // limit_money is given again together with is_cashagent "1"; the withdrawal is refused
        // with the not-yet-opened message.
        Ui.store("wallet", "limit_money", "500", "is_cashagent", "1");
        balance = openBalance();
        tap(balance, R.id.tv_shop_withdraw);
        assertEquals("提现暂未开通，请耐心等待", Ui.toast());
        assertNull(Ui.started());
        // rolling out skips both checks
        tap(balance, R.id.tv_shop_wallet_out);
        // Rolling out starts a screen even under both conditions that block withdrawing.
        assertFalse(Ui.started() == null);
    }

    /** The texts of the list's rows, as its adapter shows them. */
    private static String rows(ListView list) {
        // Each adapter position gives one line of Ui.rowText ending in a newline; an empty adapter
        // gives the empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(Ui.rowText(list, i)).append('\n');
        }
        return out.toString();
    }

    /** The withdrawable balance as the home tab's withdraw button starts it, its data loaded. */
    private static CanWithdrawActivity openBalance() {
        // Started directly by class name with no extras, so the screen loads whatever wallet
        // record was stored just before.
        CanWithdrawActivity balance = Ui.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                CanWithdrawActivity.class.getName()));
        Ui.waitFor("the balance", () -> !text(balance, R.id.tv_home_record_money).isEmpty());
        return balance;
    }
}
