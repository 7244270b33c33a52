package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's BaiduMap, the controller of a {@link MapView}. It keeps the
 * centre and zoom and the user's location; no tiles are drawn. A map starts centred on
 * Tiananmen, Beijing (39.915, 116.404) at zoom 12. Status changes made in code are reported to
 * the OnMapStatusChangeListener (start, change, finish) on the main looper once they are done, as
 * after the real map's animation; a drag on the view reports them as it goes.
 */
public class BaiduMap {

    static final LatLng DEFAULT_CENTER = new LatLng(39.915, 116.404);

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng target = DEFAULT_CENTER;
    private float zoom = 12;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener listener;
    private boolean destroyed;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Whether the view draws the user's location. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        mapView.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    MapStatus status = status();
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** The status now, its bound worked out from the view's size at this zoom. */
    MapStatus status() {
        double lngHalf = mapView.getWidth() / 2.0 * degreesPerPixel();
        double latHalf = mapView.getHeight() / 2.0 * degreesPerPixel()
                * Math.cos(Math.toRadians(target.latitude));
        LatLngBounds bound = new LatLngBounds(
                new LatLng(target.latitude + latHalf, target.longitude + lngHalf),
                new LatLng(target.latitude - latHalf, target.longitude - lngHalf));
        return new MapStatus(target, zoom, bound);
    }

    /** Degrees of longitude per pixel: 256-pixel tiles, doubling with each zoom level. */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    LatLng getTarget() {
        return target;
    }

    MyLocationData getMyLocationData() {
        return myLocationEnabled ? myLocationData : null;
    }

    /** A drag began on the view. */
    void dragStart() {
        if (listener != null && !destroyed) {
            listener.onMapStatusChangeStart(status());
        }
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
            listener.onMapStatusChange(status());
        }
    }

    /** The drag ended. */
    void dragEnd() {
        if (listener != null && !destroyed) {
            listener.onMapStatusChangeFinish(status());
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
