/*
 * Sends a signed withdrawal as a Volley JSON POST and routes the outcome to a ResponseCallback
 * labelled with a thread name and flag. The caller builds the object with a queue, a callback and
 * a filled WithdrawRequestBean, then calls run, which reports onStart, queues the request and
 * returns at once. The reply is parsed into a BaseResponse, and code 0 goes to onSuccess. Any
 * other code, a network error, or an exception while building the request goes through
 * ResponseDispatcher.dispatchFailure.
 */
package com.valvitec.redshop.wallet.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;

import org.json.JSONObject;

public class WithdrawRequest {
    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;
    private WithdrawRequestBean tReqestB;
    private RequestQueue tQueue;

    public WithdrawRequest(RequestQueue queue, ResponseCallback callback,
                           WithdrawRequestBean reqestB, String threadName, int threadFlag) {
        // threadName must not be null, because the String copy constructor dereferences it; the
        // name later tags the request and labels the callbacks.
        this.mThreadName = new String(threadName);
        this.mThreadFlag = threadFlag;
        this.mCallback = callback;
        this.tReqestB = reqestB;
        this.tQueue = queue;
    }

    public void run() {
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String reqestUrl = "";
            // The JSON body is what gets sent; the plain string form is built only for the log
            // line below.
            String jsonParam = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            String rawParam = tReqestB.getStringParam(tReqestB.getParamsHashMap());
            AppLog.log("" + rawParam);
            JsonObjectRequest request = new JsonObjectRequest(Method.POST, reqestUrl,
                    jsonParam, listener,
                    errorListener) {
            };
            request.setTag(mThreadName);
            request.setShouldCache(false);
            // The timeout is 20 seconds with zero retries, so a timed-out POST is reported as an
            // error and is not sent again.
            request.setRetryPolicy(new DefaultRetryPolicy(20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            tQueue.add(request);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist before run can
     * use them; they read the callback and thread fields only when Volley calls them.
     */
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Gson gson = new Gson();
            BaseResponse bRes = gson.fromJson((response.toString()), BaseResponse.class);
            // Only code 0 counts as success; any other code reaches dispatchFailure together with
            // the server's msg.
            if (bRes.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, bRes);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, bRes.getCode(), bRes.getMsg());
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
