/*
 * Posts the change-password parameters as JSON through a Volley queue and reports back through a
 * ResponseCallback under the given thread name and flag. The constructor only stores its inputs;
 * run() calls onStart, builds the body and enqueues the request. The reply is parsed as a
 * BaseResponse: code 0 goes to onSuccess. Any other code, a Volley error, or an exception while
 * building the request goes to ResponseDispatcher.dispatchFailure.
 */
package com.valvitec.redshop.settings.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;

import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class ChangePwdRequest {

    private RequestQueue tQueue;
    private ResponseCallback mCallback;
    private ChangePwdRequestBean tReqestB;
    private String mThreadName;
    private int mThreadFlag;

    public ChangePwdRequest(RequestQueue queue, ResponseCallback cb, ChangePwdRequestBean bean, String threadName,
                            int threadFlag) {
        tQueue = queue;
        mCallback = cb;
        tReqestB = bean;
        mThreadName = threadName;
        mThreadFlag = threadFlag;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // The body comes from the bean's signed parameter map. An exception here or while
            // creating the request is reported as ERROR_REQUEST with a null message, and nothing
            // is enqueued.
            String tBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            String tUrl = "http://shop-api.example/mime/changepwdforb";
            // 参数含密码，不写入日志
            AppLog.log(tUrl);
            JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Method.POST, tUrl, tBody, listener, errorListener);
            // Tagging with the thread name lets the queue cancel this request by that tag.
            jsObjectRequest.setTag(mThreadName);
            jsObjectRequest.setShouldCache(false);
            // The timeout is 20000 ms with one retry and a backoff multiplier of 1.0, so the retry
            // waits up to 40000 ms (20000 + 20000 × 1.0).
            jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            tQueue.add(jsObjectRequest);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist by the time
     * run() hands them to the request.
     */
    Listener<JSONObject> listener = new Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            BaseResponse tmp = new Gson().fromJson(response.toString(), BaseResponse.class);
            // Only the code decides success, and the parsed BaseResponse itself is passed as the
            // result.
            if (tmp.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tmp);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tmp.getCode(), tmp.getMsg());
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };
}
