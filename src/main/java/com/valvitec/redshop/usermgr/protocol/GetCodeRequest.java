/*
 * Requests a verification code for a mobile number with a signed JSON POST and reports the result
 * through a ResponseCallback. Construction stores the queue, callback, parameters and identifying
 * name/flag; the request goes out only when run() is called. run() calls onStart, then the
 * listener parses the reply into GetCodeR, whose validitytime the success callback can read.
 * Non-zero codes, Volley errors and exceptions while building the request all end in
 * ResponseDispatcher.dispatchFailure with the same name and flag.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

public class GetCodeRequest {
    private RequestQueue tQueue = null;
    private ResponseCallback mCallback = null;
    private GetCodeRequestBean tReqestB = null;

    private String mThreadName = "";
    private int mThreadFlag = 0;

    public GetCodeRequest(RequestQueue mQueue, ResponseCallback cb, GetCodeRequestBean parramsb, String ThreadName,
                                int ThreadFlag) {
        // A null name throws NullPointerException here, so no callback fires.
        mThreadName = new String(ThreadName);
        mThreadFlag = ThreadFlag;
        mCallback = cb;
        tReqestB = parramsb;

        tQueue = mQueue;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String tBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            // The map is rebuilt and re-signed for this logged query string, which includes the
            // mobile number and the signature.
            String tParrams = tReqestB.getStringParam(tReqestB.getParamsHashMap());
            String tUrl = "http://shop-api.example/sendmsg/sendforb";
            AppLog.log(tUrl + "?" + tParrams);

            JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Method.POST, tUrl, tBody, listener, errorListener) {
            };

            jsObjectRequest.setTag(mThreadName);
            jsObjectRequest.setShouldCache(false);
            // The first try waits 20000 ms with one retry; the 1.0 multiplier makes the retry wait
            // 40000 ms.
            DefaultRetryPolicy retry = new DefaultRetryPolicy(20000, 1, 1.0f);// 设置超时时间
            jsObjectRequest.setRetryPolicy(retry);
            tQueue.add(jsObjectRequest);
        } catch (Exception e) {
            // Local failures report ERROR_REQUEST with a null message, after onStart has already
            // fired.
            ResponseDispatcher.dispatchFailure(this.mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Listener<JSONObject> listener = new Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Gson gs = new Gson();
            GetCodeR tmp = gs.fromJson(response.toString(), GetCodeR.class);
            // Only code 0 reaches onSuccess; other codes go out with the server's message.
            if (tmp.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tmp);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tmp.getCode(), tmp.getMsg());
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, arg0);
        }
    };
}
