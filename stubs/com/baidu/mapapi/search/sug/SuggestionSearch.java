package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK's SuggestionSearch. Baidu's place servers are not rebuilt, so
 * no place can be looked up by name: the answer, on the main looper as the real one comes, is
 * built from the keyword alone. A keyword that reads as coordinates ("39.9,116.4": latitude,
 * longitude) gives a located suggestion at that point (with a uid), named by its coordinates; any
 * other keyword gives a suggestion of the keyword in the option's city without a location (no uid
 * or point, as the real SDK returns for a term it can't place). A blank keyword gives
 * RESULT_NOT_FOUND and no suggestions.
 */
public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = suggest(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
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

    private static SuggestionResult suggest(SuggestionSearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        if (keyword.isEmpty()) {
            SuggestionResult empty = new SuggestionResult(list);
            empty.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return empty;
        }
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.city = option.city == null ? "" : option.city;
        info.district = "";
        LatLng point = parsePoint(keyword);
        if (point != null) {
            info.key = String.format(Locale.US, "%.5f,%.5f", point.latitude, point.longitude);
            info.uid = "pt:" + info.key;
            info.pt = point;
        } else {
            info.key = keyword;
        }
        list.add(info);
        return new SuggestionResult(list);
    }

    /** "latitude,longitude" (a comma or blank between), within range; else null. */
    private static LatLng parsePoint(String keyword) {
        String[] parts = keyword.split("[,，\\s]+");
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0]);
            double longitude = Double.parseDouble(parts[1]);
            if (!(Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180)) {
                return null;
            }
            return new LatLng(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
