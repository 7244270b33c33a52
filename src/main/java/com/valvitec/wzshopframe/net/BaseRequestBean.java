package com.valvitec.wzshopframe.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvitec.wzshopframe.data.DataManager;
import com.valvitec.wzshopframe.encrypt.EncryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Parameters of one request of the older chain. A subclass builds its map in
 * {@link #getParamsHashMap()}: {@link #createBaseParamsHashMap()}, then its own fields, then
 * "signature" from {@link #computeSigInfo}. The request sends the map as a JSON body
 * ({@link #getJsonBody}) and logs it as a query string ({@link #getStringParam}).
 * <p>
 * Base parameters: "token" (the signed-in user's token kept by {@link DataManager}, "" when
 * signed out) and "timestamp" (seconds since the epoch).
 * <p>
 * Signature rule: the entries whose value is not empty, "signature" left out, sorted by key,
 * written as key=value and joined with '&amp;'; the signature is the MD5 of that text in
 * lower-case hex ({@link EncryptUtil#encrypt}). No secret key is mixed in.
 */
public abstract class BaseRequestBean {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGNATURE = "signature";

    /** The complete parameters of the request, signature included. */
    public abstract HashMap<String, String> getParamsHashMap();

    /** The filter applied to the parameters before sending; null sends them all. */
    public RequestFilter fillter() {
        return null;
    }

    protected HashMap<String, String> createBaseParamsHashMap() {
        HashMap<String, String> params = new HashMap<>();
        String token = DataManager.getInstance().getToken();
        params.put(KEY_TOKEN, token == null ? "" : token);
        params.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    protected SigInfo computeSigInfo(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (KEY_SIGNATURE.equals(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return new SigInfo(EncryptUtil.encrypt(content.toString()));
    }

    /** The parameters as a JSON object text; entries with a null value are left out. */
    public String getJsonBody(Map<String, String> params) {
        return new Gson().toJson(filter(params));
    }

    /** The parameters as a URL query string (key=value&amp;..., sorted, URL-encoded), for logs. */
    public String getStringParam(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(filter(params)).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    private Map<String, String> filter(Map<String, String> params) {
        RequestFilter filter = fillter();
        return filter == null ? params : filter.apply(params);
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The result of {@link #computeSigInfo}. */
    public static class SigInfo {

        private final String signature;

        public SigInfo(String signature) {
            this.signature = signature;
        }

        public String getSignature() {
            return signature;
        }
    }
}
