/*
 * Uploads a new shop's details with files by a multipart POST run on a background thread, then
 * reports the result to a ResponseCallback. onStart fires already in the constructor. upload()
 * starts a thread that passes the file map, the endpoint and the signed parameters to
 * MultipartUploader together with this object's listeners. A reply with code 0 goes to onSuccess
 * and other codes to ResponseDispatcher. An exception on the worker thread is wrapped in a
 * VolleyError and sent through errorListener on the main thread.
 */
package com.valvitec.redshop.shops.protocol;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.net.upload.MultipartUploader;

import java.util.Map;

import org.json.JSONObject;

public class UploadShopsRequest {
    private String mThreadName;

    private int mThreadFlag;

    private ResponseCallback mCallback;

    private Context context;

    private UploadShopsRequestBean uploadshopsBean;

    /**
     * Passed unchanged as the first argument of MultipartUploader.upload.
     */
    private Map<String, String> pathMaps;

    public UploadShopsRequest(Context context, ResponseCallback callback, String threadName, int iThreadFlag, UploadShopsRequestBean uploadshopsBean,
            Map<String, String> pathMaps) {
        mThreadName = new String(threadName);
        mThreadFlag = iThreadFlag;
        mCallback = callback;
        this.context = context;
        this.uploadshopsBean = uploadshopsBean;
        this.pathMaps = pathMaps;
        // onStart runs here, so it fires even if upload() is never called; success or failure can
        // only follow upload().
        this.mCallback.onStart(mThreadName, mThreadFlag);
    }

    public void upload() {
        // Each call starts a new thread, so calling it twice sends two uploads that report to the
        // same callback with the same name and flag.
        new LoadingImgThread().start();
    }

    private class LoadingImgThread extends Thread {
        @Override
        public void run() {
            try {
                // Runs on the worker thread. The same listeners also serve the failure path below.
                MultipartUploader httpTools = new MultipartUploader(context, listener, errorListener);
                httpTools.upload(pathMaps, "http://app.example/mime/uploadshopnew", uploadshopsBean.getParamsHashMap());
            } catch (Exception e) {
                e.printStackTrace();
                // The caller hears of the failure on the main thread, as of any other.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                });
                Thread.currentThread().interrupt();
            }
        }
    }

    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            // Parsed only as BaseResponse, so the callback sees code and msg but no extra reply
            // fields.
            BaseResponse tBody = new Gson().fromJson(response.toString(), BaseResponse.class);

            if (tBody.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, tBody);
            } else if (!ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tBody.getCode(), tBody.getMsg())) {
                if (tBody.getCode() == -11) {
                    // code -11 gets no further handling here
                }
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Receives both transport errors and the wrapped worker-thread exceptions posted from
            // LoadingImgThread.
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };
}
