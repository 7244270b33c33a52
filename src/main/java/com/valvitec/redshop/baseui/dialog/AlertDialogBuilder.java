/*
 * Holds one Dialog and its views, all made together in create(), which inflates the layout and
 * looks up the title, message, both buttons and the divider. Every setter then changes those views
 * directly and returns this, so calls can be chained. The dialog and views are null until create()
 * has run, so any setter or show called before it throws NullPointerException. Each button's
 * listener is wrapped by dismissThen, so clicks always close the dialog first.
 */
package com.valvitec.redshop.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvitec.redshop.R;

/**
 * A confirm dialog: title, message, and a positive and an optional negative button. Use it as
 * {@code new AlertDialogBuilder(context).create().setTitle(..).setMessage(..)
 * .setPositiveButton(text, listener).show()}. An empty title or message is not shown; an empty
 * button text keeps the default word (确定 / 取消). Either button runs its listener and closes the
 * dialog.
 */
public class AlertDialogBuilder {

    private final Context context;
    private Dialog dialog;
    private TextView titleView, messageView, positiveButton, negativeButton;
    private View buttonDivider;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /** Builds the dialog; call it before the setters. */
    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_oldbase, null);
        titleView = (TextView) view.findViewById(R.id.tv_alert_dialog_title);
        messageView = (TextView) view.findViewById(R.id.tv_alert_dialog_message);
        positiveButton = (TextView) view.findViewById(R.id.tv_alert_dialog_positive);
        negativeButton = (TextView) view.findViewById(R.id.tv_alert_dialog_negative);
        buttonDivider = view.findViewById(R.id.v_alert_dialog_button_divider);
        dialog = new Dialog(context);
        // Android requires window features to be requested before content is added, so this call
        // must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Gives the positive button a close-only listener, so the dialog still closes when
        // setPositiveButton is never called.
        positiveButton.setOnClickListener(dismissThen(null));
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setText(title);
        // Hides the view for a null or empty title, so setTitle("") removes the title row instead
        // of leaving a blank gap.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        // A null or empty text leaves the layout's own word on the button.
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
        // Replaces the default close-only listener; a null listener still closes the dialog.
        positiveButton.setOnClickListener(dismissThen(listener));
        return this;
    }

    public AlertDialogBuilder setPositiveColor(int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
        // Only this call makes the negative button and its divider visible; there is no call here
        // that hides them again.
        negativeButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(dismissThen(listener));
        return this;
    }

    public AlertDialogBuilder setNegativeColor(int color) {
        negativeButton.setTextColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** A button's click: closes the dialog, then runs listener if there is one. */
    private View.OnClickListener dismissThen(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the caller's listener runs, so that listener acts with
                // the dialog already gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }
}
