/*
 * Checks verification of a customer's code under Robolectric. verify opens the waiting screen with
 * an explicit intent carrying the code under "veri_code"; the waiting screen finishes once the
 * check returns, the test follows it to the success or failure screen, then reads the order's
 * status from StandInServer's "orders" records through status. The failure screen's rescan leads
 * to the payment-code screen, whose QR image the last test decodes with ZXing and decrypts to
 * check what it carries. setUp adds Session.routes to the session set-up the other order tests
 * use, and tearDown idles the main looper after each test.
 */
package com.valvitec.redshop.orders;

import static com.valvitec.redshop.orders.OrdersTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.HeXiaoSuccessActivity;
import com.valvitec.redshop.view.activity.HexiaoLoadingActivity;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.ScanCodeActivity;
import com.valvitec.redshop.view.activity.ScanResultsFailedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


/**
 * Verification: the waiting screen (opened by its declared intent with the customer's code), its
 * success and failure screens, and the shop's payment code that the failure screen goes back to.
 */
@RunWith(RobolectricTestRunner.class)
public class HexiaoTest {

    @Before
    public void setUp() throws Exception {
        Session.fresh();
        Session.newer();
        Session.routes();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HexiaoLoadingActivity verify(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HexiaoLoadingActivity.class);
        intent.putExtra("veri_code", code);
        return Ui.open(intent);
    }

    private static String status(String orderId) {
        return Ui.record("orders", "order_id", orderId).get("order_status").getAsString();
    }

    @Test
    public void aValidCodeVerifiesTheOrderOnce() {
        HexiaoLoadingActivity loading = verify("12345678");
        assertTrue(shows(loading, "等待顾客支付"));
        // The next screen is followed only after the waiting screen finishes, which marks that the
        // check has come back.
        Ui.waitFor("the first check", () -> loading.isFinishing());
        HeXiaoSuccessActivity success = Ui.follow(HeXiaoSuccessActivity.class);
        String screen = Ui.screen(success);
        assertTrue(screen, screen.contains("核销成功"));
        assertTrue(screen.contains("¥22.00"));
        assertTrue(screen.contains("O10001"));
        assertTrue(screen.contains("招牌拿铁 x1"));
        // Order 1 goes from 20, the status it keeps when a check fails (see the unknown-code
        // test), to 21.
        assertEquals("21", status("1"));

        // The same code a second time leads to the failure screen, so a code verifies its order
        // once.
        HexiaoLoadingActivity again = verify("12345678");
        Ui.waitFor("the second check", again::isFinishing);
        Ui.follow(ScanResultsFailedActivity.class);
    }

    @Test
    public void anUnknownCodeOpensTheFailureScreenWhichGoesBackToThePaymentCode() {
        HexiaoLoadingActivity loading = verify("00000000");
        Ui.waitFor("the first check", () -> loading.isFinishing());
        ScanResultsFailedActivity failed = Ui.follow(ScanResultsFailedActivity.class);
        assertTrue(shows(failed, "扫码结果"));
        assertEquals("20", status("1"));

        failed.findViewById(R.id.rescan_tv).performClick();
        Intent again = Ui.started();
        assertNotNull(again);
        assertEquals(ScanCodeActivity.class.getName(), again.getComponent().getClassName());
        // Rescanning both starts the payment-code screen and finishes the failure screen.
        assertTrue(failed.isFinishing());
    }

    @Test
    public void leavingTheWaitingScreenSaysTheCustomerIsStillPaying() {
        HexiaoLoadingActivity loading = verify("12345678");
        // Leaving before the check returns shows a toast and finishes the waiting screen.
        loading.findViewById(R.id.back_layout).performClick();
        assertEquals("顾客正在支付中，请耐心等待......", Ui.toast());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void thePaymentCodeOpensFromHomeAndCarriesTheShop() throws Exception {
        HomeFragmentActivity home = Ui.home();
        home.findViewById(R.id.home_collec_scan).performClick();
        ScanCodeActivity code = Ui.follow(ScanCodeActivity.class);
        assertTrue(shows(code, "二维码收款"));
        assertTrue(shows(code, "示例小店"));

        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.scan_code)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(text, text.startsWith("WZSHOP@"));
        // The text after the 7-character "WZSHOP@" prefix is Base64 without line wraps; decoded
        // and decrypted with AES in ECB mode with PKCS5 padding, it must give WZ2019@1@ followed
        // by digits.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(aes.doFinal(Base64.decode(text.substring(7), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        assertTrue(plain, plain.matches("WZ2019@1@\\d+"));
    }
}
