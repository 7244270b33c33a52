/*
 * Places a payment order by posting the PayOrderRequestBean parameters as JSON through Volley.
 * Callers construct the request and call run, which signals onStart and queues the POST. A reply
 * with code 0 goes to onSuccess as a PayOrderR. A non-zero code is passed to dispatchFailure with
 * the server's code and msg. A Volley error, or an exception while building the body or URL, also
 * ends in dispatchFailure.
 */
package com.valvitec.redshop.wallet.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

public class PayOrderRequest {
    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private PayOrderRequestBean tReqestB;
    private RequestQueue tQueue;

    public PayOrderRequest(RequestQueue tQueue,
                           ResponseCallback callback,
                           PayOrderRequestBean tReqestBean,
                           String threadName,
                           int threadFlag
    ) {
        // A null threadName throws here. The same name later tags the request and identifies every
        // callback.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = tReqestBean;
        this.tQueue = tQueue;
    }

    public void run() {
        // Called before the try block, so onStart is reported even when building the request
        // fails.
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String postBody = this.tReqestB.getJsonBody(this.tReqestB
                    .getParamsHashMap());
            String url = "http://api.example/payorder/payorder";
            // The parameter map is built a second time for this log line rather than reused from
            // the body, so the bean's getParamsHashMap runs twice per run.
            AppLog.log(url + "?"
                    + this.tReqestB.getStringParam(this.tReqestB.getParamsHashMap())
            );
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.POST, url, postBody, listener,
                    errorListener) {};
            jsonRequest.setTag(this.mThreadName); // 设置tag
            jsonRequest.setShouldCache(false); // 设置缓存

            // 20 s timeout with zero retries, so a timed-out payment request is sent only once and
            // then reported through errorListener.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
            this.tQueue.add(jsonRequest);
        } catch (Exception ex) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag,
                    ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // A parse exception from Gson here is not caught by run's try block, because this runs
            // later on Volley's response delivery.
            String sJsonData = response.toString();
            PayOrderR tResponse = new Gson().fromJson(sJsonData,
                    PayOrderR.class);
            if (tResponse.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tResponse);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag,
                        tResponse.getCode(), tResponse.getMsg());
            }
        }
    };

    // 错误处理
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };
}
