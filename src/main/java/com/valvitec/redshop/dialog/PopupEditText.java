/*
 * Shows a full-width text-entry popup anchored to the bottom of the screen. It focuses the input,
 * raises the soft keyboard and hands the typed text to a registered submit callback. showWindow
 * builds a new view and PopupWindow on each call, and dismiss and isShowing act on the most recent
 * one. The Window passed in is used only to set its alpha.
 */
package com.valvitec.redshop.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvitec.redshop.R;

public class PopupEditText {
    private View contentView;
    private PopupWindow mPopWindow;
    private Context mContext;
    private TextView submitTv;
    private EditText commenContent;
    private Window window;
    /**
     * Must be set through onSubmitClick before the submit button is tapped, because the click
     * handler calls it without a null check.
     */
    private onSubmitClick onSubmitClick;
    OnDismissListener dissMissListener;

    public PopupEditText(Context mContext, Window window) {
        this.mContext = mContext;
        this.window = window;
    }

    public void showWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_edit, null);
        contentView.setVisibility(View.VISIBLE);
        submitTv = contentView.findViewById(R.id.submit);
        commenContent = contentView.findViewById(R.id.commenContent);
        submitTv.setOnClickListener(v -> {
            // Passes the text exactly as typed, including an empty string; nothing is trimmed or
            // validated here.
            onSubmitClick.onSubClick(commenContent.getText().toString());

        });
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true); //设置popWindow弹出窗体可点击
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);//设置点击popWindow外屏幕其它地方消失
        mPopWindow.setTouchable(true);
        // An alpha of 1 leaves the host window fully opaque.
        backgroundAlpha(1f); //透明度为0~1，0是完全透明，1是不透明
        // ADJUST_RESIZE lets the popup move up above the keyboard instead of being covered by it.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        commenContent.setFocusable(true);
        commenContent.setFocusableInTouchMode(true);
        commenContent.requestFocus();
        // The 200 ms delay lets the popup show and the field take focus before the keyboard is
        // requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) commenContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commenContent, 0);
            }
        }, 200);
    }

    public void setOnDismissListener(OnDismissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

    public void onSubmitClick(onSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
    }

    interface OnDismissListener {
        void dissMissListener();
    }

    public interface onSubmitClick {
        void onSubClick(String content);
    }

    /**
     * Does nothing when showWindow has not run yet.
     */
    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
    }

    /**
     * Only valid after showWindow, because mPopWindow is null until then.
     */
    public boolean isShowing() {
        return mPopWindow.isShowing();
    }
}
