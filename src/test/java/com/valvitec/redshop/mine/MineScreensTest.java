/*
 * Tests the mine tab's user info, nickname editor, head image flow and QR code screens on a 360 by
 * 740 dp screen. setUp sets the nickname before the main screen opens on the mine tab, so every
 * screen shows it. Photos serves one picture to PhonePhotosActivity, and the head image test takes
 * that pick through the photo list and the clipping screen, delivering each result back in order.
 * decode reads a QR image's pixels with ZXing, so the tests compare the text encoded in the image
 * rather than the view.
 */
package com.valvitec.redshop.mine;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.clipping.ui.ImageClippingActivity;
import com.valvitec.redshop.clipping.ui.PhonePhotosActivity;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mine.ui.EditNicknameActivity;
import com.valvitec.redshop.mine.ui.GradRedQrcodeCodeActivity;
import com.valvitec.redshop.mine.ui.MineUserinfoActivity;
import com.valvitec.redshop.mine.ui.MyQrcodeCodeActivity;
import com.valvitec.redshop.usermgr.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The mine tab's user info, nickname, head image (picked and clipped) and QR codes (older chain). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MineScreensTest {

    /** The phone's pictures, as the media store lists them to PhonePhotosActivity: out of a table, by SQL. */
    public static class Photos extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider; query reads it
         * at each call, and AdvertsTest sets it too.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query builds a new in-memory database holding one row whose _data is path, with
            // an _id assigned automatically.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT)");
            db.execSQL("INSERT INTO images (_data) VALUES (?)", new Object[]{path});
            // The caller's projection, selection, arguments and order are applied to that table,
            // so the cursor has at most one row, and none if the selection excludes it.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * There is no MIME type, and insert, delete and update change nothing, returning null or
         * 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity main;

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
        // Set before the main screen opens, so the user info, editor and QR screens all start with
        // this name.
        UserManager.getInstance().setNickname("店主");
        main = Steps.main(R.id.ll_main_bottom_mine, R.id.tv_oldmine_shopname);
    }

    private MineUserinfoActivity userInfo() {
        tap(main, R.id.rl_oldmine_userinfo);
        return Ui.follow(MineUserinfoActivity.class);
    }

    @Test
    public void nicknameIsEditedAndStored() {
        MineUserinfoActivity info = userInfo();
        assertEquals("店主", text(info, R.id.tv_mine_nickname));
        // The phone number shown comes from the session.
        assertEquals("13800000000", text(info, R.id.tv_mine_userphone));

        tap(info, R.id.rl_mine_nickname_layout);
        Intent edit = Ui.started();
        EditNicknameActivity editor = Ui.open(edit);
        EditText name = editor.findViewById(R.id.et_mine_nickname);
        assertEquals("店主", name.getText().toString());
        name.setText("   ");
        tap(editor, R.id.tv_public_title_option);
        // A name made only of spaces is refused, and the editor stays open.
        assertFalse("a blank name is not saved", editor.isFinishing());

        // Surrounding spaces are trimmed: this input is shown, stored and kept in UserManager
        // without them.
        name.setText(" 新店主 ");
        tap(editor, R.id.tv_public_title_option);
        assertTrue(editor.isFinishing());
        Ui.deliver(info, edit, editor);
        assertEquals("新店主", text(info, R.id.tv_mine_nickname));
        // The server's copy is written after the screen updates, so the test waits for it.
        Ui.waitFor("the stored name", () -> "新店主".equals(Ui.stored("user", "nick_name")));
        assertEquals("新店主", UserManager.getInstance().getNickname());
    }

    @Test
    public void headImageIsPickedClippedAndUploaded() {
        Photos.path = Ui.picture("photo.jpg").getPath();
        Robolectric.setupContentProvider(Photos.class, "media");
        MineUserinfoActivity info = userInfo();
        Intent photosIntent = Steps.pickFromGallery(info, R.id.rl_mine_icon_layout);
        // The picker opens the app's own photo list.
        assertEquals(PhonePhotosActivity.class.getName(), photosIntent.getComponent().getClassName());

        PhonePhotosActivity photos = Ui.open(photosIntent);
        GridView grid = photos.findViewById(R.id.gv_photos);
        Ui.waitFor("the phone's pictures", () -> grid.getAdapter() != null);
        // The grid shows the one row Photos returns.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent clipIntent = Ui.started();
        assertEquals(Photos.path, clipIntent.getStringExtra("imagepath"));
        // The clipping screen is given the chosen path and a size of 640.
        assertEquals(640, clipIntent.getIntExtra("size", 0));

        ImageClippingActivity clip = Ui.open(clipIntent);
        tap(clip, R.id.tv_public_title_option);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(clip).getResultCode());
        // Results go back innermost first: the clip's result makes the photo list finish with its
        // own result, which then goes to the user info screen.
        Ui.deliver(photos, clipIntent, clip);
        assertTrue(photos.isFinishing());
        Ui.deliver(info, photosIntent, photos);
        // The upload finishes after the result is delivered; UserManager's head image stays null
        // until then.
        Ui.waitFor("the uploaded head image", () -> UserManager.getInstance().getHeadImage() != null);
        assertTrue(UserManager.getInstance().getHeadImage().contains("/standin-files/"));
        // The same address is stored in the server's user record.
        assertEquals(UserManager.getInstance().getHeadImage(), Ui.stored("user", "head_img_file"));
    }

    @Test
    public void qrCodesHoldTheShopAndTheServersCode() throws Exception {
        tap(main, R.id.rl_oldmine_qrcode);
        MyQrcodeCodeActivity pay = Ui.follow(MyQrcodeCodeActivity.class);
        assertEquals("店主", text(pay, R.id.tv_my_qrcode_user_name));
        // This code is drawn from local data as the screen opens, so it can be decoded straight
        // away.
        assertEquals("wz_red_shopid=1", decode(pay.findViewById(R.id.iv_my_qrcode)));

        tap(main, R.id.rl_oldmine_grad_qrcode);
        GradRedQrcodeCodeActivity grab = Ui.follow(GradRedQrcodeCodeActivity.class);
        ImageView code = grab.findViewById(R.id.iv_my_qrcode);
        // This code comes from the server, and the image is set only once the answer arrives.
        Ui.waitFor("the QR code", () -> code.getDrawable() != null);
        // The encoded text is a fixed prefix plus the md5_qrcode value StandInServer holds.
        assertEquals("wz_red_new_qrcode=" + StandInServer.object("qrcode").get("md5_qrcode").getAsString(), decode(code));
    }

    private static String decode(ImageView view) throws Exception {
        // This cast fails if the view's drawable is not a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, width times height; for example, a 300 by 300 image gives 90000
        // values.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, which throws
        // if it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
