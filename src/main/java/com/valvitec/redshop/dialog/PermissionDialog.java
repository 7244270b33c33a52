/*
 * Shows a fixed-size dialog that cannot be cancelled and names which of the requested runtime
 * permissions are still missing. It offers two exits: open this app's system settings page, or end
 * the process. The constructor inflates the layout, builds the hint text through
 * initpermissionhint, sizes the window and sends both buttons to one listener that switches on
 * view id. The context passed in must be an Activity, because it is cast for screen metrics and
 * later starts the settings screen for a result.
 */
package com.valvitec.redshop.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.widget.MyOnClickListener;

public class PermissionDialog extends Dialog {
    private final static String PACKAGE_URL_SCHEME = "package:";
    private Context context;
    String hintmsg;
    TextView dialog_msg;
    Activity activity;


    public PermissionDialog(@NonNull Context context, String... permiss) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_permission);
        this.context = context;
        // Throws ClassCastException when the context is not an Activity, for example an
        // application context.
        this.activity = (Activity) context;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A second copy of the layout is inflated here. It replaces the one set above once it
        // becomes the window content, so the views found on it are the ones the user sees and
        // taps.
        @SuppressLint("InflateParams") View convertView = inflater.inflate(R.layout.dialog_permission, null);
        TextView conner_sure = (TextView) convertView.findViewById(R.id.conner_sure);
        TextView conner_cancel = (TextView) convertView.findViewById(R.id.conner_cancel);
        dialog_msg = (TextView) convertView.findViewById(R.id.dialog_msg);

        // Must run after dialog_msg is found and context is assigned, because it reads both.
        initpermissionhint(permiss);


        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The window takes a quarter of the screen height and 70% of its width; a 1080x2340 screen
        // gives a 756x585 window.
        params.height = heightPixels / 4;
        params.width = (int) (widthPixels * 0.70);

        this.getWindow().setAttributes(params);
        this.getWindow().setContentView(convertView);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        conner_sure.setOnClickListener(onClick);
        conner_cancel.setOnClickListener(onClick);

    }

    /**
     * A permission adds its label only when it is one of the five listed ones and
     * PhoneInfo.checkPermission reports false for it; every other entry appends "". Each label
     * starts with a comma, so missing camera and microphone give ",相机,麦克风". An empty argument list
     * gives "", and a duplicated permission adds its label twice.
     */
    private void initpermissionhint(String... pre) {
        StringBuilder builder = new StringBuilder();
        for (String cPermission : pre) {
            if (!PhoneInfo.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && cPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                builder.append(",定位");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && cPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                builder.append(",读写文件存储");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.CAMERA) && cPermission.equals(Manifest.permission.CAMERA)) {
                builder.append(",相机");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.READ_PHONE_STATE) && cPermission.equals(Manifest.permission.READ_PHONE_STATE)) {
                builder.append(",电话");
            } else if (!PhoneInfo.checkPermission(context, Manifest.permission.RECORD_AUDIO) && cPermission.equals(Manifest.permission.RECORD_AUDIO)) {
                builder.append(",麦克风");
            } else {
                builder.append("");
            }
        }

        // The joined labels fill the placeholder of the R.string.permissions_alert format string.
        hintmsg = String.format(context.getResources().getString(R.string.permissions_alert),builder.toString());
        dialog_msg.setText(hintmsg);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    MyOnClickListener onClick = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {

                case R.id.conner_cancel: {

                    // Cancel ends the whole process rather than just closing the dialog.
                    System.exit(0);
                    break;
                }
                case R.id.conner_sure: {
                    // 跳转到应用详情设置页
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: scheme plus this app's package name points the details-settings
                    // action at this app's own page.
                    Uri uri = Uri.parse(PACKAGE_URL_SCHEME + context.getPackageName());
                    intent.setData(uri);
                    // The dialog stays open; the Activity gets this request code back in
                    // onActivityResult when the user returns.
                    activity.startActivityForResult(intent, 0X70);
                    break;
                }

            }
        }
    };

}
