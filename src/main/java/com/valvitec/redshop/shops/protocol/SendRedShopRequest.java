/*
 * Posts a red-packet send built from a SendRedUserRequestBean through a Volley queue and reports
 * the result to a ResponseCallback. run() signals onStart, signs the bean's parameters into a JSON
 * body, logs them and enqueues the request without retries. The reply is parsed as a BaseResponse
 * and split on its code, transport errors go through errorListener, and exceptions before queuing
 * become ERROR_REQUEST.
 */
package com.valvitec.redshop.shops.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

public class SendRedShopRequest {
    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback = null;
    private SendRedUserRequestBean tReqestB = null;
    private RequestQueue tQueue = null;

    public SendRedShopRequest(RequestQueue queue, ResponseCallback callback,
                              SendRedUserRequestBean reqestBean, String threadName, int threadFlag) {
        // Fails with NullPointerException at this copy if threadName is null.
        mThreadName = new String(threadName);
        mThreadFlag = threadFlag;
        mCallback = callback;
        tReqestB = reqestBean;
        tQueue = queue;
    }

    /**
     * Converts the JSONObject back to text so Gson can fill a BaseResponse, which keeps only the
     * code and message.
     */
    Listener<JSONObject> listener = new Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            BaseResponse baseResponse;
            Gson gson = new Gson();
            baseResponse = gson.fromJson(response.toString(),BaseResponse.class);
            // Success is code 0 only, and any other code is dispatched as a failure carrying the
            // server's message.
            if (baseResponse.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, baseResponse);
            } else {
                ResponseDispatcher
                        .dispatchFailure(mCallback, mThreadName, mThreadFlag,
                                baseResponse.getCode(),
                                baseResponse.getMsg());
            }
        }
    };
    /**
     * Handles Volley-side failures such as timeouts or error statuses, which never reach listener.
     */
    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(
                    mCallback, mThreadName, mThreadFlag, error);
        }
    };

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // Both the body and the log text call getParamsHashMap, so the parameters are built
            // and signed twice.
            String params = tReqestB.getJsonBody(tReqestB
                    .getParamsHashMap());
            AppLog.log("http://shopapi.example/gradvipuser/gradpullnewuserforshops?"
                    + tReqestB
                    .getStringParam(tReqestB.getParamsHashMap()));
            JsonObjectRequest stringRequest = new JsonObjectRequest(
                    Method.POST, "http://shopapi.example/gradvipuser/gradpullnewuserforshops", params, listener,
                    errorListener) {

            };
            // Tagged with mThreadName so the owner can cancel it with RequestQueue.cancelAll.
            stringRequest.setTag(mThreadName);
            // Turns off Volley's cache so every call reaches the server.
            stringRequest.setShouldCache(false);
            // No retry: after one 20000 ms timeout the failure goes straight to errorListener and
            // nothing is re-posted.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            tQueue.add(stringRequest);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName,
                    mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }

    }

}
