package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch. AMap's address servers are not rebuilt: a
 * reverse geocode answers, on the main looper as the real one does, with result code 1000 and an
 * address that names the point's coordinates (for example "北纬30.27415° 东经120.15515°") as its
 * one-line address and its street, and an empty province, city, district and township (there is no
 * map data to find them in).
 */
public class GeocodeSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, describe(query.getPoint())),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress describe(LatLonPoint point) {
        String name = String.format(Locale.US, "%s%.5f° %s%.5f°",
                point.getLatitude() >= 0 ? "北纬" : "南纬", Math.abs(point.getLatitude()),
                point.getLongitude() >= 0 ? "东经" : "西经", Math.abs(point.getLongitude()));
        return new RegeocodeAddress(name, "", "", "", "", new StreetNumber(name, ""));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
