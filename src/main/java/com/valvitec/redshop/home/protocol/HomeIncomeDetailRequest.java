/*
 * Posts the income-detail query through a Volley RequestQueue and reports on a ResponseCallback
 * tagged with the thread name and flag. run signals onStart, builds the signed JSON body from
 * HomeIncomeDetailListRequestBean and queues a non-cached POST, returning before any reply.
 * Replies become HomeIncomeDetailListR; code 0 reaches onSuccess, while other codes and Volley
 * errors go through ResponseDispatcher.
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

public class HomeIncomeDetailRequest {


    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private HomeIncomeDetailListRequestBean tReqestB;
    private RequestQueue tQueue;


    public HomeIncomeDetailRequest(RequestQueue requestQueue, ResponseCallback callback, HomeIncomeDetailListRequestBean bean, String threadName, int threadFlag) {
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = bean;
        this.tQueue = requestQueue;
    }

    public void run() {
        // Called before the try, so an exception from onStart reaches the caller of run instead of
        // the failure path.
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String jsonRequest = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            // This query-string form only feeds the debug log; the request itself carries the
            // parameters as a JSON body.
            StringBuffer sbStr = new StringBuffer("https://api.example/bincome/getincomedetails?").append(tReqestB.getStringParam(tReqestB.getParamsHashMap()));
            AppLog.debug(sbStr.toString());

            // Tagging with the thread name lets the queue cancel this caller's requests with
            // cancelAll; the retry policy gives 20000 ms, then one retry at 40000 ms.
            JsonObjectRequest requestJson = new JsonObjectRequest(Method.POST, "https://api.example/bincome/getincomedetails", jsonRequest, listener, errorListener){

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
            // Gson matches JSON keys to field names, so a renamed field in HomeIncomeDetailListR
            // silently stays empty.
            HomeIncomeDetailListR tRespone = gson.fromJson(response.toString(), HomeIncomeDetailListR.class);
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
