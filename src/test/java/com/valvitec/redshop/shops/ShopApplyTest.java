/*
 * Drives the older chain's shop application and its shop info editors under Robolectric. Each test
 * starts from a fresh older-chain session and opens a screen through the same manager call the app
 * uses. It then types and taps through Ui and checks toasts, started intents and the records
 * StandInServer keeps. Editor screens are built from the intent the form started, and their
 * answers are delivered back to that form, so the form's state builds up step by step within one
 * test. Camera, gallery and map answers are faked by writing picture files and feeding results to
 * the form's shadow.
 */
package com.valvitec.redshop.shops;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.shops.ui.EditShopsAddrActivity;
import com.valvitec.redshop.shops.ui.EditShopsInfoActivity;
import com.valvitec.redshop.shops.ui.SaveShopSuccessActivity;
import com.valvitec.redshop.shops.ui.ShopCheckingActivity;
import com.valvitec.redshop.shops.ui.UploadShopsActivity;
import com.valvitec.redshop.shops.ui.UploadShopsGetCodeActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.wzshopframe.model.LocationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** The older chain's shop application (code, form, review) and the shop info editors. */
@RunWith(RobolectricTestRunner.class)
public class ShopApplyTest {

    /**
     * The applicant's number: 11 digits, so it passes the code page's format check. It is also the
     * key StandInServer.lastCaptcha uses to find the code that was sent.
     */
    private static final String PHONE = "13900000001";

    /**
     * Used for its cache and files directories, where the fake pictures are written.
     */
    private Application app;

    @Before
    public void setUp() {
        // The reset comes before the chain is chosen; every setUp in these classes keeps that
        // order.
        Session.fresh();
        Session.older();
        app = RuntimeEnvironment.getApplication();
    }

    /** The page an editor answered, handed back to the screen that asked. */
    private static void answer(Activity asker, Intent asked, Activity editor) {
        // Checked before delivering, so a save the editor refused fails here instead of handing
        // the form a missing answer.
        assertTrue(editor.isFinishing());
        // Hands the editor's result to the asking screen as the answer to the intent it started.
        Ui.deliver(asker, asked, editor);
    }

    /** A picture written as the camera or the clipping screen writes it. */
    private static void picture(OutputStream out, int color) throws Exception {
        // A 40x40 bitmap filled with a single colour, so the red logo and the blue shop picture
        // come out as different bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The stream is closed once compress returns, so the file is complete before the form or
        // the server reads it.
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The application's first step, as MainActivity opens it for a user who is no shop yet. */
    private UploadShopsGetCodeActivity codePage() {
        // Opened with flag 1; the form's intent later carries fromflag 1, which the first test
        // checks.
        UserManager.getInstance().openIdentityPage(Ui.caller(), 1);
        return Ui.follow(UploadShopsGetCodeActivity.class);
    }

    /** The code page with the SMS code sent and typed in. */
    private UploadShopsGetCodeActivity codeSent() {
        UploadShopsGetCodeActivity page = codePage();
        type(page, R.id.et_agency_phone, PHONE);
        tap(page, R.id.tv_shops_get_checkcode);
        // Both conditions must hold: the server has a code for PHONE, and the button's countdown,
        // which ends in 秒, has started, meaning the send round trip has finished.
        Ui.waitFor("the code sent", () -> StandInServer.lastCaptcha(PHONE) != null
                && text(page, R.id.tv_shops_get_checkcode).endsWith("秒"));
        // Types the exact code the server recorded, so the next tap on btn_next is accepted.
        type(page, R.id.et_shops_check_code, StandInServer.lastCaptcha(PHONE));
        return page;
    }

    @Test
    public void theCodePageSendsTheCodeAndOpensTheForm() {
        UploadShopsGetCodeActivity page = codePage();
        assertTrue(Ui.screen(page).contains("商户申请"));
        // Seven digits fail the format check before any request is made, so the server holds no
        // code for this number.
        type(page, R.id.et_agency_phone, "1390000");
        tap(page, R.id.tv_shops_get_checkcode);
        assertEquals("手机号格式不正确", toast());
        assertNull(StandInServer.lastCaptcha("1390000"));

        type(page, R.id.et_agency_phone, PHONE);
        tap(page, R.id.tv_shops_get_checkcode);
        // The first tick of the countdown, one second below sixty.
        Ui.waitFor("the countdown", () -> text(page, R.id.tv_shops_get_checkcode).equals("59秒"));
        assertEquals("验证码已发送", toast());

        type(page, R.id.et_shops_check_code, "");
        tap(page, R.id.btn_next);
        assertEquals("请输入验证码", toast());
        String code = StandInServer.lastCaptcha(PHONE);
        // Chooses a code that surely differs from the one sent: 111111 is sent, so 222222 is
        // typed; any other code sent means 111111 is typed.
        type(page, R.id.et_shops_check_code, code.equals("111111") ? "222222" : "111111");
        tap(page, R.id.btn_next);
        Ui.waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));
        // The refused code starts no screen.
        assertNull(Ui.started());

        type(page, R.id.et_shops_check_code, code);
        tap(page, R.id.btn_next);
        Intent form = Ui.awaitStarted("the form");
        // The form's intent carries the phone number, the accepted code and fromflag 1, and the
        // code page finishes itself.
        assertEquals(UploadShopsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(PHONE, form.getStringExtra("mobile"));
        assertEquals(code, form.getStringExtra("msgcode"));
        assertEquals(1, form.getIntExtra("fromflag", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFormSendsTheApplicationAndThePageWaitsForTheReview() throws Exception {
        UploadShopsGetCodeActivity page = codeSent();
        tap(page, R.id.btn_next);
        // The form is built from the intent the code page started, so it receives the phone and
        // code extras.
        UploadShopsActivity form = Ui.open(Ui.awaitStarted("the form"));
        assertEquals("提交审核", text(form, R.id.btn_shops_sub));
        tap(form, R.id.btn_shops_sub);
        // Before any field is filled in, the submit check stops at the logo.
        assertEquals("请上传店铺头像", toast());

        // the logo: a photo from the camera, then clipped
        tap(form, R.id.rl_shops_icon_layout);
        // Item 0 of the picture dialog starts the camera; item 1 (used below) starts the app's
        // photo list.
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(0);
        Intent camera = Ui.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the file its output Uri names (the file provider's "cache" root)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.valvitec.redshop.fileProvider", output.getAuthority());
        // The Uri path starts with the provider's "/cache/" root. With that prefix stripped, the
        // rest is relative to the app's cache directory, which is where the red picture is
        // written.
        picture(new FileOutputStream(new File(app.getCacheDir(), output.getPath().replaceFirst("^/cache/", ""))), Color.RED);
        // The camera's OK result makes the form start the clipping screen, whose imagepath extra
        // names the photo file just written.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clip = Ui.started();
        assertEquals("com.valvitec.redshop.clipping.ui.ImageClippingActivity", clip.getComponent().getClassName());
        String photo = clip.getStringExtra("imagepath");
        assertTrue(new File(photo).length() > 0);
        // The clipped path is returned unchanged, as the clipping screen would return it.
        shadowOf(form).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("imagepath", photo));
        // the shop picture: no gallery app here, so the app's photo list, which clips it itself
        tap(form, R.id.rl_shops_big_img_layout);
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(1);
        Intent photos = Ui.started();
        assertEquals("com.valvitec.redshop.clipping.ui.PhonePhotosActivity", photos.getComponent().getClassName());
        String shopPicture = app.getFilesDir() + "/shop.png";
        picture(new FileOutputStream(shopPicture), Color.BLUE);
        // Read now so the bytes the server later serves for shopimg can be compared with what was
        // sent.
        byte[] shopPictureBytes = Files.readAllBytes(Paths.get(shopPicture));
        shadowOf(form).receiveResult(photos, Activity.RESULT_OK, new Intent().putExtra("imagepath", shopPicture));
        tap(form, R.id.btn_shops_sub);
        assertEquals("请输入店铺名称", toast());

        tap(form, R.id.rl_shops_name_layout);
        // Kept so answer can deliver the editor's result against this exact request.
        Intent asked = Ui.started();
        EditShopsInfoActivity editor = Ui.open(asked);
        assertTrue(Ui.screen(editor).contains("店铺名称"));
        type(editor, R.id.et_shops_info, "街角面包");
        tap(editor, R.id.tv_public_title_option);
        answer(form, asked, editor);
        assertEquals("街角面包", text(form, R.id.tv_shops_shopname));

        tap(form, R.id.rl_shops_addr_layout);
        asked = Ui.started();
        EditShopsAddrActivity address = Ui.open(asked);
        // The picked area is shown as province, city and district joined with no separator.
        Ui.pickAddress(address, R.id.rl_shops_addr_layout);
        assertEquals("北京市北京市东城区", text(address, R.id.tv_shops_shopaddr));
        type(address, R.id.et_shops_addr_info, "面包路2号");
        tap(address, R.id.tv_public_title_option);
        answer(form, asked, address);
        // The form joins the area with the typed street.
        assertEquals("北京市北京市东城区面包路2号", text(form, R.id.tv_shops_shopaddr));

        tap(form, R.id.rl_shops_phone_layout);
        asked = Ui.started();
        editor = Ui.open(asked);
        type(editor, R.id.et_shops_phone, "01087654321");
        tap(editor, R.id.tv_public_title_option);
        answer(form, asked, editor);

        // the discount needs the type, which comes from the dialog below the row
        tap(form, R.id.rl_shops_service_percent);
        // The discount row refuses to open until a shop type has been chosen.
        assertEquals("请选择店铺分类", toast());
        tap(form, R.id.rl_shops_type_layout);
        // The type dialog only counts once its big-type list exists, so the wait covers the
        // categories being fetched.
        Ui.waitFor("the types", () -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.lv_shop_type_big) != null);
        Dialog types = Ui.dialog();
        ListView bigTypes = types.findViewById(R.id.lv_shop_type_big);
        ListView midTypes = types.findViewById(R.id.lv_shop_type_small);
        assertEquals("餐饮美食", bigTypes.getItemAtPosition(0));
        // Picking big type 1 fills the mid list; picking mid type 0 there closes the dialog and
        // sets the form's type text.
        bigTypes.performItemClick(null, 1, 1);
        assertEquals("便利店", midTypes.getItemAtPosition(0));
        midTypes.performItemClick(null, 0, 0);
        assertFalse(types.isShowing());
        assertEquals("便利店", text(form, R.id.tv_shops_shoptype));

        tap(form, R.id.rl_shops_service_percent);
        asked = Ui.started();
        // Once a type is chosen, the discount editor is asked with a percent of 0.5.
        assertEquals(0.5, asked.getDoubleExtra("percent", 0), 0.0001);
        editor = Ui.open(asked);
        type(editor, R.id.et_shops_server, "0.4");
        tap(editor, R.id.tv_public_title_option);
        answer(form, asked, editor);
        // The chosen discount is shown with the 折 suffix.
        assertEquals("0.4折", text(form, R.id.tv_shops_service_percent));

        tap(form, R.id.btn_shops_sub);
        assertEquals("请选择店铺定位", toast());
        // Granted before the tap, so the location row goes straight to the map screen the next
        // line expects.
        Ui.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(form, R.id.rl_shops_loc_layout);
        Intent map = Ui.started();
        assertEquals("com.valvitec.redshop.map.ui.MapLocationActivity", map.getComponent().getClassName());
        LocationData place = new LocationData();
        place.setLat("39.99");
        place.setLon("116.31");
        place.setAddress("面包路2号");
        // The map's answer travels as a LocationData under the "myloc" extra, and the form shows
        // its address.
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("myloc", place));
        assertEquals("面包路2号", text(form, R.id.tv_shops_shop_loc));

        tap(form, R.id.btn_shops_sub);
        // Submitting the full form starts the review page and finishes the form.
        Intent next = Ui.awaitStarted("the review page");
        assertEquals(ShopCheckingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());
        JsonObject shop = StandInServer.object("shop");
        assertEquals("街角面包", shop.get("shopname").getAsString());
        // The server keeps only the district in "area"; the street goes into "shopaddr".
        assertEquals("东城区", shop.get("area").getAsString());
        assertEquals("面包路2号", shop.get("shopaddr").getAsString());
        assertEquals("01087654321", shop.get("shoptel").getAsString());
        // The chosen mid type is stored by id (21) and by name.
        assertEquals("21", shop.get("shoptype").getAsString());
        assertEquals("便利店", shop.get("shoptypename").getAsString());
        assertEquals("0.4", shop.get("shoprate").getAsString());
        assertEquals("39.99", shop.get("lat").getAsString());
        assertTrue(shop.get("shoplogo").getAsString().contains("/standin-files/"));
        // shopimg is a URL the server serves; its bytes must equal the PNG written above.
        try (InputStream served = new URL(shop.get("shopimg").getAsString()).openStream()) {
            assertArrayEquals("the shop picture is kept as sent", shopPictureBytes, served.readAllBytes());
        }
        // Submitting marks the user as a shop under review (is_shop "1").
        assertEquals("1", StandInServer.object("user").get("is_shop").getAsString());

        // under review (is_shop "1"): refreshing keeps the page
        ShopCheckingActivity review = Ui.open(next);
        assertTrue(Ui.screen(review).contains("申请已提交，待审核"));
        tap(review, R.id.btn_public_status_ok);
        // Waits 1.5 s after the refresh tap; no screen starts and the review page stays open.
        Ui.settle(1500);
        assertNull(Ui.started());
        assertFalse(review.isFinishing());
    }

    @Test
    public void editingTheShopSavesTheChangedInfo() {
        // Mode 2 opens the form to edit the existing shop; its button then reads 重新提交 instead of
        // 提交审核.
        ShopManager.getInstance().openUploadShops(Ui.caller(), null, null, 2);
        UploadShopsActivity form = Ui.follow(UploadShopsActivity.class);
        // The shop is loaded after the screen opens, so the test waits for the name to appear.
        Ui.waitFor("the shop", () -> text(form, R.id.tv_shops_shopname).length() > 0);
        assertEquals("重新提交", text(form, R.id.btn_shops_sub));
        assertEquals("示例小店", text(form, R.id.tv_shops_shopname));
        assertEquals("咖啡", text(form, R.id.tv_shops_shoptype));
        assertEquals("0.6折", text(form, R.id.tv_shops_service_percent));
        tap(form, R.id.rl_shops_type_layout);
        // In edit mode the type row only toasts and opens no dialog.
        assertEquals("编辑店铺不可改变店铺分类", toast());
        assertNull(Ui.dialog());

        // the discount may not pass the shop's minrate (0.3 in the stand-in)
        tap(form, R.id.rl_shops_service_percent);
        Intent asked = Ui.started();
        EditShopsInfoActivity editor = Ui.open(asked);
        // The hint states the allowed range, 0 to the shop's minrate with two decimals.
        assertEquals("请输入0-0.30(折)的折扣比例", ((TextView) editor.findViewById(R.id.et_shops_server)).getHint().toString());
        type(editor, R.id.et_shops_server, "0.5");
        tap(editor, R.id.tv_public_title_option);
        // A rate above the limit is refused with a toast, and the editor stays open.
        assertEquals("折扣比例不能大于0.30折", toast());
        assertFalse(editor.isFinishing());
        type(editor, R.id.et_shops_server, "0.25");
        // The field keeps a single decimal digit: typing "0.25" leaves "0.2", and that is the rate
        // later saved.
        assertEquals("0.2", text(editor, R.id.et_shops_server));
        tap(editor, R.id.tv_public_title_option);
        answer(form, asked, editor);

        tap(form, R.id.rl_shops_phone_layout);
        asked = Ui.started();
        editor = Ui.open(asked);
        assertEquals("010-12345678", text(editor, R.id.et_shops_phone));
        // Ten digits are refused; the eleven-digit number typed next is accepted.
        type(editor, R.id.et_shops_phone, "0108765432");
        tap(editor, R.id.tv_public_title_option);
        assertEquals("请输入正确手机格式", toast());
        assertFalse(editor.isFinishing());
        type(editor, R.id.et_shops_phone, "01087654321");
        tap(editor, R.id.tv_public_title_option);
        answer(form, asked, editor);

        tap(form, R.id.btn_shops_sub);
        // In edit mode, submit first asks for confirmation in a dialog; only its positive button
        // sends the change.
        Dialog confirm = Ui.dialog();
        assertTrue(Ui.screen(form).contains("确认提交修改信息？"));
        confirm.findViewById(R.id.tv_alert_dialog_positive).performClick();
        Intent next = Ui.awaitStarted("the saved page");
        assertEquals(SaveShopSuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject shop = StandInServer.object("shop");
        assertEquals("01087654321", shop.get("shoptel").getAsString());
        assertEquals("0.2", shop.get("shoprate").getAsString());
        // The type stays at its old id 11, since edit mode cannot change it.
        assertEquals("11", shop.get("shoptype").getAsString());
        // The signed-in user's shop name is unchanged, because the name was not edited.
        assertEquals("示例小店", UserManager.getInstance().getUserInfo().getShopname());

        SaveShopSuccessActivity saved = Ui.open(next);
        assertTrue(Ui.screen(saved).contains("店铺修改信息已生效"));
        tap(saved, R.id.btn_public_status_ok);
        assertTrue(saved.isFinishing());
    }

    @Test
    public void theAddressEditorWantsTheAreaAndTheStreet() {
        Activity form = Ui.caller();
        // The caller stands in for the form; the request code 2 is what the editor answers to.
        ShopManager.getInstance().openAddressEditor(form, 2);
        EditShopsAddrActivity address = Ui.follow(EditShopsAddrActivity.class);
        type(address, R.id.et_shops_addr_info, "面包路2号");
        tap(address, R.id.tv_public_title_option);
        // The area is checked first, even though the street is filled in.
        assertEquals("请选择省市区", toast());
        Ui.pickAddress(address, R.id.rl_shops_addr_layout);
        // A street of only spaces counts as empty.
        type(address, R.id.et_shops_addr_info, "  ");
        tap(address, R.id.tv_public_title_option);
        assertEquals("请输入详细地址", toast());
        assertFalse(address.isFinishing());
    }

    @Test
    public void theCategoriesOfAnAreaAreChosenByTicking() {
        Activity sender = Ui.caller();
        // Request code 10, with the province, city and district whose categories are listed.
        ShopManager.getInstance().startSelectTypeForResult(sender, 10, "北京市", "北京市", "海淀区");
        ShadowActivity.IntentForResult asked = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(10, asked.requestCode);
        Activity types = Ui.open(asked.intent);
        ListView list = types.findViewById(R.id.lv_listview);
        // Waits for the two categories to arrive.
        Ui.waitFor("the categories", () -> list.getAdapter().getCount() == 2);
        // Idles the main looper so the rows are laid out and their check boxes can be found among
        // the touchables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Ui.screen(types), Ui.screen(types).contains("餐饮美食"));
        // Coffee on, store on, coffee off, coffee on: both end up ticked.
        tick(list, "咖啡");
        tick(list, "便利店");
        tick(list, "咖啡");
        tick(list, "咖啡");
        tap(types, R.id.tv_public_title_option);
        // The ticked ids are joined with "-" in an order the test does not fix, so both orders are
        // accepted.
        String ids = shadowOf(types).getResultIntent().getStringExtra("smaillids");
        assertTrue(ids, ids.equals("11-21") || ids.equals("21-11"));
    }

    /**
     * Clicks the first check box among the list's touchable views whose text equals name; only
     * rows that are laid out can be found, and a missing box fails the test.
     */
    private static void tick(ListView list, String name) {
        for (android.view.View box : list.getTouchables()) {
            if (box instanceof android.widget.CheckBox && name.equals(((TextView) box).getText().toString())) {
                box.performClick();
                return;
            }
        }
        throw new AssertionError("no box " + name);
    }
}
