/*
 * Collects an amount and a free-text note in a non-cancelable dialog at 87% of the screen width.
 * The amount field passes input through a CashierInputScanFilter and is capped at 8 characters.
 * Chainable setters restyle the two buttons and the amount field. The caller registers the confirm
 * action and reads the entered values with getPrice and getRemark. Cancel dismisses the dialog by
 * default until setCancelClick replaces that.
 */
package com.valvitec.redshop.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.CashierInputScanFilter;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.widget.MyOnClickListener;

@SuppressLint("NewApi")
public class MutePushDialog extends Dialog {

    private TextView conner_sure;
    private EditText dialog_msg;
    private TextView conner_cancel;
    private EditText dialog_msg1;

    private Context context;


    @SuppressLint("NewApi")
    public MutePushDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_mute_push);
        this.context = context;
        initUi();
    }

    /**
     * Casts the context to Activity to read the display size, so the dialog must be built from an
     * Activity.
     */
    public void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_mute_push, null);
        conner_sure = view.findViewById(R.id.conner_sure);
        dialog_msg = view.findViewById(R.id.dialog_push_money_et);
        dialog_msg1 = view.findViewById(R.id.dialog_push_text_et);
        conner_cancel = view.findViewById(R.id.conner_cancel);

        // Input filters run in array order. The LengthFilter caps the field at 8 characters, and
        // CashierInputScanFilter is set up through setPOINTER_LENGTH(1).
        CashierInputScanFilter filter = new CashierInputScanFilter();
        filter.setPOINTER_LENGTH(1);
        InputFilter[] arrayOfInputFilter = {filter, new InputFilter.LengthFilter(8)};
        dialog_msg.setFilters(arrayOfInputFilter);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a 1080 px wide screen gives a 939 px dialog, because 939.6 is truncated by
        // the int cast.
        lp.width = (int) (screenWidth * 0.87);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(lp);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // This is the default cancel action. A view holds one click listener, so setCancelClick
        // replaces it, and that callback must then dismiss the dialog itself.
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The views are bound in the constructor, so these setters can be chained right after new.
     * Each one returns this.
     */
    public MutePushDialog setsurebutton(String content) {
        conner_sure.setText(content);
        return this;
    }

    public MutePushDialog setsurebuttonVisible(int visibility) {
        conner_sure.setVisibility(visibility);
        return this;
    }

    public MutePushDialog setcancelbuttonVisible(int visibility) {
        conner_cancel.setVisibility(visibility);
        return this;
    }


    public MutePushDialog setsurebuttonTextSize(float size) {
        conner_sure.setTextSize(size);
        return this;
    }

    public MutePushDialog setcancelbuttonTextSize(float size) {
        conner_cancel.setTextSize(size);
        return this;
    }

    public MutePushDialog setsurecolor(int color) {
        conner_sure.setTextColor(color);
        return this;
    }

    public MutePushDialog setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
        return this;
    }

    /**
     * Returns the raw field text, which may be empty; nothing here parses it as a number.
     */
    public String getPrice() {
        return dialog_msg.getText().toString();
    }

    public String getRemark() {
        return dialog_msg1.getText().toString();
    }

    public MutePushDialog setcancelbutton(String content) {
        conner_cancel.setText(content);
        return this;
    }

    public MutePushDialog setHintTextSize(int size) {
        dialog_msg.setTextSize(size);
        return this;
    }

    /**
     * Writes the field's text, not its hint, so the value is returned by getPrice unless the user
     * edits it.
     */
    public MutePushDialog setHintText(String hint) {
        dialog_msg.setText(hint);
        return this;
    }

    /**
     * The confirm button has no listener until this or the other overload is called. Whichever is
     * called last wins, and a null callback makes taps do nothing.
     */
    public MutePushDialog setEnsureClick(final OnClickCallback callback) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (null != callback)
                    callback.onClick(MutePushDialog.this);
            }
        });
        return this;
    }

    public MutePushDialog setEnsureClick(final MyOnClickListener listener) {
        conner_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked button view, not the dialog, to the listener.
                if (null != listener)
                    listener.onClick(v);
            }
        });
        return this;
    }

    public MutePushDialog setCancelClick(final OnClickCallback callback) {
        conner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (null != callback)
                    callback.onClick(MutePushDialog.this);
            }
        });
        return this;
    }
}
