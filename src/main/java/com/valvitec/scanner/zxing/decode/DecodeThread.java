package com.valvitec.scanner.zxing.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valvitec.redshop.shops.ui.CaptureActivity;
import com.valvitec.scanner.zxing.manager.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes the camera's preview frames on a thread of its own and hands the first code read to the
 * scanning screen ({@link CaptureActivity#handleDecodeResult}) on the main thread. Each frame is
 * turned upright and only the screen's crop area ({@link CaptureActivity#getCropRect}) is read;
 * a frame without a code asks the camera for the next one. Made once the camera is open; it
 * starts the preview.
 */
public class DecodeThread extends Handler {

    /** One-dimensional bar codes. */
    public static final int BARCODE_MODE = 0x100;
    /** QR codes. */
    public static final int QRCODE_MODE = 0x200;
    /** Both. */
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread thread;
    private final Handler decodeHandler;
    private boolean running = true;

    public DecodeThread(CaptureActivity activity, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;

        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        thread = new HandlerThread("decode");
        thread.start();
        decodeHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        CameraManager.getInstance().startPreview();
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    /** On the decode thread: one frame, width x height as the sensor gives it. */
    private void decode(byte[] data, int width, int height) {
        // turned upright: the upright frame is height wide and width high
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // the part of the crop area inside the frame; the whole frame without one
        Rect area = new Rect(0, 0, height, width);
        Rect crop = activity.getCropRect();
        if (crop != null && !area.intersect(crop)) {
            area.set(0, 0, height, width);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                area.left, area.top, area.width(), area.height(), false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        switch (msg.what) {
            case MSG_SUCCEEDED:
                running = false;
                activity.handleDecodeResult((Result) msg.obj);
                break;
            case MSG_FAILED:
                CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
                break;
            default:
                break;
        }
    }

    /** Stops decoding and the preview, and waits (half a second at most) for the decode thread. */
    public void quitSynchronously() {
        running = false;
        CameraManager.getInstance().stopPreview();
        thread.quit();
        try {
            thread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(MSG_SUCCEEDED);
        removeMessages(MSG_FAILED);
    }
}
