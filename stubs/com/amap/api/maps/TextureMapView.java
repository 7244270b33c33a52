package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the AMap 3D map SDK's TextureMapView. The real map renderer (native code and
 * AMap's tile servers) is not rebuilt: this is a plain View with a flat background whose
 * {@link AMap} keeps the camera, and a finger drag moves the map's centre. The lifecycle calls
 * keep nothing but the end: after onDestroy the map reports no more camera changes.
 */
public class TextureMapView extends View {

    private final AMap map = new AMap(this);
    private float lastX;
    private float lastY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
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
