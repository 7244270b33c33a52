/*
 * Drives the shop application and shop claim screens from the login screen under Robolectric, and
 * checks what reaches StandInServer. Each test begins with Session.fresh() and opens
 * LoginActivity. It then fills the form through four helpers: photo uploads one picture through
 * the permission dialog and the picker, pick sets a wheel picker, place feeds a location result
 * back, and code requests a captcha and reads it from StandInServer. Each submission is checked
 * twice: on screen through toasts and finishing activities, and in the stored shop_applies record.
 */
package com.valvitec.redshop.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.Location;
import com.valvitec.redshop.view.activity.LocationActivity;
import com.valvitec.redshop.view.activity.LoginActivity;
import com.valvitec.redshop.view.activity.account.ShopApplyActivity;
import com.valvitec.redshop.view.activity.account.ShopApplyResultActivity;
import com.valvitec.redshop.view.activity.account.ShopClaimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

/** Applying for a new shop and claiming an existing one, both from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopApplyClaimTest {

    /**
     * One number serves both the captcha request and the lookup of the stored application by its
     * mobile field, so both uses must keep the same value.
     */
    private static final String PHONE = "13700000009";

    @Before
    public void setUp() {
        // Every test starts from Session.fresh(). The tests then open LoginActivity directly and
        // build on that state.
        Session.fresh();
    }

    /**
     * Opens the login screen and drains pending work before returning, so the first tap lands on a
     * settled screen.
     */
    private static LoginActivity login() {
        LoginActivity login = Ui.open(LoginActivity.class);
        Ui.drain();
        return login;
    }

    /** One photo (row 1 storefront, row 2 inside), asked for the album first, then uploaded. */
    private static void photo(Activity a, int row, String name) {
        // The picker needs permission on the test side as well as the in-app dialog confirmed
        // below. Because row is the layout id that gets tapped, one helper serves both photo
        // slots.
        Ui.allowPicker();
        Ui.tap(a, row);
        // Confirms the album request dialog. Without this tap the picker never starts and the
        // next() check fails.
        Ui.tap(Ui.dialog().findViewById(R.id.conner_sure));
        Ui.next(PictureSelectorActivity.class);
        // Clears earlier toasts so that a previous photo's upload toast cannot satisfy the wait
        // below. The second photo call in each test depends on this.
        ShadowToast.reset();
        Ui.pickPicture(Ui.picture(name));
        Ui.waitFor("the upload", () -> "上传成功".equals(Ui.toast()));
    }

    /** The place picked on LocationActivity, handed back as its result. */
    private static void place(Activity a, int id, String street, double lng, double lat) {
        // Tapping the field must start LocationActivity. The returned intent is reused as the
        // request that the result answers.
        Ui.tap(a, id);
        Intent request = Ui.next(LocationActivity.class);
        // Location takes latitude first, while this helper takes longitude first. So place(a, id,
        // street, 121.5, 31.23) builds a Location with latitude 31.23 and longitude 121.5, which
        // the record later shows as location_y and location_x.
        Location loc = new Location(lat, lng, street);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("loc_data", loc));
        // Runs the main looper so the activity handles the result before the caller reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a picker from its field, picks a row in each column and confirms. */
    private static void pick(Activity a, int field, int... rows) {
        // The picker lives in the window's decor view rather than the content view, so the wheels
        // are looked up there.
        View decor = a.getWindow().getDecorView();
        Ui.tap(a, field);
        // Waits until the first wheel has rows, because picking before the data loads would pick
        // from an empty column.
        Ui.waitFor("the picker", () -> !Ui.wheels(decor).isEmpty()
                && Ui.wheels(decor).get(0).getAdapter().getCount() > 0);
        // rows gives one index per column, so two indexes fill the trade picker and three fill the
        // city picker.
        Ui.pick(decor, rows);
        // The picker must close after confirming. A picker that stayed open would leave its wheels
        // in the decor view.
        assertTrue("the picker closes", Ui.wheels(decor).isEmpty());
    }

    /** Asks for a code for the phone and returns the one the stand-in sent. */
    private static String code(Activity a) {
        // The phone must be typed before the code is requested, because the stored captcha is
        // looked up by this number.
        Ui.type(a, R.id.et_shop_phone, PHONE);
        Ui.tap(a, R.id.tv_get_code);
        // Waits for StandInServer to record a captcha for the number. Reading it earlier would
        // give null.
        Ui.waitFor("the code", () -> StandInServer.lastCaptcha(PHONE) != null);
        // The button switching to the countdown text shows that the app accepted the request, not
        // only that the server received it.
        Ui.waitFor("the countdown", () -> Ui.text(a, R.id.tv_get_code).startsWith("还剩"));
        return StandInServer.lastCaptcha(PHONE);
    }

    @Test
    public void applyFromLoginSendsTheFormAndShowsTheResult() {
        // tv_apply leads to the application form. tv_claim, used in the claim test, leads to the
        // claim search instead.
        Ui.tap(login(), R.id.tv_apply);
        ShopApplyActivity apply = Ui.follow(ShopApplyActivity.class);
        assertTrue(Ui.screen(apply).contains("申请入驻"));
        // The open-status field starts at its first choice. It is changed below, before
        // submitting.
        assertEquals("是", Ui.text(apply, R.id.et_open_status));

        // With nothing filled in, the first check the form fails is the storefront photo.
        Ui.tap(apply, R.id.btn_submit);
        assertEquals("请选择门头照片", Ui.toast());

        photo(apply, R.id.llShopCoverLayout, "cover.png");
        photo(apply, R.id.llShopInImg, "inside.png");
        Ui.type(apply, R.id.et_shop_name, "新开小馆");
        // With both photos and a name filled in, the next refusal is the trade class. This fixes
        // the check order: photos first, then class.
        Ui.tap(apply, R.id.btn_submit);
        assertEquals("请选择行业分类", Ui.toast());

        // Rows 1 and 1 of the two columns give the text asserted next and, in the record,
        // trade_type_id 22.
        pick(apply, R.id.et_shop_class, 1, 1);
        assertEquals("生活超市 水果", Ui.text(apply, R.id.et_shop_class));
        // Rows 1, 0 and 1 pick the three levels shown next. That choice is stored as area_id
        // 310115.
        pick(apply, R.id.et_shop_city, 1, 0, 1);
        assertEquals("上海市 上海市 浦东新区", Ui.text(apply, R.id.et_shop_city));
        place(apply, R.id.et_shop_latlon, "世纪大道100号", 121.5, 31.23);
        assertEquals("世纪大道100号", Ui.text(apply, R.id.et_shop_latlon));
        Ui.type(apply, R.id.et_shop_addr_info, "世纪大道100号1层");

        // The open-status choice is a dialog of its own, so its wheel is found in the dialog's
        // decor view and confirmed with tv_ok.
        Ui.tap(apply, R.id.et_open_status);
        Dialog status = Ui.dialog();
        Ui.choose(Ui.wheels(status.getWindow().getDecorView()).get(0), 1);
        Ui.tap(status.findViewById(R.id.tv_ok));
        assertEquals("否", Ui.text(apply, R.id.et_open_status));

        // The captcha is read from StandInServer rather than typed blind, so the submission passes
        // the code check.
        String code = code(apply);
        Ui.type(apply, R.id.et_vercode, code);
        Ui.tap(apply, R.id.btn_submit);
        // A good submission finishes the form and opens the result screen. Waiting on isFinishing
        // covers the network round trip.
        Ui.waitFor("the application", apply::isFinishing);
        assertEquals("提交成功，请等待审核", Ui.toast());
        Ui.follow(ShopApplyResultActivity.class);

        // The record is looked up by mobile, which is the PHONE typed in code().
        JsonObject sent = Ui.record("shop_applies", "mobile", PHONE);
        assertNotNull("the stand-in stores the application", sent);
        assertEquals("新开小馆", sent.get("nick_name").getAsString());
        assertEquals("22", sent.get("trade_type_id").getAsString());
        assertEquals("310115", sent.get("area_id").getAsString());
        // Both values come from place(): longitude lands in location_x and latitude in location_y.
        assertEquals("121.5", sent.get("location_x").getAsString());
        assertEquals("31.23", sent.get("location_y").getAsString());
        assertEquals("世纪大道100号1层", sent.get("address").getAsString());
        assertEquals("2", sent.get("status").getAsString());
        // Both image fields hold upload paths under /standin-files/, which shows the photos were
        // uploaded before the form was sent.
        assertTrue(sent.get("img_file").getAsString().contains("/standin-files/"));
        assertTrue(sent.get("shop_image").getAsString().contains("/standin-files/"));
        // A plain application carries no spider_shop_id. The claim test finds its record by that
        // field instead.
        assertFalse(sent.has("spider_shop_id"));
    }

    @Test
    public void wrongCodeIsRefusedAndTheFormStays() {
        Ui.tap(login(), R.id.tv_apply);
        ShopApplyActivity apply = Ui.follow(ShopApplyActivity.class);
        photo(apply, R.id.llShopCoverLayout, "cover.png");
        photo(apply, R.id.llShopInImg, "inside.png");
        Ui.type(apply, R.id.et_shop_name, "新开小馆");
        // Row 0 of every column is enough here, because this test only needs the class and city
        // checks to pass.
        pick(apply, R.id.et_shop_class, 0, 0);
        pick(apply, R.id.et_shop_city, 0, 0, 0);
        place(apply, R.id.et_shop_latlon, "中关村大街1号", 116.3, 39.98);
        Ui.type(apply, R.id.et_shop_addr_info, "中关村大街1号");
        Ui.tap(apply, R.id.btn_submit);
        // Everything except the phone is filled in, so the refusal names the phone.
        assertEquals("请输入手机号", Ui.toast());

        String code = code(apply);
        // Types a code that is sure to differ from the one sent: 000000, unless that is the real
        // code, in which case 111111.
        Ui.type(apply, R.id.et_vercode, "000000".equals(code) ? "111111" : "000000");
        Ui.tap(apply, R.id.btn_submit);
        Ui.waitFor("the refusal", () -> "验证码错误".equals(Ui.toast()));
        // After the refusal the form stays open and nothing is stored in shop_applies.
        assertFalse(apply.isFinishing());
        assertTrue(StandInServer.records("shop_applies").isEmpty());
    }

    @Test
    public void claimFindsANearbyShopAndAppliesForIt() {
        Ui.tap(login(), R.id.tv_claim);
        ShopClaimActivity claim = Ui.follow(ShopClaimActivity.class);
        // The claim screen opens with no place chosen, as its title prompt shows.
        assertTrue(Ui.screen(claim).contains("请选择位置"));

        // Searching needs a keyword first and then a place. Each is refused with its own toast.
        Ui.tap(claim, R.id.tv_search);
        assertEquals("请输入搜索店铺名称", Ui.toast());
        Ui.type(claim, R.id.et_search, "咖啡");
        Ui.tap(claim, R.id.tv_search);
        assertEquals("请选择店铺所在位置", Ui.toast());

        // Near the Shanghai place no shop matches the keyword, so the no-result toast appears and
        // nothing is listed.
        place(claim, R.id.title_right, "世纪大道100号", 121.5, 31.23);
        Ui.tap(claim, R.id.tv_search);
        Ui.waitFor("none near Shanghai", () -> "未搜索到相关店铺名称".equals(Ui.toast()));
        assertFalse(Ui.screen(claim).contains("街角咖啡"));
        // Clears the no-result toast so that the later wait for the same text can only match the
        // next search's answer.
        ShadowToast.reset();

        place(claim, R.id.title_right, "中关村大街27号", 116.316, 39.983);
        // The title shows the street cut short: 中关村大街27号 appears as 中关村大街 followed by three dots.
        assertEquals("中关村大街...", Ui.text(claim, R.id.title_right));
        Ui.tap(claim, R.id.tv_search);
        Ui.waitFor("the shops found", () -> Ui.screen(claim).contains("街角咖啡"));
        // For the keyword 咖啡 only 街角咖啡 is listed, and 好邻居便利店 stays off the list.
        assertFalse(Ui.screen(claim).contains("好邻居便利店"));

        Ui.type(claim, R.id.et_search, "书店");
        Ui.tap(claim, R.id.tv_search);
        Ui.waitFor("no match", () -> "未搜索到相关店铺名称".equals(Ui.toast()));
        // A search with no match keeps the previous list on screen instead of clearing it.
        assertTrue("the last list stays", Ui.screen(claim).contains("街角咖啡"));

        // Tapping the first found shop starts the form in claim mode, marked by entry_type 2 in
        // the intent.
        Ui.tap(Ui.row(claim.findViewById(R.id.recyclerview), 0));
        Intent request = Ui.next(ShopApplyActivity.class);
        assertEquals(2, request.getIntExtra("entry_type", 0));
        ShopApplyActivity apply = Ui.open(request);
        assertTrue(Ui.screen(apply).contains("申请认领"));
        // The form opens filled from the found shop, including its name, class, city and open
        // status.
        assertEquals("街角咖啡", Ui.text(apply, R.id.et_shop_name));
        assertEquals("餐饮美食 咖啡", Ui.text(apply, R.id.et_shop_class));
        assertEquals("北京市 北京市 海淀区", Ui.text(apply, R.id.et_shop_city));
        assertEquals("否", Ui.text(apply, R.id.et_open_status));

        photo(apply, R.id.llShopCoverLayout, "cover.png");
        photo(apply, R.id.llShopInImg, "inside.png");
        // Only the photos and the code are added here. The prefilled fields are sent as they are.
        Ui.type(apply, R.id.et_vercode, code(apply));
        Ui.tap(apply, R.id.btn_submit);
        Ui.waitFor("the claim", apply::isFinishing);
        Ui.follow(ShopApplyResultActivity.class);
        // The claim screen closes once it gets the form's result, so this deliver must come before
        // the finishing check.
        Ui.deliver(claim, request, apply);
        assertTrue("the claim screen closes under the result", claim.isFinishing());
        // The claimed shop's id 501 is sent as spider_shop_id. Its class, area and location come
        // from the found shop rather than from the pickers.
        JsonObject sent = Ui.record("shop_applies", "spider_shop_id", "501");
        assertNotNull("the claim names the shop", sent);
        assertEquals("11", sent.get("trade_type_id").getAsString());
        assertEquals("110108", sent.get("area_id").getAsString());
        assertEquals("116.316", sent.get("location_x").getAsString());
        assertNull(Ui.dialog());
    }
}
