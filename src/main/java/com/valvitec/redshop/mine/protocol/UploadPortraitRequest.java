/*
 * Uploads the image file at filePath to a fixed endpoint, under the form field "headsulpture", on
 * a background thread and reports each stage through a ResponseCallback. The constructor stores
 * the caller's state and fires onStart at once. upload() starts a LoadingImgThread, which hands
 * the listener and errorListener pair to an ImageUploader. The server's JSON reply is parsed with
 * Gson into UploadPortraitR. A failure, whether from the network or thrown inside the thread, ends
 * in ResponseDispatcher.dispatchFailure. Exceptions from the thread are first posted to the main
 * looper so that they reach the callback there.
 */
package com.valvitec.redshop.mine.protocol;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.net.upload.ImageUploader;

import java.io.File;

import org.json.JSONObject;

/**
 * 上传图片请求
 */
public class UploadPortraitRequest {

    private String mThreadName;
    private int mThreadFlag;
    private ResponseCallback mCallback;

    private UploadPortraitRequestBean tUploadPortrait;
    private String filePath;
    private Context context;

    public UploadPortraitRequest(Context context, ResponseCallback callback, String threadName,
                                 int threadFlag, UploadPortraitRequestBean bean, String path) {
       // threadName must not be null, because copying it through the String constructor
       // dereferences it.
       mThreadName = new String(threadName);
       mThreadFlag = threadFlag;
       this.mCallback = callback;
       this.context = context;
       this.tUploadPortrait = bean;
       this.filePath = path;
       // Every field is assigned before onStart runs. Creating the object therefore reports a
       // start even if upload() is never called.
       mCallback.onStart(mThreadName, mThreadFlag);
    }


    /**
     * Parses the reply into UploadPortraitR. Code 0 goes to onSuccess; any other code goes to the
     * shared server-error handler.
     */
    Listener<JSONObject> listener = new Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            // Gson fills UploadPortraitR from the whole reply; keys missing from the JSON leave
            // the matching fields at their defaults.
            UploadPortraitR tRes = new Gson().fromJson(response.toString(), UploadPortraitR.class);
            AppLog.d("msg=" + tRes.getMsg() + " url=" + tRes.getHeadsulpture());
            if (tRes.getCode() == 0) {
                // 业务代码
                mCallback.onSuccess(mThreadName, mThreadFlag, tRes);
            } else {
                // 通用错误代码
                if (ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, tRes.getCode(), tRes.getMsg())) {

                    return;
                } else {
                    if (tRes.getCode() == -11) {
                    }
                }
            }
        }
    };

    /**
     * Shared by Volley-level failures and by exceptions caught in LoadingImgThread, so both report
     * through the same dispatcher call.
     */
    ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            //通用错误处理
            ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, error);
        }
    };

    //上传图片线程
    public void upload(){
        // Each call starts a fresh thread, so calling upload twice sends the file twice.
        new LoadingImgThread().start();
    }

    private class LoadingImgThread extends Thread {
        public void run() {
            try {
                // listener and errorListener are instance initializers, so both are already set by
                // the time this thread runs.
                ImageUploader uploader = new ImageUploader(context, listener,errorListener);
                uploader.upload(new File(filePath), "headsulpture",
                        "http://shop-api.example/mime/changepic", tUploadPortrait.getParamsHashMap());
            } catch (Exception e) {
                // Any exception here ends the thread after its stack trace is printed, and the
                // caller hears of it on the main thread, as of any other failure.
                e.printStackTrace();
                // The failure is handed to the main looper so that errorListener, and through it
                // the callback, runs on the main thread rather than on this worker.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                });
                Thread.currentThread().interrupt();

            }
        }
    };
}
