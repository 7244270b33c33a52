/*
 * Sends a signed confirmation carrying an advertisement uuid as a JSON POST on a shared Volley
 * queue, reporting the result to a ResponseCallback. Construction only stores its inputs. run()
 * fires onStart and queues the request, then returns before any reply. The reply goes to listener
 * and transport failures to errorListener. Both pass on the thread name and flag, so the callback
 * can tell requests apart.
 */
package com.valvitec.redshop.mine.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

public class ConfirmAdvImgRequest
{
    private RequestQueue tQueue;
    private String mThreadName;
    private int mThreadFlag;

    private ResponseCallback mCallback;

    private ConfirmAdvImgRequestBean tReqestB;

    public ConfirmAdvImgRequest(RequestQueue queue, ResponseCallback cb, ConfirmAdvImgRequestBean b,
            String threadName, int threadFlag)
    {
        // Copying the name needs a non-null threadName; null throws a NullPointerException here.
        mThreadName = new String(threadName);
        mThreadFlag = threadFlag;
        mCallback = cb;
        tReqestB = b;
        tQueue = queue;
    }

    Listener<JSONObject> listener = new Listener<JSONObject>()
    {

        @Override
        public void onResponse(JSONObject response)
        {
            Gson gson = new Gson();
            // Only BaseResponse is read, so beyond the code and message the reply body is dropped.
            BaseResponse result = gson.fromJson(response.toString(), BaseResponse.class);

            if (result.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, result);
            } else {
                ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, result.getCode(),
                        result.getMsg());
            }
        }

    };

    ErrorListener errorListener = new ErrorListener()
    {

        @Override
        public void onErrorResponse(VolleyError error)
        {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };

    public void run()
    {
        // onStart comes before the try, so even the ERROR_REQUEST failure below is preceded by a
        // start.
        mCallback.onStart(mThreadName, mThreadFlag);
        try {
            String json = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
            String paramRa = tReqestB.getStringParam(tReqestB.getParamsHashMap());
            AppLog.log("http://api.example/badvertisement/confirminterface" + '?' + paramRa);
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                    "http://api.example/badvertisement/confirminterface", json, listener, errorListener)
            {
            };

            // Tagging with the thread name lets the queue's cancelAll cancel this request by that
            // name.
            stringRequest.setTag(mThreadName);
            stringRequest.setShouldCache(false);
            // One retry with multiplier 1.0: the first try waits 20000 ms, the retry 40000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            tQueue.add(stringRequest);
        } catch (Exception e) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
        }
    }
}
// end ConfirmAdvImgRequest
