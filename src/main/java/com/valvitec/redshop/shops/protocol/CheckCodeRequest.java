/*
 * Posts a mobile number and SMS code to the server for checking and reports whether the server
 * accepts them. The constructor stores the queue, callback, bean, thread name and flag. run()
 * signals the start, builds a signed JSON POST and queues it on Volley. Replies are parsed as a
 * plain BaseResponse, because only the result code and message matter. The thread name and flag go
 * back unchanged with each callback.
 */
package com.valvitec.redshop.shops.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: CheckCodeRequest
 * Description:验证短信验证码的接口
 */
public class CheckCodeRequest {
    private CheckCodeRequestBean tReqestB;
    private RequestQueue tQueue;
    private ResponseCallback mCallback;
    private String mThreadName;
    private int mThreadFlag;

    public CheckCodeRequest(RequestQueue tQueue, ResponseCallback tCallback, CheckCodeRequestBean tReqestB, String threadName, int requestFlag) {
        // A new String copy of the name is kept; a null name throws NullPointerException here.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = requestFlag;
        this.mCallback = tCallback;
        this.tReqestB = tReqestB;
        this.tQueue = tQueue;
    }
    public void run() {
        // onStart comes before the try, so a start is reported even if building the request then
        // fails.
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String tRequestContent = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            // parameters are not logged: they carry the SMS code
            String logUrl = "http://shop-api.example/sendmsg/check";
            // Only the bare endpoint is logged.
            AppLog.log(logUrl);
            JsonObjectRequest tJsonObjectRequest = new JsonObjectRequest(Method.POST,"http://shop-api.example/sendmsg/check", tRequestContent, listener, errorListener) {
            };
            // The tag equals the thread name, so the queue's cancelAll with that name removes this
            // request.
            tJsonObjectRequest.setTag(mThreadName);
            tJsonObjectRequest.setShouldCache(false);
            // One retry after a 20000 ms timeout. With multiplier 1.0, Volley adds the full
            // timeout again, so the retry gets 40000 ms.
            tJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            tQueue.add(tJsonObjectRequest);
        } catch (Exception e) {
            // An exception while preparing the body or request becomes ERROR_REQUEST with a null
            // message and is not rethrown.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }
    /**
     * These listeners are initialized before the constructor body runs, so run() never passes null
     * listeners to the request.
     */
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Gson tGson = new Gson();
            BaseResponse tResponse = tGson.fromJson(response.toString(), BaseResponse.class);
            // Code 0 means the code was accepted and the BaseResponse goes to onSuccess. Any other
            // code is passed on with the server's msg.
            if (tResponse.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tResponse);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tResponse.getCode(), tResponse.getMsg());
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
