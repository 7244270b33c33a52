/*
 * Drives the older chain's advert screens from the mine tab. setUp opens the main screen on the
 * mine tab and follows the advert item to AdvMagActivity, which each test goes back to for its
 * next screen. Edits are made on child screens whose results Ui.deliver hands back; the tests then
 * check the values StandInServer stored and the toast shown. Pictures arrive either directly as an
 * imagepath result through pickPicture, or through PhonePhotosActivity, fed by
 * MineScreensTest.Photos, and then ImageClippingActivity.
 */
package com.valvitec.redshop.mine;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.clipping.ui.ImageClippingActivity;
import com.valvitec.redshop.clipping.ui.PhonePhotosActivity;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mine.ui.AdvMagActivity;
import com.valvitec.redshop.mine.ui.EditAdvDetailActivity;
import com.valvitec.redshop.mine.ui.EditAdvRedImgActivity;
import com.valvitec.redshop.mine.ui.EditAdvTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Advert management from the mine tab: the advert text, the red-packet image and the detail images. */
@RunWith(RobolectricTestRunner.class)
public class AdvertsTest {

    /**
     * Kept so a test can tap another item on the same management screen after finishing a child
     * screen.
     */
    private AdvMagActivity adverts;

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
        MainActivity main = Steps.main(R.id.ll_main_bottom_mine, R.id.tv_oldmine_shopname);
        tap(main, R.id.rl_oldmine_adv);
        adverts = Ui.follow(AdvMagActivity.class);
    }

    /** Chooses a picture through the screen's picker: the app's photo list answers with the (clipped) file. */
    private static void pickPicture(Activity screen, int uploadId, String name) {
        Intent photos = Steps.pickFromGallery(screen, uploadId);
        // Skips the photo list and clipping screens: the picker's start is answered at once with
        // RESULT_OK and an imagepath extra holding a test picture's path, the form in which the
        // photo list returns its choice.
        shadowOf(screen).receiveResult(photos, Activity.RESULT_OK, new Intent().putExtra("imagepath", Ui.picture(name).getPath()));
    }

    @Test
    public void advertTextIsEditedInTheShopTextEditor() {
        tap(adverts, R.id.ll_advmgr_text_layout);
        EditAdvTextActivity text = Ui.follow(EditAdvTextActivity.class);
        // The shop's data loads after the screen opens, so the name is read only once it is
        // non-empty.
        Ui.waitFor("the shop", () -> !text(text, R.id.tv_shop_name).isEmpty());
        assertEquals("示例小店", text(text, R.id.tv_shop_name));
        assertEquals("欢迎光临本店", text(text, R.id.tv_shop_adv_text));

        tap(text, R.id.tv_shop_adv_text);
        Intent edit = Ui.started();
        // The editor is started with the current advert text in its "text" extra.
        assertEquals("欢迎光临本店", edit.getStringExtra("text"));
        Activity editor = Ui.open(edit);
        ((EditText) editor.findViewById(R.id.et_shop_adv_txt)).setText("新品八折");
        tap(editor, R.id.tv_public_title_option);
        // Hands the editor's result back to the text screen that started it.
        Ui.deliver(text, edit, editor);
        // The screen shows the new text as soon as the result is delivered; the stored value and
        // the toast arrive later, so the test waits for them.
        assertEquals("新品八折", text(text, R.id.tv_shop_adv_text));
        Ui.waitFor("the stored text", () -> "新品八折".equals(Ui.stored("adv", "shop_introduction")));
        Ui.waitFor("the answer", () -> "修改成功".equals(Ui.toast()));

        tap(adverts, R.id.ll_advmgr_quan_setting_layout);
        // The coupon setting item starts ShopSendQuanActivity, which is named by class string and
        // not opened.
        assertEquals("com.valvitec.redshop.shops.ui.ShopSendQuanActivity", Ui.started().getComponent().getClassName());
    }

    @Test
    public void redPacketAdvertImageIsUploadedOnFinish() {
        tap(adverts, R.id.ll_advmgr_redadv_layout);
        EditAdvRedImgActivity red = Ui.follow(EditAdvRedImgActivity.class);
        // The advert info has loaded once the loading indicator is hidden.
        Ui.waitFor("the advert info", () -> !Ui.shown(red, R.id.pb_base_loading));
        assertEquals("上传", text(red, R.id.btn_adv_upload));
        tap(red, R.id.btn_ok);
        // Without a picture, OK keeps the screen open.
        assertFalse("nothing to send yet", red.isFinishing());

        // no gallery app: the app's own photo list, which clips in the advert's 1:1.25 frame
        MineScreensTest.Photos.path = Ui.picture("red.jpg").getPath();
        // Photos.path is set before the provider is registered under the "media" authority, so its
        // single row points at the test picture.
        Robolectric.setupContentProvider(MineScreensTest.Photos.class, "media");
        Intent photosIntent = Steps.pickFromGallery(red, R.id.btn_adv_upload);
        PhonePhotosActivity photos = Ui.open(photosIntent);
        GridView grid = photos.findViewById(R.id.gv_photos);
        Ui.waitFor("the phone's pictures", () -> grid.getAdapter() != null);
        // Position 0 is the only row Photos serves.
        grid.performItemClick(null, 0, 0);
        Intent clipIntent = Ui.started();
        ImageClippingActivity clip = Ui.open(clipIntent);
        ViewGroup.LayoutParams frame = clip.findViewById(R.id.yh_iv_imageclipping_frame).getLayoutParams();
        // The clipping frame keeps the advert's 1:1.25 ratio within 1 px; for example, a width of
        // 400 gives a height of 500.
        assertEquals(frame.width * 1.25, frame.height, 1);
        tap(clip, R.id.tv_public_title_option);
        // Results go back innermost first: the clip to the photo list, then the photo list to the
        // advert screen, since the photo list returns its own result only after the clip's.
        Ui.deliver(photos, clipIntent, clip);
        Ui.deliver(red, photosIntent, photos);
        // Once a picture is held, the button switches from the upload label to the replace label.
        assertEquals("替换", text(red, R.id.btn_adv_upload));
        tap(red, R.id.btn_ok);
        Ui.waitFor("the upload", red::isFinishing);
        assertEquals("上传成功", Ui.toast());
        // The stored advert picture address is the uploaded file's address under /standin-files/.
        assertTrue(Ui.stored("adv", "advpic_url").contains("/standin-files/"));

        tap(adverts, R.id.ll_advmgr_redadv_layout);
        EditAdvRedImgActivity again = Ui.follow(EditAdvRedImgActivity.class);
        // On reopening, the stored image loads asynchronously and switches the button to the
        // replace label.
        Ui.waitFor("the stored image", () -> "替换".equals(text(again, R.id.btn_adv_upload)));
    }

    @Test
    public void detailImagesAreAddedDeletedAndConfirmed() {
        tap(adverts, R.id.ll_advmgr_detail_layout);
        EditAdvDetailActivity detail = Ui.follow(EditAdvDetailActivity.class);
        tap(detail, R.id.btn_ok);
        // Confirming with an empty list keeps the screen open.
        assertFalse("nothing uploaded yet", detail.isFinishing());

        pickPicture(detail, R.id.btn_upload, "one.jpg");
        Ui.rowsOf(detail, R.id.lv_listview, 1);
        pickPicture(detail, R.id.btn_upload, "two.jpg");
        ListView list = Ui.rowsOf(detail, R.id.lv_listview, 2);
        // Each pick uploads at once: the list grows one row at a time, and StandInServer holds a
        // record per image.
        assertEquals(2, StandInServer.records("adv_images").size());

        // getView builds row 0's view, and its delete button removes that image from both the list
        // and the server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_adv_detail_delete).performClick();
        Ui.rowsOf(detail, R.id.lv_listview, 1);
        assertEquals(1, StandInServer.records("adv_images").size());
        // The one remaining record has sort "2".
        assertEquals("2", StandInServer.records("adv_images").get(0).get("sort").getAsString());

        tap(detail, R.id.btn_ok);
        Ui.waitFor("the confirmation", detail::isFinishing);
        // Confirming stores "1" in the advert record's confirmed field, and the screen finishes.
        assertEquals("1", Ui.stored("adv", "confirmed"));
        tap(adverts, R.id.ll_advmgr_detail_layout);
        // A fresh detail screen lists the one image left on the server.
        Ui.rowsOf(Ui.follow(EditAdvDetailActivity.class), R.id.lv_listview, 1);
    }
}
