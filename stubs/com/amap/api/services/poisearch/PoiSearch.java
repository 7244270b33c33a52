package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for the AMap search SDK's PoiSearch. AMap's place servers are not rebuilt, so no place
 * can be looked up by name: the answer, on the main looper as the real one comes, with result
 * code 1000, is built from the keyword alone. A keyword that reads as coordinates ("30.27,120.15":
 * latitude, longitude; several separated by ";") gives one place at each point, named by its
 * coordinates, in the query's city; any other keyword finds nothing (an empty list, as the real
 * search answers for a term it can't place).
 */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        for (String part : keyword.split("[;；]")) {
            LatLonPoint point = parsePoint(part.trim());
            if (point == null) {
                // A keyword that is not all coordinates names no place the stand-in can find.
                pois.clear();
                break;
            }
            String name = String.format(Locale.US, "%.5f,%.5f", point.getLatitude(), point.getLongitude());
            PoiItem poi = new PoiItem("pt:" + name, point, name, "");
            poi.setCityName(query.getCity() == null ? "" : query.getCity());
            pois.add(poi);
        }
        return pois;
    }

    /** "latitude,longitude" (a comma or blank between), within range; else null. */
    private static LatLonPoint parsePoint(String text) {
        String[] parts = text.split("[,，\\s]+");
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0]);
            double longitude = Double.parseDouble(parts[1]);
            if (!(Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180)) {
                return null;
            }
            return new LatLonPoint(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A keyword search, optionally of a category, in a city ("" for anywhere).
     */
    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
