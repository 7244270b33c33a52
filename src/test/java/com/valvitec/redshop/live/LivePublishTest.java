/*
 * Robolectric tests that drive the anchor's live screen from the home screen and check both what
 * it shows and the values the server holds afterward. Every test starts from a fresh session with
 * camera and microphone granted, and each one opens the screen through openVideoCall. Most tests
 * go live with goLive before acting. viewerJoins adds a second room client whose incoming messages
 * collect in viewerGot, so assertions about what a viewer received read that list. leaveRooms logs
 * out the anchor's helper and any viewer after each test, and asynchronous results are polled with
 * Ui.waitFor rather than asserted at once.
 */
package com.valvitec.redshop.live;

import static com.valvitec.redshop.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.utils.FastClickUtils;
import com.valvitec.redshop.view.activity.LivePublishActivity;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.widget.zegolive.ZGBaseHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The anchor's live screen as the marketing tab's video-call row opens it: going live, the chat
 * with a viewer in the same room, pushing an order, the live goods sheet and closing.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePublishTest {

    /** A viewer in the shop's room, and what reached it. */
    private ZegoLiveRoom viewer;
    /**
     * Filled from the viewer's IM callback: room messages are added as "name: content" and
     * big-room messages as bare content. JUnit builds a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<String> viewerGot = new ArrayList<>();

    @Before
    public void setUp() {
        // The fresh state comes first and the newer chain's session second. Camera and microphone
        // are then granted before any test opens the live screen.
        Session.fresh();
        Session.newer();
        Ui.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leaveRooms() {
        // The anchor side is always logged out. The viewer is logged out only when a test called
        // viewerJoins, since the field stays null otherwise.
        ZGBaseHelper.sharedInstance().loginOutRoom();
        if (viewer != null) {
            viewer.logoutRoom();
        }
    }

    /**
     * Taps the marketing tab's video-call row, follows the LivePublishActivity it started and
     * gives the room login 100 ms. An already finishing activity is how a failed login shows here,
     * so that case fails the test at once.
     */
    private static LivePublishActivity openVideoCall() {
        tap(Ui.home(), R.id.rl_video_layout);
        LivePublishActivity a = Ui.follow(LivePublishActivity.class);
        Ui.settle(100);
        assertFalse("the room login failed", a.isFinishing());
        return a;
    }

    /**
     * Starting the publish is asynchronous: the test waits until two_view is on screen, then
     * expects the server to hold "1" for is_live.
     */
    private static void goLive(LivePublishActivity a) {
        tap(a, R.id.start_publish_btn);
        Ui.waitFor("the live start", () -> a.findViewById(R.id.two_view).isShown());
        assertEquals("1", Ui.stored("live", "is_live"));
    }

    /** A customer who logs in to the shop's room (its id is the shop id) and keeps what arrives. */
    private void viewerJoins() {
        // The identity is set before the client is built, so the anchor sees this customer as u9
        // with the given display name.
        ZegoLiveRoom.setUser("u9", "顾客");
        viewer = new ZegoLiveRoom();
        viewer.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] userList, int updateType, String roomID) {
            }

            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {
                // The sender name is kept in front of the content, which is what lets a test check
                // for "店主: 今天八折".
                for (ZegoRoomMessage m : messageList) {
                    viewerGot.add(m.fromUserName + ": " + m.content);
                }
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int onlineCount) {
            }

            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {
                // Big-room messages are kept without a sender, so a pushed order arrives here as
                // raw JSON text that the order test parses.
                for (ZegoBigRoomMessage m : messageList) {
                    viewerGot.add(m.content);
                }
            }
        });
        // Logs in to room "1", the shop's id, with role value 2, and fails the test if the login
        // call returns false; the 50 ms settle lets the join reach the anchor.
        assertTrue(viewer.loginRoom("1", 2, null));
        Ui.settle(50);
    }

    @Test
    public void videoCallGoesLiveChatsAndCloses() {
        LivePublishActivity a = openVideoCall();
        String shown = Ui.screen(a);
        // Before going live, the screen shows the start prompt, zero connected customers and the
        // shop's name.
        assertTrue(shown, shown.contains("开始视频营业"));
        assertTrue(shown.contains("当前0名连麦顾客"));
        assertTrue(shown.contains("示例小店"));

        goLive(a);
        // Going live also sets the server's live flag, hides the start button area and posts the
        // welcome system message.
        assertEquals("1", Ui.stored("live", "flag"));
        assertFalse(a.findViewById(R.id.start_btn_rl).isShown());
        assertTrue(Ui.screen(a).contains("系统消息：欢迎来到直播间"));

        viewerJoins();
        // the room's online count, the anchor included, is shown less the anchor and reported
        Ui.waitFor("the viewer counted", () -> Ui.screen(a).contains("当前1名连麦顾客") && "2".equals(Ui.stored("live", "viewers")));
        // The viewer speaks first; the anchor's list shows the text after a colon, together with
        // the customer's name.
        viewer.sendRoomMessage(1, 1, "有优惠吗", null);
        Ui.waitFor("the viewer's message", () -> Ui.screen(a).contains(": 有优惠吗"));
        assertTrue(Ui.screen(a).contains("顾客"));

        // send_data opens a text popup; Robolectric's latest popup window is used to reach its
        // input and submit button.
        tap(a, R.id.send_data);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Ui.type(popup.getContentView().findViewById(R.id.commenContent), "今天八折");
        tap(popup.getContentView().findViewById(R.id.submit));
        // Submitting closes the popup, and the text then appears both on the anchor's screen and
        // in viewerGot under the anchor's name.
        assertFalse(popup.isShowing());
        Ui.waitFor("the anchor's message", () -> Ui.screen(a).contains(": 今天八折"));
        assertTrue(viewerGot.contains("店主: 今天八折"));
        viewer.logoutRoom();
        // After the viewer leaves, the online count drops to 1 (the anchor alone), so the screen
        // goes back to 0 customers.
        Ui.waitFor("the viewer gone", () -> Ui.screen(a).contains("当前0名连麦顾客") && "1".equals(Ui.stored("live", "viewers")));

        // Closing while live asks for confirmation first. Confirming finishes the screen, and
        // is_live returns to "0" only later, hence the wait.
        tap(a, R.id.send_close);
        Dialog confirm = Ui.dialog();
        assertTrue(Ui.screen(a).contains("您当前正在视频营业中，确定关闭吗？"));
        tap(confirm.findViewById(R.id.conner_sure));
        assertTrue(a.isFinishing());
        Ui.waitFor("the live stop", () -> "0".equals(Ui.stored("live", "is_live")));
    }

    @Test
    public void pushedOrderNeedsAmountAndRemark() throws Exception {
        LivePublishActivity a = openVideoCall();
        goLive(a);
        viewerJoins();

        // The push-order dialog checks its fields in order: an empty amount gives one toast, and
        // an amount without a remark gives another while the dialog stays open.
        tap(a, R.id.un_mute_push);
        Dialog push = Ui.dialog();
        assertNotNull(push);
        tap(push.findViewById(R.id.conner_sure));
        assertEquals("请输入金额", Ui.toast());
        Ui.type(push.findViewById(R.id.dialog_push_money_et), "9.9");
        tap(push.findViewById(R.id.conner_sure));
        assertEquals("请输入备注", Ui.toast());
        assertTrue(push.isShowing());

        Ui.type(push.findViewById(R.id.dialog_push_text_et), "拿铁两杯");
        // FastClickUtils keeps a static lastClickTime. Resetting it to 0 lets the third tap, which
        // comes right after the second, count instead of being dropped as a fast click.
        Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        tap(push.findViewById(R.id.conner_sure));
        assertFalse(push.isShowing());
        // No room messages are sent in this test, so the first entry the viewer gets is the pushed
        // order, with price and remark as strings.
        Ui.waitFor("the pushed order", () -> !viewerGot.isEmpty());
        JsonObject order = JsonParser.parseString(viewerGot.get(0)).getAsJsonObject();
        assertEquals("9.9", order.get("price").getAsString());
        assertEquals("拿铁两杯", order.get("remark").getAsString());
    }

    @Test
    public void backBeforeGoingLiveLeavesAtOnce() {
        LivePublishActivity a = openVideoCall();
        // Back is pressed before going live, with a null key event.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // The screen leaves at once without a confirmation dialog, and the server's is_live stays
        // "0".
        assertTrue(a.isFinishing());
        assertNull(Ui.dialog());
        assertEquals("0", Ui.stored("live", "is_live"));
    }

    @Test
    public void liveGoodsSheetAddsAndRemovesGoods() {
        LivePublishActivity a = openVideoCall();
        goLive(a);

        tap(a, R.id.shop_cart);
        // The live goods sheet is a DialogFragment added under the tag "1"; it opens showing its
        // empty state.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("1");
        assertNotNull(sheet);
        View v = sheet.getView();
        Ui.waitFor("the empty live cart", () -> v.findViewById(R.id.ll_no_data).isShown());

        // Adding goods opens GoodsManagerActivity with type 1. Picking its first row finishes it
        // with a result that carries product_id.
        tap(v.findViewById(R.id.tv_to_add));
        Intent pick = Ui.started();
        assertEquals(GoodsManagerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("type", 0));
        GoodsManagerActivity goods = Ui.open(pick);
        Ui.waitFor("the goods", () -> Ui.count(goods.findViewById(R.id.right_recycler)) > 0);
        Ui.tap(Ui.row(goods.findViewById(R.id.right_recycler), 0));
        assertTrue(goods.isFinishing());
        String productId = shadowOf(goods).getResultIntent().getStringExtra("product_id");
        // Ui.deliver is given the live screen, the request intent and the finished picker; the
        // sheet then lists exactly that one good.
        Ui.deliver(a, pick, goods);

        Ui.waitFor("the added good", () -> Ui.count(v.findViewById(R.id.recycler_view)) == 1 && v.findViewById(R.id.recycler_view).isShown());
        // The server's record for the picked product is marked in_live "1", and its title shows in
        // the sheet.
        JsonObject good = Ui.record("goods", "product_id", productId);
        assertEquals("1", good.get("in_live").getAsString());
        assertTrue(Ui.texts(v).contains(good.get("product_title").getAsString()));

        // Selecting the row and tapping delete empties the sheet, and every goods record is back
        // to in_live "0".
        Ui.tap(Ui.row(v.findViewById(R.id.recycler_view), 0));
        tap(v.findViewById(R.id.tv_title_del));
        Ui.waitFor("the emptied live cart", () -> v.findViewById(R.id.ll_no_data).isShown());
        for (JsonObject r : StandInServer.records("goods")) {
            assertEquals("0", r.get("in_live").getAsString());
        }
    }

    @Test
    public void liveGoodsSheetIsBackWithTheShopsGoodsAfterTheScreenIsRebuilt() throws Exception {
        // Puts product 2 into shop 1's live goods directly on the server and expects HTTP 200, so
        // the sheet has one good to show without picking.
        assertEquals(200, Ui.post("https://shop.example/api/keepers/live/add_product", "product_ids", "2", "shop_id", "1"));
        tap(Ui.home(), R.id.rl_video_layout);
        // The screen is built from the intent the home tap started rather than followed, so the
        // test holds the ActivityController that recreate needs.
        ActivityController<LivePublishActivity> screen =
                Robolectric.buildActivity(LivePublishActivity.class, Ui.next(LivePublishActivity.class)).setup();
        Ui.settle(100);
        tap(screen.get(), R.id.shop_cart);
        Ui.settle(100);

        // a turn of the phone: the system builds the screen and its open sheet anew
        screen.recreate();
        // After recreation the fragment manager brings the sheet back under the same tag, and its
        // list has to load the shop's single good again.
        DialogFragment sheet = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("1");
        assertNotNull(sheet);
        Ui.waitFor("the shop's live goods", () -> Ui.count(sheet.getView().findViewById(R.id.recycler_view)) == 1);
    }
}
