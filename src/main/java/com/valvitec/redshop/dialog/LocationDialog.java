/*
 * Asks the user to turn on location services, with a fixed message in a non-cancelable dialog. The
 * dialog is sized to 70% of the screen width and a quarter of its height. Confirming opens the
 * system location settings from the host activity with LOCATION_REQUEST_CODE, and falls back to
 * the general settings screen. Cancelling only dismisses the dialog, so the activity must check
 * the result itself.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.MyOnClickListener;

public class LocationDialog extends Dialog {

    private Activity context;
    TextView dialog_msg;

    Activity activity;
    String hintmsg;
    public static final int LOCATION_REQUEST_CODE    = 123;
    private static final String PACKAGE_URL_SCHEME = "package:";


    public LocationDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_permission);
        // The context must be an Activity. Its window manager gives the screen size, and its
        // startActivityForResult delivers the settings result.
        this.context = (Activity) context;
        this.activity = this.context;


        // For example, a 1080x1920 display gives a window 756 px wide and 480 px tall.
        DisplayMetrics dm = new DisplayMetrics();
        this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_permission, null);
        TextView sureView = view.findViewById(R.id.conner_sure);
        TextView cancelView = view.findViewById(R.id.conner_cancel);
        dialog_msg = view.findViewById(R.id.dialog_msg);
        dialog_msg.setText("需要打开定位服务开关");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = screenHeight / 4;
        lp.width = (int) (screenWidth * 0.7);
        getWindow().setAttributes(lp);
        // The window's content is replaced by this freshly inflated view, and its buttons are the
        // ones wired below.
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        sureView.setOnClickListener(onClick);
        cancelView.setOnClickListener(onClick);

    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            // One listener handles both buttons and branches on the view id.
            switch (v.getId()) {
                case R.id.conner_sure:
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    try {
                        // The result goes to the activity's onActivityResult. The dialog stays
                        // open, so the activity decides when to dismiss it.
                        LocationDialog.this.activity.startActivityForResult(intent, LOCATION_REQUEST_CODE);
                    } catch (ActivityNotFoundException e) {
                        // fall back to the general settings screen
                        intent.setAction(Settings.ACTION_SETTINGS);
                        // If the general settings screen cannot be opened either, the failure is
                        // only logged.
                        try {
                            LocationDialog.this.activity.startActivityForResult(intent, LOCATION_REQUEST_CODE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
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
}
