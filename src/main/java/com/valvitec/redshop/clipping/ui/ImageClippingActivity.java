/*
 * Lets the user drag and pinch-zoom a picture behind a fixed frame, then saves the framed region
 * as a JPEG. onCreate reads the image path, crop size and a flag that picks the frame shape, then
 * sizes the frame view and calls loadImage. loadImage decodes the file downsampled, centers it on
 * a canvas at least screen-sized, and hands it to setupTouchListener, whose matrix moves and
 * scales the background view. On save, saveCroppedImage snapshots the whole window and cuts out
 * the rectangle under the frame. It writes that rectangle to a file whose path goes back to the
 * caller as the "imagepath" result.
 */
package com.valvitec.redshop.clipping.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.RootActivity;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.image.ImageUtil;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.time.TimeUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪
 */
public class ImageClippingActivity extends RootActivity {

    private ImageView backButton;
    private TextView titleView,optionView;
    private RelativeLayout clipLayout;
    private ImageView backgroundView, frameView;
    /**
     * Matrix captured when a gesture starts; each MOVE rebuilds currentMatrix from it, so offsets
     * and ratios are measured from the gesture start rather than added up event by event.
     */
    private Matrix savedMatrix = new Matrix();
    private PointF lastPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * 0 means idle, 1 a one-finger drag and 2 a two-finger pinch; only the touch listener sets it.
     */
    private int touchMode = 0;
    /**
     * Image matrix applied to backgroundView after every touch event; it is the only record of the
     * current pan and zoom.
     */
    private Matrix currentMatrix = new Matrix();
    private Bitmap clipBitmap;
    private float oldDistance;
    private float currentWidth, currentHeight;
    private float minWidth, minHeight;
    /**
     * Latest pinch distance divided by the distance when the pinch began; applied to currentWidth
     * and currentHeight once the fingers lift.
     */
    private float scaleRatio;
    private boolean scaled = false;
    private float lastScale = -1;
    /**
     * cropSize is the frame width in pixels; screenSize is the screen width reported by
     * DeviceUtil.
     */
    private int cropSize, screenSize;
    /**
     * Picks the frame aspect: 1 square, 2 width/1.77 high, 3 width*1.25 high, anything else half
     * the width; onCreate and saveCroppedImage branch on it the same way.
     */
    private int fromFlag;
    private String imagePath;
    private String savedPath;

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_clipping_view);
        fromFlag = getIntent().getIntExtra("fromflag", 1);
        titleView = (TextView) findViewById(R.id.tv_pulict_title_name);
        titleView.setText("");
        optionView = (TextView) findViewById(R.id.tv_public_title_option);
        optionView.setBackgroundResource(R.drawable.shape_red_square_border);
        optionView.setText(getResources().getString(R.string.save));
        optionView.setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.btn_public_title_back);
        clipLayout = (RelativeLayout) findViewById(R.id.yh_rl_imageclipping_view);
        backgroundView = (ImageView) findViewById(R.id.yh_iv_imageclipping_background);
        frameView = (ImageView) findViewById(R.id.yh_iv_imageclipping_frame);

        screenSize = DeviceUtil.getScreenWidth(ImageClippingActivity.this);
        imagePath = getIntent().getStringExtra("imagepath");
        // Only flag 1 takes the width from the "size" extra (default 640); every other flag uses
        // the screen width minus dp_30, e.g. 1080 - 90 = 990.
        if (fromFlag==1){
            cropSize = getIntent().getIntExtra("size", 640);
        }else if (fromFlag==2){
            cropSize = (int) (screenSize-getResources().getDimension(R.dimen.dp_30));
        }else if (fromFlag==3){
            cropSize = (int) (screenSize-getResources().getDimension(R.dimen.dp_30));
        }else {
            cropSize = (int) (screenSize-getResources().getDimension(R.dimen.dp_30));
        }

        AppLog.log("" + imagePath + "" + cropSize);
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show("", 0);
            finish();
        }

        // If saving throws, the activity finishes without calling setResult, so the caller
        // receives a cancelled result with no data.
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    saveCroppedImage();
                    Intent intent = new Intent();
                    intent.putExtra("imagepath", savedPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Frame height follows from its width per flag; with width 990, flag 2 gives 559, flag 3
        // gives 1237 and any other flag gives 495.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
        params.width = cropSize;
        if(fromFlag==1){
            params.height = cropSize;
        }else if(fromFlag==2){
            params.height = (int)(cropSize/1.77);
        }else if (fromFlag == 3) {
            params.height = (int)(cropSize*1.25);
        }else{
            params.height = cropSize/2;
        }
        loadImage();
    }

    /**
     * Returns the view height multiplied by the matrix's Y scale, ignoring translation; used only
     * to record lastScale on the first pinch step.
     */
    private float getScaledHeight(Matrix matrix, ImageView view) {
        float[] f = new float[9];
        matrix.getValues(f);
        float scaleY = f[Matrix.MSCALE_Y];
        float result;
        int viewHeight = view.getHeight();
        result = viewHeight * scaleY;
        return result;
    }

    @SuppressWarnings("static-access")
    private void loadImage() {
        backgroundView.setImageBitmap(null);
        if (clipBitmap != null && !clipBitmap.isRecycled()) {
            clipBitmap.recycle();
            clipBitmap = null;
        }
        // The first decode reads only the dimensions, so the sample size can be chosen without
        // allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        // Example: a 3000x4000 photo on a 1080-wide screen has short side 3000, halved once to
        // 1500 (sample 2); 750 < 1080 stops the loop, so the photo decodes at 1500x2000.
        int shortSide = options.outWidth > options.outHeight ? options.outHeight : options.outWidth;
        // halve the short side until it would drop below the screen width
        while (shortSide / 2 >= screenSize) {
            shortSide /= 2;
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap != null) {
            try {
                bitmap = ImageUtil.processBitmap(this, bitmap);
            } catch (Exception e1) {
                e1.printStackTrace();
                finish();
            }
            // Each canvas side is the larger of the screen size and the bitmap size, so a small
            // image is padded around its edges and a large one is kept whole.
            int w = screenSize >= bitmap.getWidth() ? screenSize : bitmap.getWidth();
            int screenHeight = DeviceUtil.getScreenHeight(this);
            int h = screenHeight < bitmap.getHeight() ? bitmap.getHeight() : screenHeight;
            clipBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(clipBitmap);
            try {
                // center the decoded image on a canvas at least screen-sized
                cv.drawBitmap(bitmap, (w - bitmap.getWidth()) / 2, (h - bitmap.getHeight()) / 2, null);
                cv.save(cv.ALL_SAVE_FLAG);
                cv.restore();
                // The decoded source is recycled once copied, because only clipBitmap is shown
                // from here on.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            // The touch listener is attached only after a successful decode; a null decode ends
            // the activity instead.
            setupTouchListener();
        } else {
            finish();
        }
    }

    private void saveCroppedImage() {
        // The frame overlay is hidden before the window is captured.
        frameView.setVisibility(View.GONE);
        String savedfolder = DeviceUtil.getStoragePath(this) + "/temppic";
        File folder = new File(savedfolder);
        if (!folder.exists()) {
            try {
                folder.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // File name is "temppic" followed by TimeUtil.getTime(), with no extension.
        savedPath = savedfolder + "/temppic" + TimeUtil.getTime();
        File imagefile = new File(savedPath);
        if (!imagefile.exists()) {
            try {
                imagefile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cropping works in screen coordinates: the decor view's drawing cache holds the window as
        // displayed, so the saved pixels are what is visible under the frame at screen resolution,
        // not at the source image's resolution.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        int statusBarHeight = DeviceUtil.getStatusBarHeight(ImageClippingActivity.this);
        // Crop width is capped at the screen width; ch starts equal to it and is reshaped per flag
        // below.
        int cw = screenSize >= cropSize ? cropSize : screenSize;
        int ch=cw;
        // crop origin: frame centered horizontally, and vertically below status bar and title bar
        int scw = screenSize - cw < 0 ? screenSize / 2 : (screenSize - cw) / 2;
        AppLog.log("" + Build.MODEL);
        // Top of a square of side cw centered in clipLayout, shifted down by the status bar and
        // dp_50; e.g. layout 1600, cw 990, status bar 60, dp_50 150 gives 60 + 305 + 150 = 515.
        int sch = clipLayout.getHeight() - cw < 0 ? statusBarHeight + clipLayout.getHeight() / 2 + (int) getResources().getDimension(R.dimen.dp_50)
                : statusBarHeight + (clipLayout.getHeight() - cw) / 2 + (int) getResources().getDimension(R.dimen.dp_50);
        Bitmap croppedBitmap;
        // Non-square shapes keep the square's vertical center; flag 2 with ch 990 takes height 559
        // and moves the top down by (990 - 559) / 2 = 215.
        if (fromFlag==1){
            croppedBitmap = Bitmap.createBitmap(bitmap, scw, sch, cw, ch);
        }else if (fromFlag==2){
            croppedBitmap = Bitmap.createBitmap(bitmap, scw, sch+(ch-(int)(ch/1.77))/2, cw, (int)(ch/1.77));
        }else if (fromFlag==3){
            croppedBitmap = Bitmap.createBitmap(bitmap, scw, sch+(ch-(int)(ch*1.25))/2, cw, (int)(ch*1.25));
        }else{
            croppedBitmap = Bitmap.createBitmap(bitmap, scw, sch+(ch-ch/2)/2, cw, ch/2);
        }
        // The full-window snapshot is no longer needed once the crop is taken.
        bitmap.recycle();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(savedPath));
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }finally {
            croppedBitmap.recycle();
            if (bos!=null){
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void setupTouchListener() {
        backgroundView.setImageBitmap(clipBitmap);
        backgroundView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                // ACTION_MASK strips the pointer index bits so that POINTER_DOWN and POINTER_UP
                // match when a second finger is involved.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A gesture starts from the current matrix and touch point in drag mode.
                        savedMatrix.set(currentMatrix);
                        lastPoint.set(event.getX(), event.getY());
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            // The matrix is reset to the saved one, then translated by the total
                            // offset since DOWN, so rounding across events cannot drift.
                            currentMatrix.set(savedMatrix);
                            currentMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                        } else if (touchMode == 2) {
                            float newDistance = spacing(event);
                            // Readings with the fingers 10 px or less apart are ignored.
                            if (newDistance > 10f) {
                                scaled = true;
                                // Example: fingers 200 px apart at the start and 300 px now give
                                // 1.5, applied around the midpoint between them.
                                scaleRatio = newDistance / oldDistance;
                                if (lastScale == -1) {
                                    currentMatrix.set(savedMatrix);
                                    currentMatrix.postScale(scaleRatio, scaleRatio, midPoint.x, midPoint.y);
                                    lastScale = getScaledHeight(currentMatrix, backgroundView);
                                } else {
                                    currentMatrix.set(savedMatrix);
                                    currentMatrix.postScale(scaleRatio, scaleRatio, midPoint.x, midPoint.y);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDistance = spacing(event);
                        // The pinch only starts when the fingers are more than 10 px apart, which
                        // also keeps oldDistance, the divisor of scaleRatio, away from zero.
                        if (oldDistance > 10f) {
                            savedMatrix.set(currentMatrix);
                            calculateMidPoint(midPoint, event);
                            touchMode = 2;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // On lift, the tracked size grows by the last ratio; if it falls under the
                    // minimum, the image is scaled up around the pinch midpoint to that minimum.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        if (scaled) {
                            currentWidth = currentWidth * scaleRatio;
                            currentHeight = currentHeight * scaleRatio;
                            if (currentWidth < minWidth || currentHeight < minHeight) {
                                currentMatrix.postScale(minWidth / currentWidth, minHeight / currentHeight, midPoint.x, midPoint.y);
                                currentWidth = minWidth;
                                currentHeight = minHeight;
                            }
                        }
                        scaled = false;
                        break;
                }
                // The matrix is applied on every event; returning true consumes the event, so MOVE
                // and UP events keep arriving.
                view.setImageMatrix(currentMatrix);
                return true;
            }

            // Euclidean distance between the first two pointers; it needs at least two pointers
            // down.
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // Writes the point halfway between the first two pointers into point, avoiding a new
            // allocation.
            private void calculateMidPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (clipBitmap != null) {
            clipBitmap.recycle();
        }
        super.onDestroy();
    }

}
