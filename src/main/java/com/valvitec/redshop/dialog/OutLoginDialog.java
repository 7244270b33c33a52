/*
 * Asks the user to confirm, with a message and two buttons, in a non-cancelable dialog sized to
 * 78% of the screen width and 17% of its height. Chainable setters set the message and style both
 * buttons. The caller attaches the confirm action through either setEnsureClick overload, and
 * cancel dismisses the dialog unless setCancelClick replaces it. An int seq can be stored on the
 * dialog for the caller to read back.
 */
package com.valvitec.redshop.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.widget.MyOnClickListener;

/**
 *    退出账号确认框
 * */
public class OutLoginDialog extends Dialog {

    private Context context;
    private TextView conner_sure;
    private TextView dialog_msg;
    private TextView conner_cancel;

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int seq;

    @SuppressLint("NewApi")
    public OutLoginDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_hint_live);
        this.context = context;
        initUi();
    }

    public void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_hint_live, null);
        conner_sure = view.findViewById(R.id.conner_sure);
        dialog_msg = view.findViewById(R.id.dialog_msg);
        conner_cancel = view.findViewById(R.id.conner_cancel);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080x1920 screen gives 842 x 326 px, since 842.4 and 326.4 are truncated.
        lp.height = (int) (screenHeight * 0.17);
        lp.width = (int) (screenWidth * 0.78);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(lp);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // This default dismiss stays in place unless setCancelClick swaps in a callback, and that
        // callback must then dismiss the dialog itself.
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }



    /**
     * The buttons are bound in the constructor, so these setters can be chained right after new.
     * Each one returns this.
     */
    public  OutLoginDialog setsurebutton(String content) {
        conner_sure.setText(content);
        return this;
    }

    public OutLoginDialog setsurebuttonVisible(int visibility){
        conner_sure.setVisibility(visibility);
        return this;
    }

    public OutLoginDialog setcancelbuttonVisible(int visibility){
        conner_cancel.setVisibility(visibility);
        return this;
    }


    public  OutLoginDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;
    }

    public  OutLoginDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    public  OutLoginDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    public  OutLoginDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }

    public OutLoginDialog setcancelbutton(String content) {
        conner_cancel.setText(content);
        return this;
    }

    public OutLoginDialog setHintTextSize(int size) {
        dialog_msg.setTextSize(size);
        return this;
    }

    public OutLoginDialog setHintText(String hint) {
        dialog_msg.setText(hint);
        return this;
    }

    /**
     * The callback gets the dialog itself, so it can dismiss it or read seq. A null callback makes
     * taps do nothing.
     */
    public OutLoginDialog setEnsureClick(final OnClickCallback callback) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (null != callback)
                    callback.onClick(OutLoginDialog.this);
            }
        });
        return this;
    }

    /**
     * This overload replaces any listener set by the other one and passes the clicked view instead
     * of the dialog.
     */
    public OutLoginDialog setEnsureClick(final MyOnClickListener listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Replaces the default dismiss listener on the cancel button.
     */
    public OutLoginDialog setCancelClick(final OnClickCallback callback) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (null != callback)
                    callback.onClick(OutLoginDialog.this);
            }
        });
        return this;
    }
}
