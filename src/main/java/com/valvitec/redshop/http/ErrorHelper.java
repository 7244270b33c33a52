package com.valvitec.redshop.http;

import android.content.Context;
import android.text.TextUtils;

import com.valvitec.redshop.utils.DDToast;

/**
 * Turns a failed request into a toast. id is the one HttpRequestUtils gives the callback: its
 * ERROR_* codes get a fixed text, anything else shows the given message, or the code when the
 * message is empty.
 */
public class ErrorHelper {

    public static void getMessage(int id, String message, Context context) {
        String text;
        if (id == HttpRequestUtils.ERROR_NETWORK) {
            text = "网络连接失败，请检查网络";
        } else if (id == HttpRequestUtils.ERROR_PARSE) {
            text = "数据解析失败";
        } else if (!TextUtils.isEmpty(message)) {
            text = message;
        } else {
            text = "请求失败(" + id + ")";
        }
        DDToast.makeText(context, text);
    }
}
