/*
 * Sends the type-detail query as one POST through a Volley RequestQueue and reports to a
 * ResponseCallback keyed by thread name and flag. The constructor only stores its inputs; run
 * fires onStart, builds the signed JSON body from GetTypeDetailRequestBean and queues the request,
 * returning before any reply. The listener parses replies into GetTypeDetailR and calls onSuccess
 * only for code 0; other codes, Volley errors and exceptions while building go to
 * ResponseDispatcher.
 */
package com.valvitec.redshop.home.protocol;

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

/************************************************
 * 红包 类型的明细
 *
 ************************************************/

public class GetTypeDetailRequest {

    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private GetTypeDetailRequestBean tReqestB;
    private RequestQueue tQueue;


    public GetTypeDetailRequest(RequestQueue requestQueue, ResponseCallback callback, GetTypeDetailRequestBean bean, String threadName, int threadFlag) {
        // A null threadName throws NullPointerException here, as the String copy constructor reads
        // it.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = bean;
        this.tQueue = requestQueue;
    }

    public void run() {
        // 开始回调
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String jsonRequest = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            StringBuffer sbStr = new StringBuffer("https://api.example/bshopwallet/getshopwalletdetailsdata?").append(tReqestB.getStringParam(tReqestB.getParamsHashMap()));
            AppLog.debug(sbStr.toString());

            // The retry policy below allows 20000 ms and one retry; Volley adds timeout times the
            // 1.0 multiplier, so the retry waits 40000 ms.
            JsonObjectRequest requestJson = new JsonObjectRequest(Method.POST, "https://api.example/bshopwallet/getshopwalletdetailsdata", jsonRequest, listener, errorListener){

            };
            // 用于区分线程
            requestJson.setTag(mThreadName);
            // 不缓存
            requestJson.setShouldCache(false);
            // 设置超时时间
            requestJson.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            // 添加请求 执行网络请求
            tQueue.add(requestJson);

        } catch (Exception e) {

            // onStart has already fired, so the callback sees onStart followed by this failure,
            // with a null message.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {

            Gson gson = new Gson();
            GetTypeDetailR tRespone = gson.fromJson(response.toString(), GetTypeDetailR.class);
            // Only code 0 counts as success; any other code is forwarded with the server's msg.
            if (tRespone.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tRespone);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tRespone.getCode(), tRespone.getMsg());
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
