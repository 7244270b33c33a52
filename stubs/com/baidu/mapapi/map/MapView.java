package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView. The real map renderer (native code and Baidu's tile
 * servers) is not rebuilt: this is a plain View with a flat background that draws the user's
 * location as a dot when its {@link BaiduMap} has one, and turns a finger drag into a move of the
 * map's centre. After onDestroy the map reports no more status changes.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint locationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
        locationPaint.setColor(0xFF3385FF);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyLocationData location = map.getMyLocationData();
        if (location == null) {
            return;
        }
        LatLng centre = map.getTarget();
        double perPixel = map.degreesPerPixel();
        float x = (float) (getWidth() / 2.0 + (location.longitude - centre.longitude) / perPixel);
        float y = (float) (getHeight() / 2.0 - (location.latitude - centre.latitude)
                / (perPixel * Math.cos(Math.toRadians(centre.latitude))));
        canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, locationPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.dragStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                map.dragBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.dragEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
