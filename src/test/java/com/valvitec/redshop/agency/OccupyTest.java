/*
 * Each test starts from a fresh session switched to the older chain and follows a slot purchase
 * through its screens: choosing and paying on OccupyPayActivity, the paid page that asks the
 * server whether the order is paid, the holder's info form, and OccupyDetailActivity showing the
 * slot's state. OccupyManager's entry points let a test begin part way through the flow from a
 * plain caller screen. Each step's outcome is checked both on screen and in what StandInServer
 * stores in payorders and occupy_apply.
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

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.h5.ProcotolActivity;
import com.valvitec.redshop.occupy.OccupyManager;
import com.valvitec.redshop.occupy.ui.OccupyDetailActivity;
import com.valvitec.redshop.occupy.ui.OccupyEditInfoActivity;
import com.valvitec.redshop.occupy.ui.OccupyPayActivity;
import com.valvitec.redshop.occupy.ui.OccupyPaySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInServer;

/** Slot (卡位) purchase: paying, the server's confirmation, the holder's info and the slot's state. */
@RunWith(RobolectricTestRunner.class)
public class OccupyTest {

    /**
     * Runs before every test, so every test starts with no orders and with occupy_apply at status
     * 0.
     */
    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    /** On the slot pay screen, picks the type and pays; returns the pay screen's start. */
    private static ShadowActivity.IntentForResult orderSlot(OccupyPayActivity pay, int type) {
        // Waits until the fees have loaded before choosing a type; type 1 taps the first check and
        // any other value the second.
        waitText(pay, R.id.tv_one_occupy_money);
        tap(pay, type == 1 ? R.id.iv_one_occupy_check : R.id.iv_two_occupy_check);
        tap(pay, R.id.btn_pay);
        return payScreen(pay);
    }

    /** A slot order made on the pay screen; returns its id. */
    private static String slotOrder(int type) {
        orderSlot(Ui.open(OccupyPayActivity.class), type);
        // Takes the first payorders record, which is the order just made only while the test has
        // made no other order.
        return StandInServer.records("payorders").get(0).get("orderid").getAsString();
    }

    @Test
    public void buyingASlotOpensThePayScreenWhichAnswersUnpaid() {
        OccupyPayActivity pay = Ui.open(OccupyPayActivity.class);
        // The two slot fees: ￥2000.00 for type 1 and ￥800.00 for type 2.
        assertEquals("￥2000.00", waitText(pay, R.id.tv_one_occupy_money));
        assertEquals("￥800.00", text(pay, R.id.tv_two_occupy_money));
        tap(pay, R.id.tv_protocol);
        Intent notice = Ui.started();
        assertEquals(ProcotolActivity.class.getName(), notice.getComponent().getClassName());
        // The notice is started for result here, so its title is read from the activity's own
        // record of results rather than from the app-wide intent.
        assertEquals("代理人卡位须知", shadowOf(pay).getNextStartedActivityForResult().intent.getStringExtra("title"));
        assertTrue(Ui.page(notice.getStringExtra("url")).contains("<h3>代理人卡位须知</h3>"));

        // A type 2 order is stored with ordertype agentka and type 2, and the pay screen gets the
        // 800.0 fee and pay_mode 1.
        ShadowActivity.IntentForResult wz = orderSlot(pay, 2);
        List<JsonObject> orders = StandInServer.records("payorders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("agentka", order.get("ordertype").getAsString());
        assertEquals("2", order.get("type").getAsString());
        assertEquals(800.0, wz.intent.getDoubleExtra("totalprice", 0), 0.001);
        assertEquals(1, wz.intent.getIntExtra("pay_mode", 0));

        Intent answer = payAndReturn(pay, wz);
        assertEquals(0, answer.getIntExtra("m_PayReturnStatus", -1));
        assertFalse(pay.isFinishing());
        assertNull(Ui.started());
        // An unpaid answer leaves the screen open, starts nothing and keeps the order at status 0.
        assertEquals("0", StandInServer.records("payorders").get(0).get("status").getAsString());

        // Only the test itself answers paid (status 2 counts too): the confirmation page opens for the order.
        shadowOf(pay).receiveResult(wz.intent, Activity.RESULT_OK, new Intent().putExtra("m_PayReturnStatus", 2));
        assertTrue(pay.isFinishing());
        OccupyPaySuccessActivity paid = Ui.follow(OccupyPaySuccessActivity.class);
        // The paid page gets the order's id and the chosen type as extras.
        assertEquals(order.get("orderid").getAsString(), paid.getIntent().getStringExtra("orderid"));
        assertEquals(2, paid.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void theInfoFormOpensOnlyOnceTheServerHasTheOrderPaid() {
        String orderId = slotOrder(1);
        // Opens the paid page for a type 1 order that the server still holds as unpaid.
        OccupyManager.getInstance().onPaySucceeded(Ui.caller(), orderId, 1);
        OccupyPaySuccessActivity paid = Ui.follow(OccupyPaySuccessActivity.class);

        // While the server has the order unpaid, next only shows 订单未支付 and the page stays.
        tap(paid, R.id.tv_next);
        assertEquals("订单未支付", nextToast(null));
        assertFalse(paid.isFinishing());
        assertNull(Ui.started());

        // markPaid returns true for this order; the next tap then closes the page and opens the
        // info form with type 1.
        assertTrue(StandInServer.markPaid(orderId));
        tap(paid, R.id.tv_next);
        Ui.waitFor("the page to close", paid::isFinishing);
        OccupyEditInfoActivity form = Ui.follow(OccupyEditInfoActivity.class);
        assertEquals(1, form.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void cityAgentInfoIsCheckedInOrderThenStoredAndTheDetailOpens() {
        // Skips the payment check and opens the form for type 1, which shows the first block and
        // hides the second.
        OccupyManager.getInstance().onPayConfirmed(Ui.caller(), 1);
        OccupyEditInfoActivity form = Ui.follow(OccupyEditInfoActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_one_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_two_layout).getVisibility());

        // The form checks the name, then the address, then the experience, showing one toast per
        // missing field; each toast differs from the one before, so nextToast sees the new one,
        // and the stored status stays 0 until all three are filled.
        tap(form, R.id.btn_submit);
        assertEquals("请输入身份证实名", nextToast(null));
        type(form, R.id.et_occupy_name, "王五");
        tap(form, R.id.btn_submit);
        assertEquals("请选择省市县", nextToast("请输入身份证实名"));
        pickAddress(form, R.id.tv_occupy_addr);
        tap(form, R.id.btn_submit);
        assertEquals("请输入您的管理经验", nextToast("请选择省市县"));
        assertEquals("0", stored("occupy_apply", "status"));

        type(form, R.id.et_occupy_one_info, "管理过三家门店");
        tap(form, R.id.btn_submit);
        // Once all three are filled the form shows 申请已提交, finishes, and stores status 1 with type
        // 1 and the typed fields.
        assertEquals("申请已提交", nextToast("请输入您的管理经验"));
        assertTrue(form.isFinishing());
        JsonObject apply = StandInServer.object("occupy_apply");
        assertEquals("1", apply.get("status").getAsString());
        assertEquals("1", apply.get("type").getAsString());
        assertEquals("王五", apply.get("realname").getAsString());
        assertEquals("北京市北京市东城区", apply.get("address").getAsString());
        assertEquals("管理过三家门店", apply.get("experience").getAsString());

        OccupyDetailActivity detail = Ui.follow(OccupyDetailActivity.class);
        // The detail shows the pending state, 城市代理 for type 1 and the experience, with
        // rl_occupy_audit_one hidden.
        assertEquals("申请已提交，待审核", waitText(detail, R.id.tv_occupy_status_txt));
        assertEquals("城市代理", text(detail, R.id.tv_occupy_level));
        assertEquals("管理过三家门店", text(detail, R.id.tv_occupy_audit_one_manager));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_occupy_audit_one).getVisibility());
    }

    @Test
    public void detailShowsTheSlotsStateAsTheServerHasIt() {
        OccupyDetailActivity full = Ui.open(OccupyDetailActivity.class);
        // With the stored status at 0 the detail shows the slots as full and hides the level row;
        // its back text closes the page.
        assertEquals("很抱歉，名额已满!", waitText(full, R.id.tv_occupy_status_txt));
        assertEquals(View.GONE, full.findViewById(R.id.rl_occupy_level).getVisibility());
        tap(full, R.id.tv_occupy_fail_back_txt);
        assertTrue(full.isFinishing());

        // An empty firstmobile is shown as 无, and type 2 as 商务代理.
        store("occupy_apply", "status", "1", "type", "2", "realname", "赵六", "address", "天津市天津市和平区",
                "firstmobile", "");
        OccupyDetailActivity review = Ui.open(OccupyDetailActivity.class);
        assertEquals("申请已提交，待审核", waitText(review, R.id.tv_occupy_status_txt));
        assertEquals("商务代理", text(review, R.id.tv_occupy_level));
        assertEquals("无", text(review, R.id.tv_occupy_audit_one_agent));
        assertEquals("赵六", text(review, R.id.tv_occupy_audit_name));

        StandInServer.markPaid(slotOrder(1));
        // Status 2 with a number shows success; a type 1 order is marked paid first, and the money
        // shown equals the 2000.00 type-1 fee.
        store("occupy_apply", "status", "2", "type", "1", "number", "A0012");
        OccupyDetailActivity placed = Ui.open(OccupyDetailActivity.class);
        assertEquals("恭喜您卡位成功!", waitText(placed, R.id.tv_occupy_status_txt));
        assertEquals("A0012", text(placed, R.id.tv_occupy_success_num));
        assertEquals("2000.00元", text(placed, R.id.tv_occupy_success_money));
        assertEquals(View.GONE, placed.findViewById(R.id.ll_occupy_audit_layout).getVisibility());
    }
}
