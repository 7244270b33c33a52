/*
 * Drives the shop's red-packet sending flows under Robolectric: the sent list, the choice of kind,
 * the send screen's checks and totals, and the screens that choose receivers. Receivers are either
 * users found by area, industry and shop, or whole shops. Child screens are opened from the intent
 * their parent started, and their results are passed back with deliver or receiveResult, so each
 * parent reacts as it would after a real return. After a send, the tests read what was stored from
 * lastRed, the wallet balance and the wallet records. In each case checked here, a money field
 * holds a hundred times the yuan shown on screen.
 */
package com.valvitec.redshop.sendred;

import static com.valvitec.redshop.Ui.deliver;
import static com.valvitec.redshop.Ui.rowText;
import static com.valvitec.redshop.Ui.rowsOf;
import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.type;
import static com.valvitec.redshop.sendred.Steps.tapRow;
import static com.valvitec.redshop.sendred.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.shops.ui.SelectFrontNumActivity;
import com.valvitec.redshop.shops.ui.SelectSendRedActivity;
import com.valvitec.redshop.shops.ui.SelectSendRedShopUserActivity;
import com.valvitec.redshop.shops.ui.SelectSendRedUserActivity;
import com.valvitec.redshop.shops.ui.ShopSendRedActivity;
import com.valvitec.redshop.shops.ui.ShopSendRedDetailActivity;
import com.valvitec.redshop.shops.ui.ShopSendRedListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Sending red packets: the kind, the amounts, the receivers (users or shops), the sent list and a packet's detail. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    private static JsonObject lastRed() {
        // Index 0 is read as the newest packet, so right after a send it holds the one just made.
        return StandInServer.records("shop_reds").get(0);
    }

    /** The send screen of the kind chosen on SelectSendRedActivity (row 1, 2 or 3). */
    private static ShopSendRedActivity sendScreen(int rowId) {
        SelectSendRedActivity kinds = Ui.open(SelectSendRedActivity.class);
        tap(kinds, rowId);
        return Ui.follow(ShopSendRedActivity.class);
    }

    /** Picks the grab time in the time dialog (now). */
    private static void pickTime(ShopSendRedActivity send) {
        tap(send, R.id.rl_rob_time_layout);
        Dialog dialog = Ui.dialog();
        // Confirming without moving the pickers keeps the time the dialog opened with, and the
        // send screen then shows a non-empty time.
        dialog.findViewById(R.id.tv_time_picker_ok).performClick();
        assertFalse(text(send, R.id.tv_time).isEmpty());
    }

    /** Opens the receivers' selection from the send screen; returns the intent it was started with. */
    private static Intent openSelect(ShopSendRedActivity send) {
        tap(send, R.id.tv_select_type);
        // Ui.started gives the intent of the activity just started; the caller opens it itself and
        // later delivers its result back.
        return Ui.started();
    }

    @Test
    public void packetToCustomersIsCheckedSentAndListed() {
        ShopSendRedListActivity list = Ui.open(ShopSendRedListActivity.class);
        // Two packets exist at the start, totalling 30.00 and given to 2 people.
        ListView rows = rowsOf(list, R.id.lv_shop_send_red_list, 2);
        assertEquals("30.00", text(list, R.id.tv_send_red_total_money));
        assertEquals("2", text(list, R.id.tv_shop_send_red_num));
        assertEquals("2", text(list, R.id.tv_shop_send_red_per_num));

        tap(list, R.id.tv_shop_send_red);
        Intent kindsIntent = Ui.started();
        tap(Ui.open(kindsIntent), R.id.rl_send_red_one);
        ShopSendRedActivity send = Ui.follow(ShopSendRedActivity.class);
        Ui.waitFor("the customers", () -> "共36个客户".equals(text(send, R.id.tv_consumer_num)));
        // The new-user block stays hidden for this kind, row one.
        assertEquals(View.GONE, send.findViewById(R.id.rl_send_new_red_layout).getVisibility());

        // Each tap of next hits the first missing input in turn: the amount, then the count, then
        // the grab time.
        tap(send, R.id.btn_next);
        toast("请输入金额");
        type(send, R.id.et_red_money, "2.5");
        tap(send, R.id.btn_next);
        toast("请输入红包个数");
        type(send, R.id.et_red_num, "4");
        tap(send, R.id.btn_next);
        toast("请选择开抢时间");
        // Before the type is switched, the total equals the amount typed, 2.50.
        assertEquals("￥2.50", text(send, R.id.tv_red_total_money));
        // the even split: the amount is each packet's, so the total is 4 times it
        tap(send, R.id.tv_red_type);
        // The button now offers the other mode, and this even split is the one stored as type 2.
        assertEquals("改为拼手气红包", text(send, R.id.tv_red_type));
        assertEquals("￥10.00", text(send, R.id.tv_red_total_money));

        pickTime(send);
        type(send, R.id.et_message, "周末狂欢");
        // more than the balance of 200.00: refused, nothing taken or sent
        type(send, R.id.et_red_money, "99999");
        tap(send, R.id.btn_next);
        toast("余额不足，请先充值");
        assertFalse(send.isFinishing());
        assertEquals(2, StandInServer.records("shop_reds").size());
        type(send, R.id.et_red_money, "2.5");
        tap(send, R.id.btn_next);
        Ui.waitFor("the packet sent", send::isFinishing);
        toast("发送成功");
        JsonObject red = lastRed();
        assertEquals("2", red.get("type").getAsString());
        // The 10.00 total is stored as 1000.0, a hundred times the amount shown.
        assertEquals("1000.0", red.get("money").getAsString());
        assertEquals("周末狂欢", red.get("notes").getAsString());
        assertFalse(red.get("grab_time").getAsString().isEmpty());
        // paid from the balance and counted as sent (the record tab's 累计发放)
        assertEquals("190.00", Ui.stored("wallet", "balance"));
        JsonObject sent = StandInServer.records("wallet_records").get(0);
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("10.00", sent.get("money").getAsString());

        // Cancelling the kinds screen still makes the list reload, so it now has 3 rows and the
        // total grows from 30.00 to 40.00.
        shadowOf(list).receiveResult(kindsIntent, Activity.RESULT_CANCELED, null);
        rowsOf(list, R.id.lv_shop_send_red_list, 3);
        Ui.waitFor("the new total", () -> "40.00".equals(text(list, R.id.tv_send_red_total_money)));
        assertTrue(rowText(rows, 0), rowText(rows, 0).contains("周末狂欢") && rowText(rows, 0).contains("￥10.00"));
        // A packet that nobody has grabbed yet only shows a toast when tapped.
        tapRow(rows, 0);
        toast("还没人来抢哦～");
    }

    @Test
    public void sentPacketsOpenTheirGrabsOrSayWhyNot() {
        ShopSendRedListActivity list = Ui.open(ShopSendRedListActivity.class);
        ListView rows = rowsOf(list, R.id.lv_shop_send_red_list, 2);
        // Row 1 has expired and been returned, so tapping it shows a toast and starts nothing,
        // hence the null intent.
        assertTrue(rowText(rows, 1), rowText(rows, 1).contains("已过期退回"));
        tapRow(rows, 1);
        toast("红包过期，已退回了呢～");
        assertEquals(null, Ui.started());

        tapRow(rows, 0);
        // Row 0 has grabs, so it opens the detail screen with two grab rows, the best-luck one
        // first.
        ShopSendRedDetailActivity detail = Ui.follow(ShopSendRedDetailActivity.class);
        ListView grabs = rowsOf(detail, R.id.lv_red_listview, 2);
        assertEquals("示例小店", text(detail, R.id.tv_shop_name));
        assertEquals("开业大吉", text(detail, R.id.tv_shop_activity));
        assertEquals("红包发放中", text(detail, R.id.tv_send_red_num_status));
        assertEquals("用户9001 2024-05-01 10:05:00 12.00元 手气最佳", rowText(grabs, 0));
        assertEquals("用户9002 2024-05-01 10:06:00 3.00元", rowText(grabs, 1));
    }

    @Test
    public void newUserPacketGoesToTheUsersChosenByAreaIndustryAndShop() {
        ShopSendRedActivity send = sendScreen(R.id.rl_send_red_two);
        // Row two is the new-user kind, and its fee of 0.50 per user loads before any input.
        Ui.waitFor("the rate", () -> "每拉新一位用户费用0.50元".equals(text(send, R.id.tv_new_user_money)));
        type(send, R.id.et_red_money, "10");
        type(send, R.id.et_red_num, "2");
        pickTime(send);
        tap(send, R.id.btn_next);
        // Without receivers, next is refused with a toast asking for area, industry and number.
        toast("请选择地区，行业及数量");

        Intent selectIntent = openSelect(send);
        // fromflag 2 is what the send screen passes for this kind.
        assertEquals(2, selectIntent.getIntExtra("fromflag", 0));
        SelectSendRedUserActivity select = Ui.open(selectIntent);
        // Three shops are listed before any filter is applied.
        ListView shops = rowsOf(select, R.id.lv_listview, 3);

        tap(select, R.id.ll_select_city);
        Dialog area = Ui.dialog();
        ((NumberPicker) area.findViewById(R.id.np_address_area)).setValue(3);
        area.findViewById(R.id.tv_address_ok).performClick();
        rowsOf(select, R.id.lv_listview, 2);
        assertEquals("地区已选", text(select, R.id.tv_area));

        tap(select, R.id.ll_select_type);
        Intent typeIntent = Ui.started();
        assertEquals("海淀区", typeIntent.getStringExtra("area"));
        // The type screen's result is supplied directly, with the small-type ids 11 and 12 joined
        // by a dash, and it cuts the list to one shop.
        shadowOf(select).receiveResult(typeIntent, Activity.RESULT_OK, new Intent().putExtra("smaillids", "11-12"));
        rowsOf(select, R.id.lv_listview, 1);
        assertTrue(rowText(shops, 0), rowText(shops, 0).startsWith("街角咖啡"));

        // Tapping the shop opens its users; the check-all box picks both of them, and the count of
        // 2 is carried back into the selection's title.
        tapRow(shops, 0);
        Intent usersIntent = Ui.started();
        SelectSendRedShopUserActivity users = Ui.open(usersIntent);
        rowsOf(users, R.id.lv_listview, 2);
        tap(users, R.id.iv_checked);
        assertEquals("2人", text(users, R.id.tv_pulict_title_name));
        tap(users, R.id.tv_public_title_option);
        deliver(select, usersIntent, users);
        assertEquals("2人", text(select, R.id.tv_pulict_title_name));

        // Confirming finishes the selection, and its result gives the send screen the 2 users, so
        // the fee is 2 times 0.50, or 1.00, and the total is 10.00 plus 1.00, or 11.00.
        tap(select, R.id.tv_public_title_option);
        assertTrue(select.isFinishing());
        deliver(send, selectIntent, select);
        assertEquals("已选拉新用户2人", text(send, R.id.tv_select_num));
        assertEquals("费用：￥1.00", text(send, R.id.tv_cost_money));
        assertEquals("红包总金额￥11.00", text(send, R.id.tv_red_all_total_money));

        tap(send, R.id.btn_next);
        Ui.waitFor("the packet sent", send::isFinishing);
        JsonObject red = lastRed();
        // User ids come back joined by a dash in no fixed order, so they are compared as sets.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("9001", "9003")),
                new java.util.HashSet<>(java.util.Arrays.asList(red.get("userid").getAsString().split("-"))));
        assertEquals("2", red.get("vip_user").getAsString());
        // The 1.00 fee is stored as 100.0, and the whole 11.00 comes off the 200.00 balance,
        // leaving 189.00.
        assertEquals("100.0", red.get("pull_new_money").getAsString());
        assertEquals("the packet and the new-user fee are paid", "189.00", Ui.stored("wallet", "balance"));
        assertEquals("11-12", red.get("small_type_id").getAsString());
        assertEquals("海淀区", red.get("area").getAsString());
    }

    @Test
    public void numberOfUsersIsChosenAmongTheOffersAndCappedAtTheUsersFound() {
        ShopSendRedActivity send = sendScreen(R.id.rl_send_red_two);
        SelectSendRedUserActivity select = Ui.open(openSelect(send));
        rowsOf(select, R.id.lv_listview, 3);

        tap(select, R.id.ll_select_num);
        Intent numIntent = Ui.started();
        SelectFrontNumActivity nums = Ui.open(numIntent);
        ListView offers = rowsOf(nums, R.id.lv_listview, 3);
        assertEquals("前1000人", rowText(offers, 2));
        // The third offer, for 1000 people, cannot be chosen: confirming after tapping it leaves
        // the screen open, while the first offer is accepted.
        tapRow(offers, 2);
        tap(nums, R.id.tv_public_title_option);
        assertFalse("an offer that can't be chosen isn't", nums.isFinishing());
        tapRow(offers, 0);
        tap(nums, R.id.tv_public_title_option);
        assertTrue(nums.isFinishing());

        // Handing the number back finishes the selection with a SendRedUserRequestBean in
        // send_red_bean, where front_number 1 stands for the first offer.
        deliver(select, numIntent, nums);
        assertTrue(select.isFinishing());
        Intent chosen = shadowOf(select).getResultIntent();
        com.valvitec.redshop.shops.protocol.SendRedUserRequestBean bean =
                (com.valvitec.redshop.shops.protocol.SendRedUserRequestBean) chosen.getSerializableExtra("send_red_bean");
        // 100 asked, but the three shops have 50 old users
        assertEquals("50", bean.vip_user);
        assertEquals("1", bean.front_number);
    }

    @Test
    public void shopPacketGoesToTheChosenShopsWithItsNewUserFee() {
        ShopSendRedActivity send = sendScreen(R.id.rl_send_red_three);
        // The shop kind has no grab time, so this test skips pickTime.
        assertEquals(View.GONE, send.findViewById(R.id.rl_rob_time_layout).getVisibility());
        Ui.waitFor("the rate", () -> !text(send, R.id.tv_new_user_money).isEmpty());
        type(send, R.id.et_red_money, "5");
        type(send, R.id.et_red_num, "3");
        tap(send, R.id.btn_next);
        // For this kind, next asks only for area and industry, without a number.
        toast("请选择地区，行业");

        Intent selectIntent = openSelect(send);
        SelectSendRedUserActivity select = Ui.open(selectIntent);
        ListView shops = rowsOf(select, R.id.lv_listview, 3);
        tap(select, R.id.tv_public_title_option);
        assertFalse("nothing chosen yet", select.isFinishing());
        // Row 2 is tapped twice, which turns it off again, so rows 0 and 1 stay chosen and the
        // title counts 2.
        tapRow(shops, 0);
        tapRow(shops, 2);
        tapRow(shops, 2);
        tapRow(shops, 1);
        assertEquals("2个", text(select, R.id.tv_pulict_title_name));
        tap(select, R.id.tv_public_title_option);
        deliver(send, selectIntent, select);
        assertEquals("已选拉新店铺2个", text(send, R.id.tv_select_num));

        tap(send, R.id.btn_next);
        // Once shops are chosen, the expected number of new users is the next required input.
        toast("请输入预拉新人数");
        type(send, R.id.et_get_new_per_num, "20");
        // 15.00 is the 5.00 amount plus a fee of 10.00 for the 20 new users, and pull_new_money
        // below stores that fee as 1000.0.
        assertEquals("红包总金额￥15.00", text(send, R.id.tv_red_all_total_money));
        tap(send, R.id.btn_next);
        Ui.waitFor("the packet sent", send::isFinishing);
        JsonObject red = lastRed();
        // Shop ids 21 and 22 belong to the two chosen rows and are compared as a set; vip_user
        // holds the 20 typed in, and type 21 marks this kind.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("21", "22")),
                new java.util.HashSet<>(java.util.Arrays.asList(red.get("shopid").getAsString().split("-"))));
        assertEquals("20", red.get("vip_user").getAsString());
        assertEquals("1000.0", red.get("pull_new_money").getAsString());
        assertEquals("21", red.get("type").getAsString());
    }
}
