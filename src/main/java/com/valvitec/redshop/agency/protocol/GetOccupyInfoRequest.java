/*
 * Sends the occupy-info POST through a Volley RequestQueue and reports the outcome to a
 * ResponseCallback, tagging every callback with the thread name and flag given to the constructor.
 * run() signals onStart, builds the JSON body from the PublicRequestBean's parameter map and
 * queues the request. The two listener fields then finish the exchange: a parsed body with code 0
 * goes to onSuccess, any other code or a transport error goes through
 * ResponseDispatcher.dispatchFailure. An exception while building the request is also reported as
 * a failure, with ERROR_REQUEST.
 */
package com.valvitec.redshop.agency.protocol;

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

/**
 * 占位点-带出信息-请求类
 */
public class GetOccupyInfoRequest
{
	  private int mThreadFlag = 0;
	  private ResponseCallback mCallback = null;
	  private String mThreadName = null;
	  private PublicRequestBean tReqestB;
	  private RequestQueue tQueue;

	  public GetOccupyInfoRequest(RequestQueue tQueue, ResponseCallback cb, PublicRequestBean reqestB, String threadName, int threadFlag)
	  {
	    // The String copy constructor dereferences its argument, so a null threadName throws a
	    // NullPointerException here.
	    this.mThreadName = new String(threadName);
	    this.mThreadFlag = threadFlag;
	    this.mCallback = cb;
	    this.tReqestB = reqestB;
	    this.tQueue = tQueue;
	  }

	  public void run()
	  {
	    // onStart is called before the try block, so the callback sees a start even when building
	    // the request then fails.
	    this.mCallback.onStart(this.mThreadName, this.mThreadFlag);
	    try
	    {
	      String url = "";

	      String jsonBody = this.tReqestB.getJsonBody(this.tReqestB.getParamsHashMap());
	      AppLog.log("" + this.tReqestB.getStringParam(this.tReqestB.getParamsHashMap()));

	      JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.POST, url, jsonBody, this.listener, this.errorListener)
	      {
	      };
	      // Volley can cancel queued requests by tag, so tagging with the thread name lets every
	      // request of one name be cancelled together.
	      jsObjRequest.setTag(this.mThreadName);
	      // With caching off, each run goes to the network instead of being answered from Volley's
	      // cache.
	      jsObjRequest.setShouldCache(false);

	      // 20000 ms initial timeout, one retry, multiplier 1.0: Volley adds timeout times
	      // multiplier per retry, so the single retry waits 20000 + 20000 = 40000 ms.
	      DefaultRetryPolicy retrypolicy = new DefaultRetryPolicy(20000, 1, 1.0F);
	      jsObjRequest.setRetryPolicy(retrypolicy);
	      this.tQueue.add(jsObjRequest);
	    }
	    catch (Exception e) {
	      // Any exception while building the body or the request ends here, so the caller gets a
	      // failure callback rather than an exception.
	      ResponseDispatcher.dispatchFailure(this.mCallback, this.mThreadName, this.mThreadFlag, ResponseDispatcher.ERROR_REQUEST, null);
	    }
	  }

	  Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
	    {
	      public void onResponse(JSONObject response)
	      {
	    	  // The JSONObject is turned back into text so that Gson can map it onto
	    	  // GetOccupyInfoR.
	    	  GetOccupyInfoR tResponseDetail = (new Gson()).fromJson(response.toString(), GetOccupyInfoR.class);
	    	 
	        // Only code 0 counts as success; any other code is passed to the failure path together
	        // with the server's message.
	        if (tResponseDetail.getCode() == 0) {
	          GetOccupyInfoRequest.this.mCallback.onSuccess(GetOccupyInfoRequest.this.mThreadName, GetOccupyInfoRequest.this.mThreadFlag, tResponseDetail);
	        } else {
	          ResponseDispatcher.dispatchFailure(GetOccupyInfoRequest.this.mCallback, GetOccupyInfoRequest.this.mThreadName, GetOccupyInfoRequest.this.mThreadFlag, tResponseDetail.getCode(), tResponseDetail.getMsg());
	        }
	      }
	    };

	  Response.ErrorListener errorListener = new Response.ErrorListener()
	    {
	      public void onErrorResponse(VolleyError error)
	      {
	        // Timeouts and HTTP errors from Volley arrive here and are handed on with the
	        // VolleyError itself instead of a code and message.
	        ResponseDispatcher.dispatchFailure(GetOccupyInfoRequest.this.mCallback, GetOccupyInfoRequest.this.mThreadName, GetOccupyInfoRequest.this.mThreadFlag, error);
	      }
	    };
	}
