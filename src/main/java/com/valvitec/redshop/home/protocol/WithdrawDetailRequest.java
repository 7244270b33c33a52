/*
 * Loads the withdrawal home page: run posts the signed body from WithdrawDetailtRequestBean
 * through Volley, and the listener fields translate the reply into ResponseCallback calls
 * identified by mThreadName and mThreadFlag. onStart fires first; onSuccess follows with a
 * WithdrawDetailR only when its code is 0, while other codes, Volley errors and exceptions while
 * building go to ResponseDispatcher.dispatchFailure.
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

public class WithdrawDetailRequest {


    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private WithdrawDetailtRequestBean tReqestB;
    private RequestQueue tQueue;


    public WithdrawDetailRequest(RequestQueue requestQueue, ResponseCallback callback, WithdrawDetailtRequestBean bean, String threadName, int threadFlag) {
        // A null threadName throws NullPointerException here.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = bean;
        this.tQueue = requestQueue;
    }

    public void run() {
        // onStart sits outside the try, so if it throws, no failure callback is sent.
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String jsonRequest = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            // Built only for the debug log; the request posts the same parameters as JSON rather
            // than in the query string.
            StringBuffer sbStr = new StringBuffer("https://api.example/bcashagent/getcashhomepage?").append(tReqestB.getStringParam(tReqestB.getParamsHashMap()));
            AppLog.debug(sbStr.toString());

            // The empty anonymous subclass adds no overrides; with the policy below the first
            // attempt times out at 20000 ms and the one retry at 40000 ms.
            JsonObjectRequest requestJson = new JsonObjectRequest(Method.POST, "https://api.example/bcashagent/getcashhomepage", jsonRequest, listener, errorListener){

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

            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {

            Gson gson = new Gson();
            // Code 0 alone reaches onSuccess; otherwise the server's code and msg are passed on.
            WithdrawDetailR tRespone = gson.fromJson(response.toString(), WithdrawDetailR.class);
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
