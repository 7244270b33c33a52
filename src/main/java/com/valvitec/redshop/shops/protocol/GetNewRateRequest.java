/*
 * Requests rate data on a shared Volley queue, using a PublicRequestBean for parameters, and
 * delivers a GetNewRateR through a ResponseCallback. After construction the caller invokes run,
 * which signals onStart, builds the JSON body and enqueues a POST. Volley answers later through
 * listener or errorListener. Each outcome reaches the callback with the thread name and flag
 * passed to the constructor.
 */
package com.valvitec.redshop.shops.protocol;

import com.android.volley.DefaultRetryPolicy;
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

public class GetNewRateRequest {
	Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject jsonObject) {
			GetNewRateR data = new Gson().fromJson(jsonObject.toString(),
					GetNewRateR.class);
			// Gson fills GetNewRateR from the reply, and only a code of 0 leads to onSuccess with
			// that object.
			if (data.getCode() != 0) {
				ResponseDispatcher.dispatchFailure(mCallback, mThreadName,
						mThreadFlag, data.getCode(), data.getMsg());
				return;
			}
			mCallback.onSuccess(mThreadName, mThreadFlag, data);
			return;
		}
	};
	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag,
					volleyError);
		}
	};
	private ResponseCallback mCallback;
	private String mThreadName;
	private int mThreadFlag;

	// volley的请求队列
	private RequestQueue tQueue;
	private PublicRequestBean tReqestB;

	public GetNewRateRequest(RequestQueue requestQueue,
			ResponseCallback callback, PublicRequestBean reqestB,
			String threadName, int mThreadFlag) {
		super();
		// The name is copied with new String and later doubles as the Volley tag, so requests
		// sharing a name share a tag and can be cancelled together.
		this.mThreadName = new String(threadName);
		this.mThreadFlag = mThreadFlag;
		this.mCallback = callback;
		this.tReqestB = reqestB;
		this.tQueue = requestQueue;
	}

	public void run() {
		mCallback.onStart(mThreadName, mThreadFlag);
		try {

String json = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
String url = "http://api.example/industry/getpullnewrate";
AppLog.log(url + "?" + tReqestB.getStringParam(tReqestB.getParamsHashMap()));
JsonObjectRequest jsonRequest = new JsonObjectRequest(
    1, url, json, listener,
    errorListener) {     
};        
//首先我们设置这个jsonRequest所属的线程tag  &生成的retryPolicy
jsonRequest.setTag(mThreadName);
jsonRequest.setShouldCache(false);
jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
        1, 1.0F));      
// Adding to the queue returns at once. The network call and the callbacks happen afterwards.
tQueue.add(jsonRequest);
            
		} catch (Exception e) {
			ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag,
					ResponseDispatcher.ERROR_REQUEST, null);
			return;
		}

	}
}
