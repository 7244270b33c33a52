/*
 * Fetches the bank transfer details held in GetBankcardInfoR. Construction only stores the queue,
 * callback, PublicRequestBean, tag and flag. run() sends onStart and then posts the bean's signed
 * parameters on the queue. Volley passes the reply to listener, where Gson fills GetBankcardInfoR
 * and code 0 means success, or to errorListener. Both failure paths, and any exception in run(),
 * end in ResponseDispatcher.dispatchFailure.
 */
package com.valvitec.redshop.agency.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;

import org.json.JSONObject;

/**
 * 获取银行转账信息
 */
public class GetBankcardInfoRequest {

    private ResponseCallback mCallback;
    private String mThreadName;
    private int mThreadFlag;
    private PublicRequestBean tReqestB;
    private RequestQueue tQueue;
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // A body with code 3 goes to dispatchFailure with 3 and its msg; only 0 counts as
            // success.
            GetBankcardInfoR responseBean = new Gson().fromJson(response.toString(), GetBankcardInfoR.class);
            if (responseBean.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, responseBean);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, responseBean.getCode(), responseBean.getMsg());
            }
        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };

    public GetBankcardInfoRequest(RequestQueue queue, ResponseCallback callback,
                                  PublicRequestBean tBean, String tag, int threadFlag) {
        // new String(tag) rejects null with NullPointerException.
        mThreadName = new String(tag);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = tBean;
        this.tQueue = queue;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // 包体json字符串
            String postBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            //log
            AppLog.log("http://api.example/agent/banktransfer?" + tReqestB.getStringParam(tReqestB.getParamsHashMap()));

            JsonObjectRequest request = new JsonObjectRequest(Method.POST, "http://api.example/agent/banktransfer",
                    postBody, listener, errorListener) {
            };
            // The request is tagged so the queue can cancel it, and it is never cached.
            request.setTag(mThreadName);
            request.setShouldCache(false);
            // At most two attempts: 20000 ms, then 40000 ms once Volley applies the 1.0 backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    20000, 1,
                    1.0F));
            tQueue.add(request);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST,
                    null);
        }
    }
}
