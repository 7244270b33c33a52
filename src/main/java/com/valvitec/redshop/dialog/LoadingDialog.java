/*
 * Shows a non-cancelable status dialog with an optional message. The status string picks the view:
 * "0" shows a spinner, "1" a success image and "2" a failure image. After success or failure the
 * dialog closes itself one second later. Callers can also switch state later through the public
 * show methods.
 */
package com.valvitec.redshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitec.redshop.R;

public class LoadingDialog extends Dialog {

    private static final String TAG = "LoadingDialog";

    private ProgressBar progressBar;
    private ImageView status_image;
    private TextView text;
    private String mMessage;
    private String mstatus;

    /**
     * The message and status are only stored here, and initView applies them when the dialog is
     * first shown.
     */
    public LoadingDialog(Context mContext, String msg, String status) {
        super(mContext, R.style.circular_dialog);
        mMessage = msg;
        mstatus = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        // Outside touches and the back key are both ignored, so only code or the auto-dismiss
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);// 按返回键无效
        progressBar = findViewById(R.id.progressBar);
        text = findViewById(R.id.text);
        status_image = findViewById(R.id.status_image);
        if (!TextUtils.isEmpty(mMessage)) {
            text.setText(mMessage);
        }
        // A switch on a String needs a non-null status. Any value other than "0", "1" or "2" shows
        // the spinner only if a message was given; otherwise the layout's own defaults stay.
        switch (mstatus) {
            case "0":
                showLoading();
                break;
            case "1":
                showSuccess();
                break;
            case "2":
                showFail();
                break;
            default:
                if (!TextUtils.isEmpty(mMessage)) {
                    text.setText(mMessage);
                    showLoading();
                }
        }
    }

    /**
     * The views are bound in onCreate, so these methods work only after the dialog has been shown.
     */
    public void showLoading() {
        status_image.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        status_image.setImageResource(R.mipmap.load_success);
        status_image.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The Handler is bound to the calling thread's looper, and it posts dismiss 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }

        }, 1000);
    }

    public void showFail() {
        status_image.setImageResource(R.mipmap.load_fail);
        status_image.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }

        }, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
