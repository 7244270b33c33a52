/*
 * Sends one update-check POST through Volley as soon as it is constructed, and reports the result
 * to a ResponseCallback. The constructor reports the start, builds the signed JSON body from the
 * request bean and queues the request. The two listener fields then decode a reply with Gson. They
 * call onSuccess when its code is 0, and hand other codes and network errors to
 * ResponseDispatcher. The thread name and flag go with every callback, so one callback can tell
 * concurrent requests apart.
 */
package com.valvitec.redshop.softupdate.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;

import org.json.JSONObject;

/**
 * 升级请求
 */
public class SoftUpdateRequest
{

	private int mThreadFlag;

	private ResponseCallback mCallback;

	private String mThreadName;

	public SoftUpdateRequest(RequestQueue requestQueue, ResponseCallback callback, SoftUpdateRequestBean bean, String threadName,
			int threadFlag)
	{
		mThreadName = new String(threadName);

		this.mThreadFlag = threadFlag;
		this.mCallback = callback;

		// onStart fires before any request is built, so the caller sees a start even when the
		// catch below reports ERROR_REQUEST.
		mCallback.onStart(mThreadName, mThreadFlag);

		try
		{
			String url = "http://update.example/vercheck/latestappverforb";
			String  body =  bean.getJsonBody(bean.getParamsHashMap());
			AppLog.log(url+"?"+bean.getStringParam(bean.getParamsHashMap()));
			JsonObjectRequest request = new JsonObjectRequest(Method.POST, url,body, listener, errorListener);
			// The tag is the thread name, so requests can be cancelled from the queue by that
			// name.
			request.setTag(mThreadName);
			request.setShouldCache(false);
			// 15-second timeout, one retry, backoff multiplier 1: Volley adds timeout ×
			// multiplier, so the retry waits 30 seconds.
			request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
			requestQueue.add(request);
		}
		catch (Exception e)
		{
			ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener and errorListener are
	 * already set when the request is created.
	 */
	Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
	{
		@Override
		public void onResponse(JSONObject response)
		{
			SoftUpdateR SoftUpdateR = new Gson().fromJson(response.toString(), SoftUpdateR.class);
			if (SoftUpdateR.getCode() == 0)
			{
				mCallback.onSuccess(mThreadName, mThreadFlag, SoftUpdateR);
			}
			else
			{
				// When the dispatcher reports that it handled the code, the listener stops here.
				if (ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, SoftUpdateR.getCode(),
						SoftUpdateR.getMsg()))
				{
					return;
				}
				if (SoftUpdateR.getCode()==-11)
				{
				}
			}
		}
	};

	Response.ErrorListener errorListener = new Response.ErrorListener()
	{
		@Override
		public void onErrorResponse(VolleyError error)
		{
			ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
		}
	};
}
