package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK's AMap, the controller of a {@link TextureMapView}. It keeps
 * the camera (centre and zoom); no tiles are drawn. A map starts as AMap's does, centred on
 * Tiananmen, Beijing (39.90923, 116.397428) at zoom 10. A camera change made in code is reported
 * to the OnCameraChangeListener (change, then finish) on the main looper once it is done, as after
 * the real map's animation, and then to the change's CancelableCallback; a drag on the view
 * reports changes as it goes and the finish when the finger lifts.
 */
public class AMap {

    static final LatLng DEFAULT_CENTER = new LatLng(39.90923, 116.397428);

    private final TextureMapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = DEFAULT_CENTER;
    private float zoom = 10;
    private boolean myLocationEnabled;
    private OnCameraChangeListener listener;
    private boolean destroyed;

    AMap(TextureMapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Whether the map would show the user's location layer (the stand-in draws none). */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0, 0);
    }

    public void moveCamera(CameraUpdate update) {
        change(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        change(update, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        change(update, callback);
    }

    private void change(CameraUpdate update, final CancelableCallback callback) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        mapView.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (listener != null) {
                    CameraPosition position = getCameraPosition();
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /** Degrees of longitude per pixel: 256-pixel tiles, doubling with each zoom level. */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    LatLng getTarget() {
        return target;
    }

    /** The view was dragged by this many pixels: the centre moves the other way. */
    void dragBy(float dx, float dy) {
        double perPixel = degreesPerPixel();
        double latitude = target.latitude + dy * perPixel * Math.cos(Math.toRadians(target.latitude));
        latitude = Math.max(-85, Math.min(85, latitude));
        double longitude = target.longitude - dx * perPixel;
        longitude = ((longitude + 540) % 360) - 180;
        target = new LatLng(latitude, longitude);
        mapView.invalidate();
        if (listener != null && !destroyed) {
            listener.onCameraChange(getCameraPosition());
        }
    }

    /** The drag ended. */
    void dragEnd() {
        if (listener != null && !destroyed) {
            listener.onCameraChangeFinish(getCameraPosition());
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
