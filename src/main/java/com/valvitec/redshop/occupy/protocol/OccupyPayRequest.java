/*
 * Starts a payment by posting a signed OccupyPayRequestBean, whose only own field is type, to the
 * pay endpoint, and hands the resulting OccupyPayR to a ResponseCallback. run() fires onStart,
 * builds the body and queues a Volley POST, after which the reply goes to onSuccess on code 0 or
 * through ResponseDispatcher otherwise.
 */
package com.valvitec.redshop.occupy.protocol;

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

/**
 * 占位-请求支付
 */
public class OccupyPayRequest {
    private OccupyPayRequestBean tReqestB;
    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private RequestQueue tQueue;

    public OccupyPayRequest(RequestQueue tQueue, ResponseCallback responseCallback, OccupyPayRequestBean tReqestB, String threadName, int threadFlag) {
        mThreadName = new String(threadName);
        mThreadFlag = threadFlag;
        this.mCallback = responseCallback;
        this.tReqestB = tReqestB;
        this.tQueue = tQueue;
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            // Only code 0 reaches onSuccess with the parsed OccupyPayR; any other code goes to the
            // dispatcher with the server's code and message.
            OccupyPayR t_response = new Gson().fromJson(response.toString(), OccupyPayR.class);
            if (t_response.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, t_response);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, t_response.getCode(), t_response.getMsg());
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };

    // 执行请求
    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String t_jsonBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            // The logged URL is a query-string rendering of the same parameters; it is not the
            // address that is requested.
            String url = "http://shop.example/agentka/pay?" + tReqestB.getStringParam(tReqestB.getParamsHashMap());
            AppLog.log(url);
            // 1 为 POST 请求
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.POST, "http://shop.example/agentka/pay", t_jsonBody, listener, errorListener) {
            };
            jsonRequest.setTag(mThreadName);
            jsonRequest.setShouldCache(false);
            // Zero retries here, unlike the other requests, so Volley sends the pay POST once and
            // a 20000 ms timeout goes straight to the error listener instead of resending.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
            tQueue.add(jsonRequest);
        } catch (Exception e) {
            // ERROR_REQUEST with a null message marks a failure that happened before the request
            // was queued.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }

    }

}
