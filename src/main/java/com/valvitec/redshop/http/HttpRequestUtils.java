package com.valvitec.redshop.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.http.formatter.JSONFormatter;
import com.valvitec.redshop.interceptor.TokenInterceptor;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts requests of the newer screens with OkHttp and hands the result to a FastCallback on the
 * main thread.
 * <p>
 * Parameters go as a form (application/x-www-form-urlencoded; multipart for requestFile), each
 * value as its String.valueOf; null values are left out. A logged-in user's token goes in the
 * "token" header. The body of a 2xx response is parsed with Gson into the callback's type
 * argument and passed to onResponse with the HTTP status as id. Otherwise onError gets
 * {@link #ERROR_NETWORK} (no connection or a failed read), {@link #ERROR_PARSE} (a body that is not
 * the expected JSON) or the HTTP status. TokenInterceptor watches every response for an expired
 * token and logs the user out.
 */
public class HttpRequestUtils {

    private static final String TAG = "HttpRequestUtils";

    /** onError id when the request could not be sent or the response not read. */
    public static final int ERROR_NETWORK = -1;
    /** onError id when the body could not be parsed into the callback's type. */
    public static final int ERROR_PARSE = -2;

    private static HttpRequestUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private OkHttpClient client;

    public static synchronized HttpRequestUtils getInstance() {
        if (instance == null) {
            instance = new HttpRequestUtils();
        }
        return instance;
    }

    private synchronized OkHttpClient getClient(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor(context.getApplicationContext()))
                    .build();
        }
        return client;
    }

    /**
     * Posts params as a form to url.
     */
    public <T> void request(Map<String, Object> params, Context context, String url, FastCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(context, url, body.build(), callback);
    }

    /**
     * Posts params and the file (form field fileKey) as multipart/form-data to url.
     */
    public <T> void requestFile(Map<String, Object> params, Context context, String fileKey, String url, File file,
                                FastCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(type, file));
        execute(context, url, body.build(), callback);
    }

    private <T> void execute(Context context, final String url, RequestBody body, final FastCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(url).post(body);
        String token = MyApplication.getInstance().getUserInfo().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        getClient(context).newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, url + " failed: " + e);
                postError(callback, call, e, ERROR_NETWORK);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final int status = response.code();
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    postError(callback, call, e, ERROR_NETWORK);
                    return;
                } finally {
                    response.close();
                }
                Log.d(TAG, url + " -> " + status + "\n" + JSONFormatter.formatJSON(text));
                if (!response.isSuccessful()) {
                    postError(callback, call, new IOException("HTTP " + status + " " + response.message()), status);
                    return;
                }
                final T result;
                try {
                    result = gson.fromJson(text, callback.getType());
                } catch (RuntimeException e) {
                    postError(callback, call, e, ERROR_PARSE);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            callback.onResponse(result, status);
                        }
                    }
                });
            }
        });
    }

    private void postError(final FastCallback<?> callback, final Call call, final Exception e, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
