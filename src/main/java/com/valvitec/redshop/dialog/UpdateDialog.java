/*
 * Displays an app-update prompt whose labels and buttons are set through chained setters: version
 * name, change text, forced-update mode and download listener. Further calls change the confirm
 * button text for the preparing, progress and install states. The confirm button never closes the
 * dialog; it forwards the click to the listener, and the caller moves the text along with
 * startDownload, setProgress and downloadComple. Back presses and outside taps cannot cancel it,
 * so only the cancel image or the caller can close it.
 */
package com.valvitec.redshop.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitec.redshop.R;

/**
 * <p>描述：版本更新弹窗</p>
 */
public class UpdateDialog extends Dialog {
    private TextView tv_update_version;
    private TextView tv_update_content;// 用于更新内容
    private TextView btn_update_sure;//确定按钮
    private ImageView btn_update_cancel;// 取消
    /**
     * Null until setOnDownloadListener runs; until then the confirm button does nothing.
     */
    private View.OnClickListener listener;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.view_update_dialog_custom);

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕尺寸
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View convertView = inflater.inflate(R.layout.view_update_dialog_custom, null);
        tv_update_version = convertView.findViewById(R.id.tv_update_version);
        tv_update_content = convertView.findViewById(R.id.tv_update_content);
        btn_update_sure = convertView.findViewById(R.id.btn_update_sure);
        btn_update_cancel = convertView.findViewById(R.id.btn_update_cancel);

        WindowManager.LayoutParams Params = this.getWindow().getAttributes();
        // 85% of the screen width, so 1080 px gives 918 px; the height wraps the content.
        Params.width = (int) (widthPixels * 0.85);
        Params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(Params);
        this.getWindow().setContentView(convertView);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        btn_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

    }


    /**
     * 更新版本
     *
     * @param versionname 版本名称
     */

    public UpdateDialog setVersionName(String versionname) {
        // A leading space and a fixed prefix are added, so "2.1" shows as " 新版本2.1".
        tv_update_version.setText(" 新版本" + versionname);
        return this;
    }

    /**
     * 版本更新内容
     */

    public UpdateDialog setVersionContent(String content) {
        tv_update_content.setText(content);
        return this;
    }


    /**
     * 设置下载监听
     */

    public UpdateDialog setOnDownloadListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 用于设置更新进度
     */
    @SuppressLint("SetTextI18n")
    public UpdateDialog setProgress(int progress, int maxlength) {
        // progress is printed as given with a percent sign, so it must already be a percentage; 37
        // shows as " 下载中37%".
        btn_update_sure.setText(" 下载中" + progress + "%");
        return this;
    }

    /**
     * 设置是否强制更新，强制时隐藏取消按钮
     */
    public UpdateDialog setMustUpdate(boolean updatemust) {
        // Hiding cancel leaves the user no action that closes the dialog, because cancelable is
        // false.
        if (updatemust) {
            btn_update_cancel.setVisibility(View.GONE);
        } else {
            btn_update_cancel.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 用于下载完成更改界面
     */
    public void downloadComple() {
        // Only the button text changes; the dialog stays open and the listener still fires on the
        // next tap.
        btn_update_sure.setText("立即安装");
    }

    /**
     * 准备下载
     */
    public void startDownload(){
        btn_update_sure.setText("下载准备中");
    }
}
