/*
 * Exercises the order list and order detail under Robolectric, opened from the home screen through
 * openOrders, which clicks one of the home layouts and follows to OrderFragmentActivity. Tests
 * wait on screen text with Ui.waitFor and shows, switch tabs by clicking their layouts, and open a
 * detail by clicking a list row through clickRow. The hand-over test also reads the "orders"
 * records from StandInServer to see what the confirmation stored. The static helpers shows and
 * clickRow are shared with the other order tests, and tearDown idles the main looper after each
 * test.
 */
package com.valvitec.redshop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.dialog.CallDialog;
import com.valvitec.redshop.utils.DateUtils;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.OrderDetailActivity;
import com.valvitec.redshop.view.activity.OrderFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The order list with its four tabs and the order detail, opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
    }

    /** Lets ButterKnife's click debouncing (a static flag reset by a posted task) take the next click. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The orders screen as the home tab's layout (hexiao_shop_layout or collect_shop_layout) opens it. */
    static OrderFragmentActivity openOrders(int homeLayout) {
        HomeFragmentActivity home = Ui.home();
        // The layout clicked picks the tab the list opens on: hexiao_shop_layout shows the pickup
        // order O10001, collect_shop_layout the delivery order O10002.
        home.findViewById(homeLayout).performClick();
        return Ui.follow(OrderFragmentActivity.class);
    }

    static boolean shows(Activity a, String text) {
        // A plain substring test over all the text Ui.screen gathers, so "O10001" matches inside a
        // longer line.
        return Ui.screen(a).contains(text);
    }

    /** Clicks the list row (a RecyclerView's child) that holds the text. */
    static void clickRow(View root, String text) {
        View v = Ui.withText(root, text);
        // Climbs parent by parent until the next parent is a RecyclerView, so v ends as the row
        // itself; if the text sits in no RecyclerView the climb passes the window's root, whose
        // parent is not a View, and the cast throws.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void pickupOrdersOpenFromTheHomeTab() {
        OrderFragmentActivity orders = openOrders(R.id.hexiao_shop_layout);
        Ui.waitFor("the pickup order", () -> shows(orders, "O10001"));
        String screen = Ui.screen(orders);
        assertTrue(screen, screen.contains("实收¥22.00"));
        assertTrue(screen.contains("待核销"));
        assertTrue(screen.contains("招牌拿铁"));
        assertTrue(screen.contains("小王，138****0001"));
        assertTrue(screen.contains("到店消费"));
        // O10002 is listed on the delivery tab, so its absence here shows the pickup tab lists
        // only pickup orders.
        assertFalse("the delivery order is on its own tab", screen.contains("O10002"));
    }

    @Test
    public void eachTabListsItsOrdersAndShowsItsTakings() {
        OrderFragmentActivity orders = openOrders(R.id.hexiao_shop_layout);
        Ui.waitFor("the pickup order", () -> shows(orders, "O10001"));

        // Each tab click reloads the list; the waits pair an order or amount with that tab's
        // takings line, so a stale list from the previous tab cannot pass.
        orders.findViewById(R.id.order_ship_rl).performClick();
        Ui.waitFor("the delivery order and its takings", () -> shows(orders, "O10002") && shows(orders, "实收¥24.00"));
        assertTrue(shows(orders, "李先生，13800000002"));

        orders.findViewById(R.id.order_sweep_code_rl).performClick();
        Ui.waitFor("the scan-code order", () -> shows(orders, "+35.00") && shows(orders, "实收¥35.00"));

        orders.findViewById(R.id.order_payment_code_rl).performClick();
        Ui.waitFor("the payment order", () -> shows(orders, "+50.00") && shows(orders, "实收¥50.00"));

        orders.findViewById(R.id.order_commodity_rl).performClick();
        // Going back to the first tab shows 22.00 again, so the takings follow the selected tab.
        Ui.waitFor("the pickup tab's takings again", () -> shows(orders, "实收¥22.00"));
    }

    @Test
    public void handingOverADeliveryNeedsTheRiderCode() {
        OrderFragmentActivity orders = openOrders(R.id.collect_shop_layout);
        Ui.waitFor("the delivery order", () -> shows(orders, "O10002") && shows(orders, "确认交货"));
        assertTrue(shows(orders, "已接单-待配送员取货"));

        orders.findViewById(R.id.btn_deliver_end).performClick();
        Dialog code = Ui.dialog();
        assertNotNull("the code dialog opens", code);
        code.findViewById(R.id.conner_sure).performClick();
        assertEquals("请输入取货码", Ui.toast());
        assertTrue("an empty code keeps the dialog open", code.isShowing());

        ((EditText) code.findViewById(R.id.dialog_msg)).setText("8866");
        code.findViewById(R.id.conner_sure).performClick();
        // A second dialog, not the code dialog, is the hand-over result; Ui.dialog is read until
        // it changes.
        Ui.waitFor("the hand-over result", () -> Ui.dialog() != null && Ui.dialog() != code);
        assertTrue(Ui.screen(orders).contains("交货成功"));
        assertFalse(code.isShowing());
        // The server record for order 2 keeps the code typed and a ship_status of 3.
        assertEquals("8866", Ui.record("orders", "order_id", "2").get("ship_num").getAsString());
        assertEquals(3, Ui.record("orders", "order_id", "2").get("ship_status").getAsInt());

        // Dismissing the result reloads the list: the order moves on to 已接单-货品配送中 and loses its
        // hand-over button.
        Ui.dialog().findViewById(R.id.conner_sure).performClick();
        Ui.waitFor("the order on its way", () -> shows(orders, "已接单-货品配送中"));
        assertFalse("no second hand-over", shows(orders, "确认交货"));
    }

    @Test
    public void anEarlierMonthReloadsTheTabsForThatMonth() {
        OrderFragmentActivity orders = openOrders(R.id.hexiao_shop_layout);
        Ui.waitFor("the pickup order", () -> shows(orders, "O10001"));

        orders.findViewById(R.id.rl_title_filter).performClick();
        Dialog picker = Ui.dialog();
        assertNotNull("the month picker opens", picker);
        // Item 0 of the picker is taken to be twenty years back, so the list must show that year
        // and an empty month, and the activity's month field must begin with the year and a dash,
        // e.g. "Y-" for year Y.
        Ui.pick(picker.getWindow().getDecorView(), 0);

        int year = DateUtils.getYear(null) - 20;
        Ui.waitFor("the empty month", () -> shows(orders, "暂无记录") && !shows(orders, "O10001"));
        assertTrue(Ui.screen(orders), shows(orders, year + "年"));
        assertTrue(orders.month, orders.month.startsWith(year + "-"));
    }

    @Test
    public void aDeliveryOrderShowsItsAddressAndCallsTheRider() {
        OrderFragmentActivity orders = openOrders(R.id.collect_shop_layout);
        Ui.waitFor("the delivery order", () -> shows(orders, "O10002"));
        clickRow(orders.getWindow().getDecorView(), "O10002");
        OrderDetailActivity detail = Ui.follow(OrderDetailActivity.class);
        Ui.waitFor("the order detail", () -> shows(detail, "+24.00"));
        String screen = Ui.screen(detail);
        assertTrue(screen, screen.contains("商品订单"));
        // ¥29.00 and ¥5.00 are checked beside the +24.00 shown; 24.00 plus 5.00 is 29.00.
        assertTrue(screen.contains("¥29.00"));
        assertTrue(screen.contains("配送订单(已接单-待配送员取货)"));
        assertTrue(screen.contains("李先生 13800000002 北京市海淀区中关村大街5号"));
        assertTrue(screen.contains("¥5.00"));
        assertTrue(screen.contains("黄油可颂"));
        assertTrue(screen.contains("数量：2"));

        detail.findViewById(R.id.iv_call).performClick();
        // The call icon opens a CallDialog naming the rider; confirming it starts a dial intent
        // with a tel: URI of the rider's number, not a direct call.
        Dialog call = Ui.dialog();
        assertTrue(call instanceof CallDialog);
        assertTrue(Ui.screen(detail).contains("配送员-张师傅13900000009"));
        call.findViewById(R.id.conner_sure).performClick();
        Intent dial = Ui.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());
    }

    @Test
    public void aPickupOrderHasNoDeliveryRows() {
        OrderFragmentActivity orders = openOrders(R.id.hexiao_shop_layout);
        Ui.waitFor("the pickup order", () -> shows(orders, "O10001"));
        clickRow(orders.getWindow().getDecorView(), "O10001");
        OrderDetailActivity detail = Ui.follow(OrderDetailActivity.class);
        Ui.waitFor("the order detail", () -> shows(detail, "+22.00"));
        assertTrue(shows(detail, "到店消费"));
        assertTrue(shows(detail, "待核销"));
        // A pickup order hides both the address block and the call icon.
        assertEquals(View.GONE, detail.findViewById(R.id.order_address_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_call).getVisibility());
    }
}
