package com.valvitec.wzshopframe.net.upload;

import android.content.Context;
import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends files and text fields as one multipart/form-data POST. {@link #upload} blocks, so the
 * requests call it on their own thread; the reply (a JSON object) or the error goes to the Volley
 * listeners on the main thread, as a Volley request would deliver it.
 */
public class MultipartUploader {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler;
    private final Response.Listener<JSONObject> listener;
    private final Response.ErrorListener errorListener;

    public MultipartUploader(Context context, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * @param files  form field name to local file path
     * @param url    the address to post to
     * @param params text fields; null values are not sent
     */
    public void upload(Map<String, String> files, String url, Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                File file = new File(entry.getValue());
                if (!file.isFile()) {
                    // no picture (a delete sends only its fields)
                    continue;
                }
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(getContentType(file)), file));
            }
        }
        AppLog.log("upload " + url + " files=" + files);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(body.build()).build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            byte[] data = response.body() == null ? new byte[0] : response.body().bytes();
            NetworkResponse networkResponse = new NetworkResponse(response.code(), data,
                    new HashMap<String, String>(), false);
            if (!response.isSuccessful()) {
                deliverError(new ServerError(networkResponse));
                return;
            }
            try {
                deliverResponse(new JSONObject(new String(data, "UTF-8")));
            } catch (JSONException e) {
                deliverError(new ParseError(networkResponse));
            }
        } catch (SocketTimeoutException e) {
            deliverError(new TimeoutError());
        } catch (IOException e) {
            deliverError(new NoConnectionError(e));
        }
    }

    /** The content type a file is sent with. */
    protected String getContentType(File file) {
        return "application/octet-stream";
    }

    private void deliverResponse(final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(response);
            }
        });
    }

    private void deliverError(final VolleyError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                errorListener.onErrorResponse(error);
            }
        });
    }
}
