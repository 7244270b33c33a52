package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK's GeoCoder. Baidu's address servers are not rebuilt: a
 * reverse geocode answers, on the main looper as the real one does, with an address that names
 * the point's coordinates (for example "北纬39.91500° 东经116.40400°"), a place of that name at
 * the point, and an empty city and district (there is no map data to find them in).
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false if the option has no point. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        if (point == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(describe(point));
                }
            }
        });
        return true;
    }

    /** Ends the search: answers not yet delivered are dropped and none comes after. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static ReverseGeoCodeResult describe(LatLng point) {
        String name = String.format(Locale.US, "%s%.5f° %s%.5f°",
                point.latitude >= 0 ? "北纬" : "南纬", Math.abs(point.latitude),
                point.longitude >= 0 ? "东经" : "西经", Math.abs(point.longitude));
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = "";
        detail.district = "";
        PoiInfo place = new PoiInfo();
        place.name = name;
        return new ReverseGeoCodeResult(name, detail, Collections.singletonList(place));
    }
}
