/*
 * Confirms a call to a contact. The message shows a fixed prefix, the given name and the number.
 * The sure button closes the dialog and places the call through PhoneInfo.callPhone, using
 * whatever activity ActivityUtils reports on top. The window is sized from the screen metrics of
 * the Activity passed in. It is non-cancelable, so only the two buttons close it. The setters
 * relabel or recolour the buttons after construction.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.widget.MyOnClickListener;

public class CallDialog extends Dialog {
    private Context context;
    private TextView conner_sure;
    private TextView conner_cancel;
    private String phone;

    public CallDialog(Context context, String name, String phone) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_normal);
        this.context = context;
        // Kept so the click handler can dial this number later.
        this.phone = phone;

        DisplayMetrics dm = new DisplayMetrics();
        // Requires an Activity; any other Context type throws ClassCastException here.
        Activity activity = (Activity) this.context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Views come from this copy, which replaces the earlier content once passed to the window,
        // so the fields point at what is shown.
        View view =
                LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        TextView dialog_msg = (TextView) view.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);
        // Name and number are joined with no separator, so name "A" and phone "123" display as
        // 配送员-A123.
        dialog_msg.setText("配送员-"+name+this.phone);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On a 1080x1920 screen this gives 320 px high and 810 px wide (75%, truncated).
        params.height = height / 6;
        params.width = (int) (width * 0.75);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conner_sure.setOnClickListener(onClick);
        conner_cancel.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.conner_sure:
                    dismiss();
                    // Uses the top activity rather than the constructor's context, so the call
                    // starts from whatever screen is in front at tap time.
                    PhoneInfo.callPhone(ActivityUtils.getTopActivity(), phone);
                    break;

                case R.id.conner_cancel:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setsurebutton(String text) {
        // Changes only the label; tapping the button still dials.
        conner_sure.setText(text);
    }

    /**
     * 高亮颜色
     *
     * @param color
     */
    public void setsurecolor(int color) {
        conner_sure.setTextColor(color);
    }

    public void setcancelcolor(int color) {
        conner_cancel.setTextColor(color);
    }

    public void setcancelbutton(String text) {
        conner_cancel.setText(text);
    }


}
