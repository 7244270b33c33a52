/*
 * Posts the paging parameters of a GetHomeDetailListRequestBean through a shared Volley queue and
 * reports to a ResponseCallback under a thread name and flag. run() reports the start, builds and
 * logs the request, then queues it; a failure while building becomes ERROR_REQUEST with no
 * message. When Volley answers, the listener parses GetHomeDetailListR with Gson, and a code of 0
 * goes to onSuccess while any other code, like a Volley error, goes to ResponseDispatcher.
 */
package com.valvitec.redshop.home.protocol;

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

public class GetHomeDetailListRequest {
    private RequestQueue tQueue;
    private ResponseCallback mCallback;
    private GetHomeDetailListRequestBean tReqestB;
    private String mThreadName;
    private int mThreadFlag;

    public GetHomeDetailListRequest(RequestQueue tQueue, ResponseCallback response,
                              GetHomeDetailListRequestBean tRequestB, String threadName, int flag) {
        // Copying a null thread name throws a NullPointerException, so callers must always pass a
        // name.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = flag;
        this.mCallback = response;
        this.tReqestB = tRequestB;
        this.tQueue = tQueue;
    }

    public void run(){
        // Called before the try, so the callback learns of the start even when building the body
        // fails.
        mCallback.onStart(mThreadName, mThreadFlag);

        try{
            String url = "http://api.example/bmerchant/getrevenuetoday";
            String mRequestBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());

            // This second map is built only for the log line; the body above comes from its own
            // call.
            String sreq = tReqestB.getStringParam(tReqestB.getParamsHashMap());
            AppLog.log(url+"?"+sreq);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url,mRequestBody, listener, errorListener){};
            // The tag is the thread name, so the owner can cancel the request through the queue by
            // that name.
            jsonObjectRequest.setTag(mThreadName);
            jsonObjectRequest.setShouldCache(false);
            // 20000 ms for the first attempt and one retry; Volley grows the timeout by itself
            // times 1.0, giving the retry 40000 ms.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000,1,1.0f);
            jsonObjectRequest.setRetryPolicy(retryPolicy);
            tQueue.add(jsonObjectRequest);
        }catch (Exception e) {

            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag,
                    ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    Listener<JSONObject> listener = new Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            Gson gson = new Gson();
            GetHomeDetailListR tResult = gson.fromJson(response.toString(), GetHomeDetailListR.class);
            // Only code 0 counts as success; any other code is passed on together with the
            // server's message.
            if (tResult.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag,tResult);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag,
                        tResult.getCode(), tResult.getMsg());
            }

        }
    };

    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };
}
