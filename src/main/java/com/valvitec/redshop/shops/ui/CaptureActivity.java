/*
 * Runs a live QR scan on a camera preview and acts on the decoded text. The camera is opened once
 * a preview surface exists, either in onResume or in surfaceCreated, with hasSurface deciding
 * which, and it is released in onPause. Opening it also creates the DecodeThread and computes
 * cropRect, which maps the on-screen scan frame into camera-resolution coordinates. A decode
 * result releases the camera, then either opens a user page when the text carries the user marker,
 * or shows a dialog whose button opens the camera again.
 */
package com.valvitec.redshop.shops.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.Result;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.dialog.AlertDialogBuilder;
import com.valvitec.redshop.router.ArouterModelPath;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.scanner.zxing.decode.CaptureTimer;
import com.valvitec.scanner.zxing.decode.DecodeThread;
import com.valvitec.scanner.zxing.manager.BeepManager;
import com.valvitec.scanner.zxing.manager.CameraManager;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.log.AppLog;

import java.io.IOException;

/**
 * Description:这个activity打开相机，开始实时扫描
 */
@Route(path = ArouterModelPath.CAPTURE_MODEL_PATH)
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private CaptureTimer inactivityTimer;
    private BeepManager beepManager;


    private SurfaceView surfaceView;
    /**
     * Null until initCropRect runs after the driver opens; getCropRect exposes it as is.
     */
    private Rect cropRect = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume uses it to open the camera
     * right away instead of waiting for the surface callback.
     */
    private boolean hasSurface = false;
    /**
     * Non-null only while the camera is open; onPause and releaseCamera quit it and set it back to
     * null.
     */
    private DecodeThread captureHandler;
    private ImageView scanLineView;
    private TranslateAnimation scanAnimation;
    private RelativeLayout cropLayout;
    private RelativeLayout containerLayout;
    private ImageView flashlightView;

    /**
     * True while the light is off, so the next tap turns it on. The flag and the icon flip together
     * on every tap.
     */
    private boolean flashlightOff = true;

    private int fromFlag;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_scan_qrcode_view, container,
                false);
    }

    @Override
    protected void initViews() {

        titleText.setText("扫一扫");

        fromFlag = getIntent().getIntExtra("fromflag", 1);

        containerLayout = (RelativeLayout) findViewById(R.id.yh_rl_thirdparty_zxing_containter);
        flashlightView = (ImageView) findViewById(R.id.yh_iv_nearby_qrcord_capture_flashlight);
        surfaceView = (SurfaceView) findViewById(R.id.yh_sv_nearby_qrcord_capture);
        cropLayout = (RelativeLayout) findViewById(R.id.yh_rl_nearby_qrcord_capture_crop);
        scanLineView = (ImageView) findViewById(R.id.yh_iv_nearby_qrcord_capture_scan_line);

        inactivityTimer = new CaptureTimer(this);
        beepManager = new BeepManager(this);

        // The CameraManager singleton has to be initialised here, before onResume or
        // surfaceCreated call getInstance to open the driver.
        CameraManager.init(getApplication());
        startScanAnimation();
    }

    @Override
    protected void initListeners() {

        backButton.setOnClickListener(this);
        flashlightView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns null whenever the camera is closed, such as after onPause or a decode result, until
     * initCamera runs again.
     */
    public Handler getCaptureHandler() {

        return captureHandler;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
            case R.id.yh_iv_nearby_qrcord_capture_flashlight:

                if (flashlightOff) {
                    flashlightOff = false;

                    flashlightView.setImageResource(R.drawable.yh_nearby_qrcord_capture_flashlight_open);
                    CameraManager.getInstance().openFlashlight();
                } else {
                    flashlightOff = true;

                    flashlightView.setImageResource(R.drawable.yh_nearby_qrcord_capture_flashlight_off);
                    CameraManager.getInstance().closeFlashlight();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // The inactivity timer lives for the whole activity, so it is shut down only here; onPause
        // only pauses it.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if (captureHandler != null) {
            // Decoding is stopped before closeDriver so the decode thread does not keep using a
            // camera that is being closed.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        CameraManager.getInstance().closeDriver();
        // Closing the driver turns the light off, so the flag and icon return to the off state.
        flashlightOff = true;
        flashlightView.setImageResource(R.drawable.yh_nearby_qrcord_capture_flashlight_off);

        // With no surface yet, the callback is removed so that a late surfaceCreated cannot open
        // the camera while paused; onResume adds it back.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Clears the handler so that initCamera always builds a fresh DecodeThread for this
        // session.
        captureHandler = null;

        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {

        // Reached from the surface callback or the retry dialog. Any failure to open the driver or
        // build the crop rect ends in the error dialog rather than an exception.
        if (surfaceHolder == null) {

            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {

            CameraManager.getInstance().openDriver(surfaceHolder);

            if (captureHandler == null) {
                captureHandler = new DecodeThread(this, 768);
            }
            // Must run after openDriver, because the mapping needs the camera resolution.
            initCropRect();

        } catch (IOException ioe) {

            showCameraError();

        } catch (RuntimeException e) {

            showCameraError();
        }
    }

    public Rect getCropRect() {

        return cropRect;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        if (holder == null) {

            AppLog.warn("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard stops a second surfaceCreated from opening the camera again while it is
        // already open.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        hasSurface = false;
    }

    /**
     * Does the same release as onPause, without the timer, beep or flashlight steps. It is used
     * after each decode result.
     */
    private void releaseCamera() {

        if (captureHandler != null) {

            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    /**
     * Both the OK button and cancelling the dialog close the activity, so the user is never left
     * on a screen with no camera.
     */
    private void showCameraError() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                finish();
            }
        });
        builder.show();
    }

    /**
     * Turns the scan frame into a rectangle in camera pixels. The axes are crossed: x uses
     * cameraHeight/containerWidth and y uses cameraWidth/containerHeight, so the camera frame is
     * treated as rotated from the layout. For example, with a 1080-wide container, camera height
     * 720, cropLeft 240 and a 600-wide frame: x = 240*720/1080 = 160, and width =
     * (600+120)*720/1080 = 480. Integer division truncates each result.
     */
    private void initCropRect() {

        int cameraHeight = CameraManager.getInstance().getCameraResolution().y;
        int cameraWidth = CameraManager.getInstance().getCameraResolution().x;

        int[] location = new int[2];
        cropLayout.getLocationInWindow(location);

        // 状态栏高度
        int statusBarHeight = DeviceUtil.getStatusBarHeight(this);

        int borderWidth = 60;

        int cropLeft = location[0];
        // getLocationInWindow counts from the top of the window, so the status bar height is
        // subtracted to measure from the container.
        int cropTop = location[1] - statusBarHeight;
        // Width and height are widened by borderWidth on each side, 120 pixels in total, while
        // cropLeft and cropTop are used as measured.
        int cropWidth = cropLayout.getWidth() + 2 * borderWidth;
        int cropHeight = cropLayout.getHeight() + 2 * borderWidth;

        // 获取布局容器的宽高
        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        // 计算最终截取的矩形的左上角顶点x坐标
        int x = cropLeft * cameraHeight / containerWidth;
        // 计算最终截取的矩形的左上角顶点y坐标
        int y = cropTop * cameraWidth / containerHeight;

        // 计算最终截取的矩形的宽度
        int width = cropWidth * cameraHeight / containerWidth;
        // 计算最终截取的矩形的高度
        int height = cropHeight * cameraWidth / containerHeight;

        // 生成最终的截取的矩形
        cropRect = new Rect(x, y, width + x, height + y);
    }

    private void startScanAnimation() {

        // The line stays put horizontally and slides from the top to 90% of the parent's height.
        // With REVERSE and INFINITE it moves down and back up, 1200 ms each way.
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1200);

        scanLineView.startAnimation(scanAnimation);
    }

    /**
     * 处理扫描解码结果
     */
    public void handleDecodeResult(Result strResult) {
        AppLog.debug("==>strResult.getText()=" + strResult.getText());
        inactivityTimer.onActivity();
        beepManager.playBeep();
        // Releasing the camera first stops any further decodes while this result is handled;
        // scanning resumes only through initCamera.
        releaseCamera();

        // Empty text is treated as an unrecognised code, whose dialog restarts scanning.
        if (!TextUtils.isEmpty(strResult.getText())) {
            handleScanText(strResult.getText());
        } else {
            showInvalidQrDialog();
        }
    }

    private void handleScanText(String result) {
        if (result.contains("wz_red_userid=")) {
            // replace strips every occurrence of the marker and keeps the rest of the text as the
            // id. For example, "wz_red_userid=123" gives "123".
            String customerId = result.replace("wz_red_userid=", "");
            ShopManager.getInstance().openUserPage(this, customerId);
            finish();
        } else {
            showInvalidQrDialog();
        }
    }

    /**
     * The only button reopens the camera on the same surface holder, which builds a new
     * DecodeThread because releaseCamera left captureHandler null.
     */
    private void showInvalidQrDialog() {
        new AlertDialogBuilder(this).create().setTitle("提示")
                .setMessage(getResources().getString(R.string.erweima))
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        initCamera(surfaceView.getHolder());
                    }
                }).show();
    }
}
