package com.valvitec.scanner.zxing.manager;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera (android.hardware.Camera): its preview is shown on the scanning screen's
 * surface, turned upright for the portrait screen, and its preview frames (NV21 bytes of the
 * camera resolution, the sensor's long side as x) go one at a time to the decode thread.
 */
public class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    /** Where the next preview frame goes, as message previewMessage; null once it went. */
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null) {
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private CameraManager() {
    }

    /** Makes the one camera manager; later calls keep it. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    /** Opens the back camera, its preview shown on the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("no back camera");
        }
        camera = opened;
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /** The preview frame size, sensor-wise (x the long side); null before the camera opened. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * The next preview frame goes to handler as message what: arg1 width, arg2 height, obj the
     * NV21 bytes. One frame per request.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
