/*
 * Uploads an image file with form parameters to the advertisement image endpoint and reports the
 * result to a ResponseCallback. The constructor already fires onStart, so building the object
 * signals a start even if upload() is never called. Each upload() call starts a new
 * LoadingImgThread. That thread hands the file, the field name and the bean's parameters to
 * ImageUploader along with the two listeners. A reply is parsed into ModifyAdvImgR in listener,
 * while transport or setup errors reach errorListener.
 */
package com.valvitec.redshop.mine.protocol;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.valvitec.wzshopframe.net.upload.ImageUploader;
import com.valvitec.wzshopframe.log.AppLog;

import java.io.File;

import org.json.JSONObject;

public class ModifyAdvImgRequest
{

    private String mThreadName;
    private int mThreadFlag;

    private ResponseCallback mCallback;
    private String filePath;
    private ModifyAdvImgRequestBean tUploadPortrait;
    private Context context;

    public ModifyAdvImgRequest(Context context, ResponseCallback callback, String threadName, int threadFlag,
            ModifyAdvImgRequestBean modifyAdvImgRequestBean, String filePath)
    {
        mThreadName = new String(threadName);
        mThreadFlag = threadFlag;
        mCallback = callback;
        this.context = context;
        tUploadPortrait = modifyAdvImgRequestBean;
        this.filePath = filePath;
        mCallback.onStart(mThreadName, mThreadFlag);
    }

    public void upload()
    {
        new LoadingImgThread().start();
    }

    /** Uploads the image file off the calling thread. */
    private class LoadingImgThread extends Thread
    {

        @Override
        public void run()
        {
            try {
                // Building the uploader inside the try means a failure to create it is reported
                // the same way as an upload failure.
                ImageUploader uploader = new ImageUploader(context, listener, errorListener);

                // filePath must be non-null, since new File throws on null; that exception lands
                // in the catch below.
                uploader.upload(new File(filePath), "headsulpture",
                        "http://api.example/badvertisement/modifyadvpicurl", tUploadPortrait.getParamsHashMap());
            } catch (Exception e) {
                e.printStackTrace();
                // The caller hears of the failure on the main thread, as of any other.
                new Handler(context.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // VolleyError wraps the caught exception, so errorListener sees the same
                        // type as for a network failure.
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                });
                Thread.currentThread().interrupt();
            }
        }

    }

    Listener<JSONObject> listener = new Listener<JSONObject>()
    {

        @Override
        public void onResponse(JSONObject response)
        {
            Gson gson = new Gson();
            // The reply is parsed as ModifyAdvImgR so the new image address in headsulpture can be
            // logged and handed to onSuccess.
            ModifyAdvImgR result = gson.fromJson(response.toString(), ModifyAdvImgR.class);
            AppLog.log("msg=" + result.getMsg() + " url=" + result.getHeadsulpture());
            if (result.getCode() == 0) {
                mCallback.onSuccess(mThreadName, mThreadFlag, result);
            } else {
                if (!ResponseDispatcher.dispatchFailure(mCallback, mThreadName, mThreadFlag, result.getCode(),
                        result.getMsg())) {

                    if (result.getCode() == -11) {
                    }
                }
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

}
// end ModifyAdvImgRequest
