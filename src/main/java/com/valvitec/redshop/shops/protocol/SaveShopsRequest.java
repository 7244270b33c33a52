/*
 * Saves the shop's details together with image files through ImageUploader, run on a background
 * thread started by upload(). The constructor already signals onStart. ImageUploader receives the
 * file paths, the signed form fields and the two listeners. listener parses the reply into
 * SaveShopsR and routes it by code, while errorListener and any exception in the thread go to
 * ResponseDispatcher as failures.
 */
package com.valvitec.redshop.shops.protocol;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.net.upload.ImageUploader;

import java.util.Map;

import org.json.JSONObject;

/**
 * 保存商家信息
 */
public class SaveShopsRequest {

    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback = null;
    private Context context = null;

    private SaveShopsRequestBean uploadshopsBean;
    /**
     * Passed unchanged to ImageUploader.upload as the file paths to send.
     */
    private Map<String, String> pathMaps;

    public SaveShopsRequest(Context context,
                            ResponseCallback mcallback, String msgID,
                            int threadFlag, SaveShopsRequestBean uploadImgsBean,
                            Map<String, String> pathmaps) {
        this.mThreadName = new String(msgID);
        this.mThreadFlag = threadFlag;
        this.mCallback = mcallback;
        this.context = context;
        this.uploadshopsBean = uploadImgsBean;
        this.pathMaps = pathmaps;

        // onStart fires at construction, not in upload(), so the callback sees a start even if
        // upload is never called.
        mCallback.onStart(mThreadName, mThreadFlag);
    }

    /**
     * 启动上传
     */
    public void upload() {
        // Each call starts a new thread, so calling upload twice sends the shop data twice.
        new LoadingImgThread().start();
    }

    /**
     * 在后台线程中上传图片和店铺信息
     */
    private class LoadingImgThread extends Thread {

        @Override
        public void run() {
            try {
                // Signed parameters are built on this background thread, and any exception from
                // building them or from the uploader lands in the catch below.
                new ImageUploader(context, listener, errorListener).upload(
                        pathMaps, "http://shopapi.example/mime/saveshop",
                        uploadshopsBean.getParamsHashMap());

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

    /**
     * 监听返回结果
     */
    Listener<JSONObject> listener = new Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            SaveShopsR baseResponse;
            Gson gson = new Gson();
            baseResponse = gson.fromJson(response.toString(), SaveShopsR.class);

            if (baseResponse.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, baseResponse);
            } else {
                // Here the boolean returned by dispatchFailure is tested, while the other request
                // classes ignore it.
                if (ResponseDispatcher.dispatchFailure(mCallback,
                        mThreadName, mThreadFlag, baseResponse.getCode(),
                        baseResponse.getMsg()) == false) {
                    if (baseResponse.getCode() == -11) {
                    }
                }
            }


        }

    };

    /**
     * Reached both from the uploader's own error path and from the exception handler in
     * LoadingImgThread, which wraps the exception in a VolleyError.
     */
    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName,
                    mThreadFlag, error);
        }
    };

}
