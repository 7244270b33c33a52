/*
 * Fetches the detail of one sent red packet. run() signs the bean's send_redid into a JSON body,
 * posts it to the detail endpoint through the shared queue and returns without waiting. Volley
 * later calls listener, which turns the JSON into a ShopSendRedDetailR and passes it to onSuccess
 * when code is 0, or hands code and msg to ResponseDispatcher otherwise. errorListener covers
 * transport failures. onStart comes first, before any success or failure.
 */
package com.valvitec.redshop.shops.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

public class ShopSendRedDetailRequest {

    private String mThreadName;

    private int mThreadFlag;

    private ResponseCallback mCallback;

    private RequestQueue tQueue;

    private ShopSendRedDetailRequestBean tReqestB;

    public ShopSendRedDetailRequest(RequestQueue publicRequestQueue, ResponseCallback callback, ShopSendRedDetailRequestBean requestB, String threadName, int iThreadFlag) {
        mThreadName = new String(threadName);
        mThreadFlag = iThreadFlag;
        mCallback = callback;
        tReqestB = requestB;
        tQueue = publicRequestQueue;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // The body is built inside the try, so a failure in signing or JSON conversion becomes
            // an ERROR_REQUEST failure rather than an exception thrown to the caller.
            String tBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());

            String url = "http://app.example/mime/shopsendreddetail";

            AppLog.log(url + "?" + tReqestB.getStringParam(tReqestB.getParamsHashMap()));

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, tBody, listener, errorListener) {

            };
            // Tagged with the thread name, so cancelling that tag on the queue drops this request.
            req.setTag(mThreadName);
            // The reply is never stored in Volley's cache, so each call reaches the server.
            req.setShouldCache(false);

            req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            tQueue.add(req);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            ShopSendRedDetailR tBody = new Gson().fromJson(response.toString(), ShopSendRedDetailR.class);
            if (tBody.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tBody);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tBody.getCode(), tBody.getMsg());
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
