/*
 * Requests the wallet home data: run sends onStart, signs the shared PublicRequestBean parameters
 * into a JSON body and queues a non-cached POST on the given RequestQueue, returning at once.
 * Volley later calls listener or errorListener, which were created with the object; the listener
 * parses RedTypeR and calls onSuccess only for code 0. Other codes, Volley errors and exceptions
 * while building all end in ResponseDispatcher.dispatchFailure with the stored thread name and
 * flag.
 */
package com.valvitec.redshop.home.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

/************************************************
 * 红包类型
 *
 ************************************************/

public class RedTypeRequest {


    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private PublicRequestBean tReqestB;
    private RequestQueue tQueue;


    public RedTypeRequest(RequestQueue requestQueue, ResponseCallback callback, PublicRequestBean bean, String threadName, int threadFlag) {
        // Copying the name throws NullPointerException if threadName is null.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = bean;
        this.tQueue = requestQueue;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // The body takes its parameters solely from PublicRequestBean's map, with no fields of
            // its own.
            String jsonRequest = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            StringBuffer sbStr = new StringBuffer("https://api.example/bshopwallet/getshopwallethomedata?").append(tReqestB.getStringParam(tReqestB.getParamsHashMap()));
            AppLog.debug(sbStr.toString());

            // The same mThreadName becomes the Volley tag below, so RequestQueue.cancelAll with
            // that name drops this request; the retry policy allows 20000 ms, then one retry at
            // 40000 ms.
            JsonObjectRequest requestJson = new JsonObjectRequest(Method.POST, "https://api.example/bshopwallet/getshopwallethomedata", jsonRequest, listener, errorListener){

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

            // The callback has already seen onStart, so it receives this failure with
            // ERROR_REQUEST and a null message.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {

            Gson gson = new Gson();
            RedTypeR tRespone = gson.fromJson(response.toString(), RedTypeR.class);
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
