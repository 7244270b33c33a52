/*
 * Posts a signed invoice-list query through a Volley queue and reports the outcome to a
 * ResponseCallback, identified by mThreadName and mThreadFlag. run() first signals onStart, then
 * builds the JSON body from InvoiceListRequestBean, logs the call and enqueues a
 * JsonObjectRequest. Volley later calls either listener, which parses the reply into InvoiceListR
 * and checks its code, or errorListener for transport failures. Both paths hand failures to
 * ResponseDispatcher.
 */
package com.valvitec.redshop.shops.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

/**
 * 获取发票列表
 */
public class InvoiceListRequest {
    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback = null;
    private InvoiceListRequestBean tReqestB = null;
    private RequestQueue tQueue = null;

    public InvoiceListRequest(RequestQueue queue, ResponseCallback callback,
                            InvoiceListRequestBean reqestBean, String threadName, int threadFlag) {
        // new String throws NullPointerException on a null threadName, so a request without a name
        // fails at construction.
        mThreadName = new String(threadName);
        mThreadFlag = threadFlag;
        mCallback = callback;
        tReqestB = reqestBean;
        tQueue = queue;
    }

    /**
     * The JSON object is turned back into text and parsed by Gson, so only fields declared in
     * InvoiceListR reach the callback.
     */
    Listener<JSONObject> listener = new Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            InvoiceListR baseResponse;
            Gson gson = new Gson();
            baseResponse = gson.fromJson(response.toString(),InvoiceListR.class);
            // Code 0 passes the whole parsed reply on, and any other code goes to dispatchFailure
            // with the server's code and message.
            if (baseResponse.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, baseResponse);
            } else {
                ResponseDispatcher
                        .dispatchFailure(mCallback, mThreadName, mThreadFlag,
                                baseResponse.getCode(),
                                baseResponse.getMsg());
            }
        }
    };
    /**
     * Gets Volley-level failures such as timeouts and HTTP errors, which never reach listener.
     */
    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(
                    mCallback, mThreadName, mThreadFlag, error);
        }
    };

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            // The log line below calls getParamsHashMap again, so the body and the logged text
            // each come from their own signed map.
            String params = tReqestB.getJsonBody(tReqestB
                    .getParamsHashMap());
            AppLog.log("http://shopapi.example/mime/invoicelist?"
                    + tReqestB
                    .getStringParam(tReqestB.getParamsHashMap()));
            JsonObjectRequest stringRequest = new JsonObjectRequest(
                    Method.POST, "http://shopapi.example/mime/invoicelist", params, listener,
                    errorListener) {

            };
            stringRequest.setTag(mThreadName);
            stringRequest.setShouldCache(false);
            // Sets a 20000 ms timeout with one retry and multiplier 1.0. The retry's timeout grows
            // to 20000 + 20000 × 1.0 = 40000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            tQueue.add(stringRequest);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName,
                    mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }

    }

}
