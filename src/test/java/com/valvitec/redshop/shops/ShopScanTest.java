/*
 * Drives the older chain's scanning screen and its payment screen under Robolectric. scanner opens
 * the capture screen, idles it so its views have sizes, and creates its surface so the camera
 * manager opens a camera. hold then draws a QR code into a white scene the size of the scanning
 * container, resamples it into an NV21 frame of the camera's preview size, and feeds it through
 * the shadow camera's preview callback. The tests check which screen starts, the dialogs shown and
 * the payment orders StandInServer records.
 */
package com.valvitec.redshop.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.shops.ui.CaptureActivity;
import com.valvitec.redshop.shops.ui.ShopPaymentActivity;
import com.valvitec.redshop.util.QrcodeUtil;
import com.valvitec.scanner.zxing.manager.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import server.StandInServer;

/** Scanning a customer's code and charging the customer. */
@RunWith(RobolectricTestRunner.class)
public class ShopScanTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
    }

    /** The scanning screen, laid out, with its camera surface up. */
    private static CaptureActivity scanner() {
        CaptureActivity scan = Ui.open(CaptureActivity.class);
        // Without this idle the container and the crop frame have zero sizes, and hold would draw
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SurfaceView surface = scan.findViewById(R.id.yh_sv_nearby_qrcord_capture);
        // Called by hand so the screen opens its camera before any frame is held before it.
        scan.surfaceCreated(surface.getHolder());
        return scan;
    }

    /** The camera the scanning screen opened. */
    private static Camera camera() {
        // Reads the singleton's private "camera" field by reflection; the shadow camera behind it
        // takes the preview frames and reports the flash mode and the release.
        return ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
    }

    /**
     * A QR code of text held before the camera, in the middle of the scanning frame: the camera
     * hands the next preview frame to the app, NV21 bytes of its preview size, the sensor turned a
     * quarter against the upright screen (preview x runs down the screen, y from right to left).
     */
    private static void hold(CaptureActivity scan, String text) {
        View container = scan.findViewById(R.id.yh_rl_thirdparty_zxing_containter);
        View frame = scan.findViewById(R.id.yh_rl_nearby_qrcord_capture_crop);
        int sceneWidth = container.getWidth();
        int sceneHeight = container.getHeight();
        // One int colour per scene pixel, row-major with a stride of sceneWidth.
        int[] scene = new int[sceneWidth * sceneHeight];
        Arrays.fill(scene, Color.WHITE);
        // The code is half the frame's width and centred in the frame. With a 400-pixel frame,
        // size is 200, left is frame.left + 100, and top is frame.top + (height − 200) / 2.
        int size = frame.getWidth() / 2;
        int left = frame.getLeft() + size / 2;
        int top = frame.getTop() + (frame.getHeight() - size) / 2;
        int[] code = new int[size * size];
        QrcodeUtil.createQrcode(text, size, size).getPixels(code, 0, size, 0, 0, size, size);
        for (int y = 0; y < size; y++) {
            // Copies each of the code's rows into the scene at its offset.
            System.arraycopy(code, y * size, scene, (top + y) * sceneWidth + left, size);
        }
        Camera.Size preview = camera().getParameters().getPreviewSize();
        int width = preview.width;
        int height = preview.height;
        // NV21 holds a full luma plane of width*height followed by a chroma plane half that size,
        // hence 3/2.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            // Preview row y reads a scene column counted from the right. With height 480 and
            // sceneWidth 1080, y = 0 gives column 479*1080/480 = 1077, and y = 479 gives column 0.
            int sceneX = (height - 1 - y) * sceneWidth / height;
            for (int x = 0; x < width; x++) {
                // Preview column x reads the scene row x*sceneHeight/width, so the preview's width
                // is spread down the screen.
                int color = scene[x * sceneHeight / width * sceneWidth + sceneX];
                // Integer luma with weights 299, 587 and 114 per thousand: white gives 255 and
                // black gives 0.
                nv21[y * width + x] = (byte) ((Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000);
            }
        }
        // no colour: the chroma plane stays neutral
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // Hands the frame to whatever preview callback the scanner registered.
        shadowOf(camera()).invokePreviewCallback(nv21);
    }

    @Test
    public void scanningACustomersCodeOpensThePaymentForThatCustomer() {
        CaptureActivity scan = scanner();
        assertTrue(Ui.screen(scan).contains("扫一扫"));
        Camera camera = camera();
        scan.findViewById(R.id.yh_iv_nearby_qrcord_capture_flashlight).performClick();
        // The flashlight button toggles the camera between torch and off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scan.findViewById(R.id.yh_iv_nearby_qrcord_capture_flashlight).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // A customer code; the number after "=" becomes the payment page's user_id.
        hold(scan, "wz_red_userid=9001");
        Intent pay = Ui.awaitStarted("the payment page");
        assertEquals(ShopPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9001", pay.getStringExtra("user_id"));
        assertTrue(scan.isFinishing());
        // Leaving for the payment page finishes the scanner and releases the camera.
        assertTrue("the camera is let go", shadowOf(camera).isReleased());
    }

    @Test
    public void aCodeThatIsNoCustomersIsRefusedAndScanningGoesOn() {
        CaptureActivity scan = scanner();
        // a shop's own code (MyQrcodeCodeActivity shows it)
        hold(scan, "wz_red_shopid=1");
        Ui.waitFor("the refusal", () -> Ui.dialog() != null);
        // A code that is not a customer's brings up a dialog with the erweima text, and no screen
        // starts.
        assertTrue(Ui.screen(scan).contains(scan.getString(R.string.erweima)));
        assertFalse(scan.isFinishing());
        assertNull(Ui.started());

        // After the dialog is dismissed, the same scanner accepts the next frame.
        Ui.dialog().findViewById(R.id.tv_alert_dialog_positive).performClick();
        hold(scan, "wz_red_userid=9002");
        Intent pay = Ui.awaitStarted("the payment page");
        assertEquals("9002", pay.getStringExtra("user_id"));
    }

    @Test
    public void theAmountIsAskedForInFenAndTheOrderStaysUnpaid() {
        // Opens the payment page for customer 9001, as the scanner's result does.
        ShopManager.getInstance().openUserPage(Ui.caller(), "9001");
        ShopPaymentActivity page = Ui.follow(ShopPaymentActivity.class);
        assertTrue(Ui.screen(page).contains("确认消费金额"));
        page.findViewById(R.id.btn_shops_payment).performClick();
        // With no amount typed, the pay button opens no confirmation.
        assertNull(Ui.dialog());

        ((EditText) page.findViewById(R.id.et_shops_payment)).setText("12.5");
        page.findViewById(R.id.btn_shops_payment).performClick();
        // The confirmation shows the amount with two decimals: 12.5 becomes 12.50.
        assertTrue(Ui.screen(page), Ui.screen(page).contains("确认金额（元）\n12.50"));
        // Cancelling sends nothing. The count is taken after the cancel, so exactly one new order
        // is expected below.
        Ui.dialog().findViewById(R.id.tv_alert_dialog_negative).performClick();
        assertNull(Ui.dialog());
        int before = StandInServer.records("payorders").size();

        page.findViewById(R.id.btn_shops_payment).performClick();
        Ui.dialog().findViewById(R.id.tv_alert_dialog_positive).performClick();
        Ui.waitFor("the charge sent", page::isFinishing);
        assertEquals("已发起收款，等待顾客支付", Ui.toast());
        assertEquals(before + 1, StandInServer.records("payorders").size());
        JsonObject order = StandInServer.records("payorders").stream()
                .filter(o -> "9001".equals(o.get("user_id").getAsString())).findFirst().get();
        // The order stores fen: 12.5 × 100 = 1250. Status "0" means the order is not yet paid.
        assertEquals("1250", order.get("amount").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }
}
