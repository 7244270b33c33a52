/*
 * Exercises, under Robolectric, the home screen's three tabs: the shop tab with its scan and order
 * entries, the marketing tab with its counts, and the mine tab with its order badges, the open-id
 * binding and the logout. setUp resets the session, clears the powers and init data as in a new
 * process and calls Session.routes(); tests that need a login then call Session.newer() and
 * openHome, which waits until both the init data and the powers have arrived. opens taps an entry
 * and checks the screen started and its "type" extra, while count and badge compare what the home
 * shows with StandInServer's records.
 */
package com.valvitec.redshop.home5;

import static com.valvitec.redshop.Ui.shown;
import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.constant.InitDataMgr;
import com.valvitec.redshop.constant.PowerConst;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.shops.ui.CaptureActivity;
import com.valvitec.redshop.view.activity.BalanceListActivity;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.OrderFragmentActivity;
import com.valvitec.redshop.view.activity.PersonalInfoActivity;
import com.valvitec.redshop.view.activity.PersonalSetActivity;
import com.valvitec.redshop.view.activity.ScanCodeActivity;
import com.valvitec.redshop.view.activity.account.WechatOpenIdActivity;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.view.activity.red.RedManagerActivity;
import com.valvitec.redshop.view.activity.staffmgr.StaffListActivity;
import com.valvitec.redshop.view.activity.video.ProductVideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import q.rorbin.badgeview.QBadgeView;
import server.StandInServer;

/** The newer chain's home: its three tabs, their entries, the update check and the logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Kept so a test can drive the lifecycle, as pause().resume() does to make the mine tab
     * reload.
     */
    private ActivityController<HomeFragmentActivity> controller;
    private HomeFragmentActivity home;

    @Before
    public void setUp() throws Exception {
        Session.fresh();
        // a new process: no powers and no init data yet
        PowerConst.setPerList(null);
        // Cleared so openHome's wait proves the home fetches both itself instead of finding them
        // left from an earlier test.
        InitDataMgr.getInstance().setData(null);
        Session.routes();
    }

    /** The home as the login or the start opens it, with its first answers in. */
    private void openHome() {
        controller = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        home = controller.get();
        // Both are needed: the sections depend on the powers and the service phone on the init
        // data, and each comes from its own request.
        Ui.waitFor("the powers", () -> InitDataMgr.getInstance().getData() != null && PowerConst.checkIsUse("order_list"));
        Ui.settle(300);
        // Checked right after opening so that no screen the home started on its own is later taken
        // for one an entry started.
        assertNull("the home opens nothing by itself", Ui.started());
    }

    private void tab(int position) {
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab positions count from 0: 1 is the marketing tab and 2 the mine tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    private void opens(int id, Class<? extends Activity> screen, String type) {
        tap(home, id);
        // A null type skips the extra check, for screens opened without a "type".
        Intent next = Ui.next(screen);
        if (type != null) {
            assertEquals(type, next.getStringExtra("type"));
        }
    }

    /**
     * Counts the records of a collection whose field, read as a string, equals value; records
     * without the field are skipped. For example count("orders", "order_type", "1") is the number
     * the shop badge must show.
     */
    private static long count(String collection, String field, String value) {
        return StandInServer.records(collection).stream()
                .filter(r -> r.has(field) && value.equals(r.get(field).getAsString())).count();
    }

    /** The number a QBadgeView shows over its target, "" when hidden. */
    private String badge(int target) {
        // The badge is looked for among the target's siblings in its parent view.
        ViewGroup box = (ViewGroup) home.findViewById(target).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof QBadgeView) {
                CharSequence d = box.getChildAt(i).getContentDescription();
                // The badge's number is read from its content description; a badge without one
                // also gives "".
                return d == null ? "" : d.toString();
            }
        }
        return "";
    }

    @Test
    public void theHomeTabShowsTheShopAndOpensTheOrderLists() {
        Session.newer();
        openHome();
        assertEquals("示例小店", text(home, R.id.home_store_name));
        assertTrue(shown(home, R.id.rl_scan) && shown(home, R.id.rl_collection) && shown(home, R.id.hexiao_shop_layout));
        assertEquals("the service phone of the init data", "400-000-0000", InitDataMgr.getInstance().getData().getTel());
        // No version record is stored here, so no update dialog appears.
        assertNull("no update is offered", Ui.dialog());
        // The home sends its push client id to the server, which stores it on the user; it must
        // equal the id PushManager gives for this context.
        Ui.waitFor("the push id sent", () -> StandInServer.object("user").has("client_id"));
        assertEquals(com.igexin.sdk.PushManager.getInstance().getClientid(home),
                StandInServer.object("user").get("client_id").getAsString());

        // The write-off and collect entries open the same order screen, told apart by type "0" and
        // "1".
        opens(R.id.hexiao_shop_layout, OrderFragmentActivity.class, "0");
        opens(R.id.collect_shop_layout, OrderFragmentActivity.class, "1");
    }

    @Test
    public void theScanEntriesGoThroughTheRouter() {
        Session.newer();
        openHome();
        // The collect scan opens without asking; the camera scan is only tried after CAMERA is
        // granted, since otherwise the app's own dialog comes first, as the next test shows.
        opens(R.id.home_collec_scan, ScanCodeActivity.class, null);

        Ui.grant(Manifest.permission.CAMERA);
        opens(R.id.home_scan_image, CaptureActivity.class, null);
    }

    @Test
    public void theCameraIsAskedForWithTheAppsOwnDialogs() {
        Session.newer();
        openHome();
        tap(home, R.id.home_scan_image);
        Dialog ask = Ui.dialog();
        assertNotNull(ask);
        // The app explains the need in its own dialog before any system request.
        assertTrue(Ui.screen(home).contains("是否允许访问相机权限，实现拍照扫描订单核销码"));
        tap(ask.findViewById(R.id.conner_cancel));
        // Cancel closes that dialog without calling requestPermissions.
        assertNull("cancel asks the system nothing", shadowOf(home).getLastRequestedPermission());

        tap(home, R.id.home_scan_image);
        tap(Ui.dialog().findViewById(R.id.conner_sure));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the system prompt as a started intent with the REQUEST_PERMISSIONS
        // action.
        assertEquals("the system's prompt", "android.content.pm.action.REQUEST_PERMISSIONS", Ui.started().getAction());

        // Answers as if the user refused; the home then shows a further dialog mentioning the
        // camera and starts no scan.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Ui.settle(100);
        assertNotNull("refused for good: the settings hint", Ui.dialog());
        assertTrue(Ui.screen(home), Ui.screen(home).contains("相机"));
        assertNull("no scan without the camera", Ui.started());
    }

    @Test
    public void theMarketingTabShowsTheCountsAndOpensItsEntries() {
        Session.newer();
        openHome();
        tab(1);
        // The counts come from a request; a non-empty staff count marks its answer.
        Ui.waitFor("the counts", () -> !text(home, R.id.tv_staff_num).isEmpty());
        // Goods and reds count only records with status "1", staff counts every employee record,
        // and the video count is expected to be "2".
        assertEquals(String.valueOf(count("goods", "status", "1")), text(home, R.id.tv_product_num));
        assertEquals(String.valueOf(count("reds", "status", "1")), text(home, R.id.tv_red_num));
        assertEquals(String.valueOf(StandInServer.records("employees").size()), text(home, R.id.tv_staff_num));
        assertEquals("2", text(home, R.id.tv_video_num));
        assertFalse("recording and live are taken off", shown(home, R.id.rl_video_layout) || shown(home, R.id.rl_live_layout));

        opens(R.id.rl_product_mgr, GoodsManagerActivity.class, null);
        opens(R.id.rl_red_mgr, RedManagerActivity.class, null);
        opens(R.id.rl_staff_mgr, StaffListActivity.class, null);
        opens(R.id.rl_video_goods_layout, ProductVideoListActivity.class, null);
    }

    @Test
    public void theMineTabShowsTheKeeperAndTheOrderCounts() {
        Session.newer();
        openHome();
        tab(2);
        // The keeper data and the badges arrive separately, so the wait covers both the name and a
        // non-empty shop badge.
        Ui.waitFor("the keeper", () -> shown(home, R.id.mine_user_data_ll) && "示例小店".equals(text(home, R.id.mine_name))
                && !badge(R.id.dot_shop_layout).isEmpty());
        assertFalse(shown(home, R.id.mine_promptly_btn));
        assertEquals("未设置", text(home, R.id.tv_openid_set));
        // Each badge is the number of orders of one order_type: "1" for shop, "2" for scan, "4"
        // for pay.
        assertEquals(String.valueOf(count("orders", "order_type", "1")), badge(R.id.dot_shop_layout));
        assertEquals(String.valueOf(count("orders", "order_type", "2")), badge(R.id.dot_scan_layout));
        assertEquals(String.valueOf(count("orders", "order_type", "4")), badge(R.id.dot_pay_layout));

        // The order screen's type differs from order_type: shop opens "0", scan "2" and pay "3".
        opens(R.id.shop_layout, OrderFragmentActivity.class, "0");
        opens(R.id.scan_layout, OrderFragmentActivity.class, "2");
        opens(R.id.pay_layout, OrderFragmentActivity.class, "3");
        opens(R.id.balance_layout, BalanceListActivity.class, null);
        opens(R.id.mine_my, PersonalInfoActivity.class, null);
    }

    @Test
    public void bindingWeChatShowsOnTheMineTabAfterwards() {
        Session.newer();
        openHome();
        tab(2);
        Ui.waitFor("the keeper", () -> "未设置".equals(text(home, R.id.tv_openid_set)));
        tap(home, R.id.wechat_layout);
        WechatOpenIdActivity wechat = Ui.follow(WechatOpenIdActivity.class);
        type(wechat.findViewById(R.id.et_personal_id), "wx-open-1");
        tap(wechat.findViewById(R.id.title_right));
        Ui.waitFor("the binding saved", wechat::isFinishing);
        // The open id is saved on StandInServer's user record before the binding screen finishes.
        assertEquals("wx-open-1", StandInServer.object("user").get("open_id").getAsString());

        // The mine tab reloads on resume, so a pause and resume stand for coming back from the
        // binding screen.
        controller.pause().resume();
        Ui.waitFor("the mine tab refreshed", () -> "已设置".equals(text(home, R.id.tv_openid_set)));
    }

    @Test
    public void loggingOutInTheSettingsReturnsToTheLogin() {
        Session.newer();
        openHome();
        tab(2);
        tap(home, R.id.mine_set);
        PersonalSetActivity settings = Ui.follow(PersonalSetActivity.class);
        // Logging out first asks for confirmation in a dialog.
        tap(settings.findViewById(R.id.set_exit_login_rl));
        assertTrue(Ui.screen(settings).contains("确定要退出登录吗"));
        tap(Ui.dialog().findViewById(R.id.conner_sure));

        // After the confirmation, no login is active and no stored user remains.
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue("no user kept for the next start", UserDaoUtils.getInstance().queryAllUser().isEmpty());
        assertTrue(settings.isFinishing());
        Ui.next(LoginActivity.class);
        // The home finishes too once the login starts, and its shop name falls back to "您暂未登录".
        assertTrue("the home closes behind the login", home.isFinishing());
        assertEquals("您暂未登录", text(home, R.id.home_store_name));
    }

    @Test
    public void withoutALoginTheHomeGivesWayToTheLogin() {
        // No Session.newer() here, so no user is logged in when the home opens.
        HomeFragmentActivity bare = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        Ui.next(LoginActivity.class);
        assertTrue(bare.isFinishing());
    }

    @Test
    public void anOfferedUpdateShowsTheUpdateDialog() {
        // The version record is stored before the home is built, so the update check made while
        // the home starts finds it.
        Ui.store("version", "is_update", "1", "is_force", "1", "version", "3.1.0", "content", "修复已知问题",
                "url", "https://shop.example/download/redshop.apk");
        Session.newer();
        home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        // The dialog appears only after the version request returns.
        Ui.waitFor("the update dialog", () -> Ui.dialog() != null);
        String shown = Ui.screen(home);
        assertTrue(shown, shown.contains("3.1.0") && shown.contains("修复已知问题"));
        // With is_force "1" the cancel button is not visible.
        assertFalse("a forced update has no cancel",
                Ui.dialog().findViewById(R.id.btn_update_cancel).getVisibility() == View.VISIBLE);
    }
}
