/*
 * Fetches the shop's record list: run posts the signed body built from RedRecordRequestBean to a
 * Volley RequestQueue, and the two listener fields turn the outcome into ResponseCallback calls
 * tagged with mThreadName and mThreadFlag. The caller gets onStart at once, then onSuccess with a
 * RedRecordListR when the reply code is 0, or a failure via ResponseDispatcher for other codes,
 * Volley errors or exceptions while building the request.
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
 *
 * 获取商家红包列表的记录
 *
 ************************************************/

public class RedRecordListRequest {


    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private RedRecordRequestBean tReqestB;
    private RequestQueue tQueue;


    public RedRecordListRequest(RequestQueue requestQueue, ResponseCallback callback, RedRecordRequestBean bean, String threadName, int threadFlag) {
        // threadName must not be null, or the String copy constructor throws NullPointerException.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = bean;
        this.tQueue = requestQueue;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // Any exception from building the map, signature or body skips queueing and lands in
            // the catch below.
            String jsonRequest = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            StringBuffer sbStr = new StringBuffer("https://api.example/bshopwallet/getagentwallethomedata?").append(tReqestB.getStringParam(tReqestB.getParamsHashMap()));
            AppLog.debug(sbStr.toString());

            // With the policy set below, the first attempt times out after 20000 ms and the single
            // retry after 40000 ms, since Volley adds timeout times the 1.0 multiplier.
            JsonObjectRequest requestJson = new JsonObjectRequest(Method.POST, "https://api.example/bshopwallet/getagentwallethomedata", jsonRequest, listener, errorListener){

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

            // Sent with ERROR_REQUEST and no message, since no server reply exists yet.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {

            Gson gson = new Gson();
            RedRecordListR tRespone = gson.fromJson(response.toString(), RedRecordListR.class);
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
