/*
 * Drives, under Robolectric, the month's income list reached from the home screen's balance area
 * and the bill screen reached from a withdrawal row. Each test starts from Session.fresh and
 * Session.newer, acts through Ui, waits for text to appear, then checks the screen and the
 * activity the action leads to. The withdrawal tests build their own list: withdraw posts to
 * StandInServer and turns its first "withdraws" record into a bean, and listOf shows that one bean
 * through WithdrawListAdapter. tearDown idles the main looper so tasks left from one test run
 * before the next starts.
 */
package com.valvitec.redshop.orders;

import static com.valvitec.redshop.orders.OrdersTest.clickRow;
import static com.valvitec.redshop.orders.OrdersTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.adapter.WithdrawListAdapter;
import com.valvitec.redshop.bean.WithdrawListBean;
import com.valvitec.redshop.utils.DateUtils;
import com.valvitec.redshop.view.activity.BalanceListActivity;
import com.valvitec.redshop.view.activity.BillDetailActivity;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The month's income list (from the mine tab) and a withdrawal's bill (from WithdrawListAdapter). */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the home screen's balance area and returns the BalanceListActivity passed to
     * Ui.follow; every income test starts here.
     */
    private static BalanceListActivity openBalance() {
        HomeFragmentActivity home = Ui.home();
        home.findViewById(R.id.balance_layout).performClick();
        return Ui.follow(BalanceListActivity.class);
    }

    @Test
    public void theMonthsIncomeOpensFromTheMineTabAndLeadsToItsOrder() {
        BalanceListActivity balance = openBalance();
        // Both rows are waited for together, so the header and totals below are read only after
        // this month's list has loaded.
        Ui.waitFor("this month's income", () -> shows(balance, "招牌拿铁") && shows(balance, "红包分成"));
        String screen = Ui.screen(balance);
        assertTrue(screen, screen.contains("营业明细"));
        // The code adds one to getMonth's value, so a value of 4 requires the header to show 5月.
        assertTrue(screen.contains((DateUtils.getMonth(null) + 1) + "月"));
        assertTrue(screen.contains("+22.00"));
        assertTrue(screen.contains("+3.50"));
        // The total is checked by itself; it is not the sum of the two amounts above, which is
        // 25.50.
        assertTrue("the month's total", screen.contains("49.50"));

        // clickRow climbs from the text to its RecyclerView row, so the row's own click handler
        // opens the order.
        clickRow(balance.getWindow().getDecorView(), "招牌拿铁");
        OrderDetailActivity detail = Ui.follow(OrderDetailActivity.class);
        Ui.waitFor("the income's order", () -> shows(detail, "O10001"));
    }

    @Test
    public void aMonthWithoutIncomeShowsTheEmptyList() {
        BalanceListActivity balance = openBalance();
        Ui.waitFor("this month's income", () -> shows(balance, "招牌拿铁"));

        balance.findViewById(R.id.tv_date_filter).performClick();
        Dialog wheel = Ui.dialog();
        assertNotNull("the month wheel opens", wheel);
        ((WheelView) wheel.findViewById(R.id.wheel_year)).performItemClick(null, 0, 0);
        ((WheelView) wheel.findViewById(R.id.wheel_month)).performItemClick(null, 2, 2);
        wheel.findViewById(R.id.tv_sure).performClick();

        // After the wheels take year item 0 and month item 2, the header must read twenty years
        // back and 3月: in year Y it shows (Y-20)年3月, a month with no income.
        int year = DateUtils.getYear(null) - 20;
        // Waiting for the placeholder and for the old row to vanish together keeps a
        // half-refreshed list from passing.
        Ui.waitFor("the empty month", () -> shows(balance, "暂无数据~") && !shows(balance, "招牌拿铁"));
        assertTrue(shows(balance, year + "年3月"));
    }

    /** Posts to the stand-in as the wallet screen's withdrawal does (fen), and returns the record. */
    private static WithdrawListBean.WithdrawInfoBean withdraw(String fen) throws Exception {
        // The amount goes in fen: 5000.0 fen is the 50.00 the bill shows below.
        Ui.post("http://api.example/bturnout/turnoutmoney", "money", fen);
        // Element 0 is taken as the withdrawal just posted.
        JsonObject record = StandInServer.records("withdraws").get(0);
        return new Gson().fromJson(record, WithdrawListBean.WithdrawInfoBean.class);
    }

    /** The adapter's rows in a list on screen. */
    private static Activity listOf(WithdrawListBean.WithdrawInfoBean bean) {
        // The host is Ui.caller's activity; its content is replaced with a one-row list, and
        // settle gives the RecyclerView time to lay the row out before it is clicked.
        Activity host = Ui.caller();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        List<WithdrawListBean.WithdrawInfoBean> rows = new ArrayList<>();
        rows.add(bean);
        list.setAdapter(new WithdrawListAdapter(host, rows));
        host.setContentView(list);
        Ui.settle(100);
        return host;
    }

    @Test
    public void aWithdrawalRowOpensItsBill() throws Exception {
        Activity host = listOf(withdraw("5000.0"));
        assertTrue(Ui.screen(host), shows(host, "审核中"));
        clickRow(host.getWindow().getDecorView(), "审核中");
        BillDetailActivity bill = Ui.follow(BillDetailActivity.class);
        Ui.waitFor("the bill", () -> shows(bill, "50.00"));
        String screen = Ui.screen(bill);
        assertTrue(screen, screen.contains("账单详情"));
        assertTrue(screen.contains("提现"));
        assertTrue(screen.contains("审核中"));
        // A withdrawal still under review (审核中) shows no remark row.
        assertEquals(View.GONE, bill.findViewById(R.id.rl_remark_layout).getVisibility());
    }

    @Test
    public void aBillTheServerNoLongerHasShowsItsMessage() throws Exception {
        Activity host = listOf(withdraw("5000.0"));
        // The reset comes after the row is built, so the row still holds the withdrawal while the
        // server no longer has it; the bill's request then ends in the 记录不存在 toast and an empty
        // amount.
        StandInServer.reset();
        clickRow(host.getWindow().getDecorView(), "审核中");
        BillDetailActivity bill = Ui.follow(BillDetailActivity.class);
        Ui.waitFor("the server's answer", () -> Ui.toast() != null);
        assertEquals("记录不存在", Ui.toast());
        assertTrue(((android.widget.TextView) bill.findViewById(R.id.tv_amount)).getText().length() == 0);
    }
}
