package com.valvitec.wzshopframe.net;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which parameters of a request go on the wire. A bean returns one from
 * {@link BaseRequestBean#fillter()}; {@link BaseRequestBean#getJsonBody} and
 * {@link BaseRequestBean#getStringParam} apply it.
 * <p>
 * skipEmpty drops the entries whose value is null or empty; includeKeys, when not empty, keeps only
 * the listed keys; excludeKeys drops the listed keys. Both lists are comma-separated key names.
 */
public class RequestFilter {

    private final boolean skipEmpty;
    private final List<String> includeKeys;
    private final List<String> excludeKeys;

    public RequestFilter(boolean skipEmpty, String includeKeys, String excludeKeys) {
        this.skipEmpty = skipEmpty;
        this.includeKeys = split(includeKeys);
        this.excludeKeys = split(excludeKeys);
    }

    /** Returns a filtered copy of params; params itself is left as it is. */
    public HashMap<String, String> apply(Map<String, String> params) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            if (skipEmpty && TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (!includeKeys.isEmpty() && !includeKeys.contains(key)) {
                continue;
            }
            if (excludeKeys.contains(key)) {
                continue;
            }
            result.put(key, entry.getValue());
        }
        return result;
    }

    private static List<String> split(String keys) {
        if (TextUtils.isEmpty(keys)) {
            return Arrays.asList();
        }
        return Arrays.asList(keys.split("\\s*,\\s*"));
    }
}
