package com.valvitec.scanner.zxing.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the camera device of the scanner: it holds no camera. What is in front of the lens
 * is given as a picture ({@link #showFrame}); it becomes the next preview frame, as the camera
 * would deliver it: NV21 bytes of the camera resolution, the sensor turned a quarter against the
 * upright screen (resolution x is the screen's height, y its width). The torch is a flag.
 * <p>
 * One frame is delivered for each picture shown, to the handler that asked for the next frame
 * ({@link #requestPreviewFrame}) while the preview runs.
 */
public class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Point cameraResolution;
    private boolean open;
    private boolean previewing;
    private boolean flashlightOn;

    private Handler frameHandler;
    private int frameMessage;
    /** The picture in front of the lens as a frame not yet delivered, or null. */
    private byte[] frame;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Makes the one camera manager; later calls keep it. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    /** Opens the camera, its preview shown on the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (open) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cameraResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
        previewing = false;
        flashlightOn = false;
        frameHandler = null;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void startPreview() {
        if (open) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
        frameHandler = null;
    }

    /** The preview frame size, sensor-wise (x the long side); null before the camera opened. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void openFlashlight() {
        flashlightOn = open;
    }

    public synchronized void closeFlashlight() {
        flashlightOn = false;
    }

    public synchronized boolean isFlashlightOn() {
        return flashlightOn;
    }

    /**
     * The next preview frame goes to handler as message what: arg1 width, arg2 height, obj the
     * NV21 bytes. One frame per request.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (!previewing) {
            return;
        }
        frameHandler = handler;
        frameMessage = what;
        deliverFrame();
    }

    /** What is in front of the lens, upright as the screen shows it: becomes the next frame. */
    public synchronized void showFrame(Bitmap scene) {
        if (cameraResolution == null) {
            return;
        }
        frame = toFrame(scene, cameraResolution.x, cameraResolution.y);
        deliverFrame();
    }

    private void deliverFrame() {
        if (previewing && frameHandler != null && frame != null) {
            frameHandler.obtainMessage(frameMessage, cameraResolution.x, cameraResolution.y, frame).sendToTarget();
            frameHandler = null;
            frame = null;
        }
    }

    /**
     * The scene scaled to the upright preview (height wide, width high), then read as the sensor
     * sees it: sensor pixel (x, y) is upright pixel (height - 1 - y, x).
     */
    private static byte[] toFrame(Bitmap scene, int width, int height) {
        int sceneWidth = scene.getWidth();
        int sceneHeight = scene.getHeight();
        int[] pixels = new int[sceneWidth * sceneHeight];
        scene.getPixels(pixels, 0, sceneWidth, 0, 0, sceneWidth, sceneHeight);
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            int sceneX = (height - 1 - y) * sceneWidth / height;
            for (int x = 0; x < width; x++) {
                int sceneY = x * sceneHeight / width;
                int color = pixels[sceneY * sceneWidth + sceneX];
                int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                data[y * width + x] = (byte) luminance;
            }
        }
        // no colour: the chroma plane stays neutral
        for (int i = width * height; i < data.length; i++) {
            data[i] = (byte) 128;
        }
        return data;
    }
}
