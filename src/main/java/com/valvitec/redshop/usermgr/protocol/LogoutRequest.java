/*
 * Sends the signed logout parameters as a JSON POST from inside the constructor, so creating an
 * instance starts the call. onStart fires before anything is built; a reply with code 0 becomes a
 * BaseResponse for onSuccess, and every other outcome goes through
 * ResponseDispatcher.dispatchFailure with the stored name and flag. The listener fields are set by
 * field initializers, which run before the constructor body hands them to Volley.
 */
package com.valvitec.redshop.usermgr.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.log.AppLog;

import org.json.JSONObject;

/**
 * 商家登出
 *
 * 
 */
public class LogoutRequest
{

	private String mThreadName="";
	private int mThreadFlag=0;
	private ResponseCallback mCallback=null;

	public LogoutRequest(RequestQueue requestQueue, ResponseCallback cb,LogoutRequestBean tReqestB,
			String ThreadName, int ThreadFlag)
	{
		mThreadName=new String(ThreadName);
		mThreadFlag=ThreadFlag;
		mCallback=cb;

		cb.onStart(ThreadName,ThreadFlag);
		try
		{
			String tBody = tReqestB.getJsonBody(tReqestB.getParamsHashMap());
			// Unlike login, the full parameter string, signature included, is logged here.
			String tParrams = tReqestB.getStringParam(tReqestB.getParamsHashMap());
			String tUrl = "http://shop-api.example/login/logout";
			AppLog.log(tUrl + "?" + tParrams);

			JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Method.POST, tUrl, tBody,
					listener, errorListener)
			{
			};

			jsObjectRequest.setTag(ThreadName);
			jsObjectRequest.setShouldCache(false);
			// The first try waits 20000 ms with one retry; the 1.0 multiplier makes the retry wait
			// 40000 ms.
			DefaultRetryPolicy retry=new DefaultRetryPolicy(20000, 1, 1.0f);
			jsObjectRequest.setRetryPolicy(retry);
			requestQueue.add(jsObjectRequest);
		}
		catch (Exception e)
		{
			// Any exception while building or enqueuing is reported as ERROR_REQUEST with no
			// message, after onStart.
			ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
		}
	}

	Listener<JSONObject> listener = new Listener<JSONObject>()
	{
		@Override
		public void onResponse(JSONObject response)
		{
			Gson gs = new Gson();
			BaseResponse tmp = gs.fromJson(response.toString(), BaseResponse.class);
			// Only code 0 reaches onSuccess; the server message is logged before the callback.
			if (tmp.getCode() == 0)
			{
				AppLog.log(tmp.getMsg());
				mCallback.onSuccess(mThreadName, mThreadFlag, tmp);
			}
			else
			{
				ResponseDispatcher.dispatchFailure(mCallback,mThreadName, mThreadFlag, tmp.getCode(), tmp.getMsg());
			}
		}
	};

	Response.ErrorListener errorListener = new Response.ErrorListener()
	{
		@Override
		public void onErrorResponse(VolleyError arg0)
		{
			ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, arg0);
		}
	};

}
