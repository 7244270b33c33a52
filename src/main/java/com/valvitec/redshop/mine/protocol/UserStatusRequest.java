/*
 * Asks the isshopforb endpoint for the user's status and reports the parsed UserStatusR through a
 * ResponseCallback. run() fires onStart, turns the PublicRequestBean's parameters into a JSON body
 * and queues a POST JsonObjectRequest on the supplied Volley RequestQueue. A reply with code 0
 * reaches onSuccess, and any other code goes to ResponseDispatcher. Network errors, and exceptions
 * thrown while building the request, also end in ResponseDispatcher, so the callback hears of
 * every outcome through onSuccess or dispatchFailure.
 */
package com.valvitec.redshop.mine.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;

import org.json.JSONObject;

public class UserStatusRequest{

    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;

    private PublicRequestBean tReqestB;

    private RequestQueue tQueue;

    public UserStatusRequest(RequestQueue queue,
                            ResponseCallback callback, PublicRequestBean reqestB,
                            String threadName, int threadFlag){
        this.tQueue = queue;
        // threadName must not be null; it is also the tag on the queued request.
        mThreadName = new String(threadName);
        mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = reqestB;
    }

    Listener<JSONObject> listener = new Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            UserStatusR tRes = new Gson().fromJson(response.toString(), UserStatusR.class);
            if (tRes.getCode() == 0) {
                // 业务代码
                mCallback.onSuccess(mThreadName, mThreadFlag, tRes);
            } else {
                // 通用错误代码
                if (ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tRes.getCode(), tRes.getMsg())) {
                }
            }
        }
    };

    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            //通用错误处理
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };

    public void run() {
        // Unlike the upload request, onStart fires here when the request is run, not in the
        // constructor.
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String jsonString = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            // Debug log only: the parameters are shown as a query string, but that URL is never
            // requested.
            AppLog.d("http://shop-api.example/mime/isshopforb?"+tReqestB.getStringParam(tReqestB.getParamsHashMap()));
            // The parameters go as a JSON body.
            JsonObjectRequest tRequest = new JsonObjectRequest(Method.POST,"http://shop-api.example/mime/isshopforb",
                    jsonString, listener, errorListener) {
            };
            // Tagging with the thread name lets RequestQueue.cancelAll with the same name drop
            // this request.
            tRequest.setTag(mThreadName);
            tRequest.setShouldCache(false);
            // A 20000 ms timeout, one retry and a backoff multiplier of 1: the retry waits 20000 +
            // 20000 × 1 = 40000 ms.
            tRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
            tQueue.add(tRequest);
        } catch (Exception e) {
            // Any exception while building or queuing the request becomes ERROR_REQUEST with no
            // message, after onStart has already fired.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST,null);
        }
    }
}
