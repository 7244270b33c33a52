package com.valvitec.wzshopframe.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valvitec.wzshopframe.log.AppLog;

/**
 * Hands a failed request to its {@link ResponseCallback#onFailure}: either a response whose code is
 * not 0 (code and message from the server) or a Volley error (turned into a code and a readable
 * message, since the screens show the message as it comes).
 */
public class ResponseDispatcher {

    /** Code of a request that could not be built. */
    public static final int ERROR_REQUEST = -10001;
    /** Code of a network error that has no HTTP status (no connection, timeout). */
    public static final int ERROR_NETWORK = -10000;

    /**
     * A failure reported by the server, or by the request itself (code -10001, no message). A
     * missing message becomes a general one, so the screens always have text to show.
     *
     * @return true when the callback handled it
     */
    public static boolean dispatchFailure(ResponseCallback callback, String threadName, int threadFlag,
                                          int errorCode, String errorMsg) {
        AppLog.log(threadName + " failed: " + errorCode + " " + errorMsg);
        if (errorMsg == null) {
            errorMsg = "请求失败";
        }
        return callback.onFailure(threadName, threadFlag, errorCode, errorMsg);
    }

    /**
     * A Volley error: the HTTP status is the code when there was a response, else
     * {@link #ERROR_NETWORK}; the message says what went wrong.
     *
     * @return true when the callback handled it
     */
    public static boolean dispatchFailure(ResponseCallback callback, String threadName, int threadFlag,
                                          VolleyError error) {
        int code = error != null && error.networkResponse != null
                ? error.networkResponse.statusCode : ERROR_NETWORK;
        return dispatchFailure(callback, threadName, threadFlag, code, getErrorMessage(error));
    }

    static String getErrorMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        } else if (error instanceof NoConnectionError) {
            return "网络连接失败，请检查网络";
        } else if (error instanceof AuthFailureError) {
            return "身份验证失败";
        } else if (error instanceof ServerError) {
            return "服务器错误，请稍后重试";
        } else if (error instanceof ParseError) {
            return "数据解析错误";
        }
        return "网络异常，请稍后重试";
    }
}
