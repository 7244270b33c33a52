package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * Stand-in for Android-PickerView's BasePickerView: a panel with a cancel/confirm bar over a row
 * of {@link WheelView} columns. It opens in its own Dialog when built with isDialog(true), else it
 * is laid over the decor view (the one given to the builder, or the activity's content) with a
 * dimmed backdrop that closes it when tapped, if the picker is cancelable. Confirm hands the
 * chosen values to the subclass's listener and closes the picker; cancel closes it and runs the
 * cancel listener.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** The row the subclass adds its columns to. */
    protected final LinearLayout wheelsLayout;

    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Taps inside the panel must not reach the backdrop, which would close the picker.
        contentContainer.setClickable(true);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton("取消", options.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
            }
        });
        TextView submit = makeButton("确定", options.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        topBar.addView(cancel);
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(submit);
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each shown row is given 24dp times the line spacing.
        int height = (int) (options.itemsVisibleCount * dp(24) * options.lineSpacingMultiplier);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));

        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                options.isDialog ? Gravity.CENTER : Gravity.BOTTOM));

        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCanceledOnTouchOutside(options.cancelable);
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    /** Hands the values now shown to the listener. */
    protected abstract void returnData();

    /** Adds a column to the row, sharing the width evenly with the others. */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return wheel;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (rootView.getParent() == null) {
            ViewGroup decorView = mPickerOptions.decorView;
            if (decorView == null) {
                decorView = ((Activity) context).findViewById(android.R.id.content);
            }
            decorView.addView(rootView);
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The picker's own dialog, or null when it is laid over the decor view. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The panel holding the bar and the columns; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) dp(12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
