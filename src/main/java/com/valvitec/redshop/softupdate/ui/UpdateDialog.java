package com.valvitec.redshop.softupdate.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvitec.integration.AppSettings;
import com.valvitec.redshop.R;
import com.valvitec.redshop.softupdate.service.DownloadApkService;

import java.io.File;

/**
 * 升级对话框. Shows the update's description (html) and offers the update: with the apk already
 * downloaded it installs it, otherwise it starts {@link DownloadApkService}. A normal update
 * (type 1) can be put off, which MainActivity remembers for a day; a forced one (type 2) can't.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private TextView cancelButton, ensureButton;
    private WebView webView;
    private String webViewUrl;
    private String apkUrl;
    private File apkFile;
    private int updateType;
    private boolean downloaded;

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.layout_mainui_update_version_dlg);
        cancelButton = (TextView) findViewById(R.id.yh_tv_softupdate_cancel);
        ensureButton = (TextView) findViewById(R.id.yh_tv_softupdate_ensure);
        webView = (WebView) findViewById(R.id.yh_tv_softupdate_webview);
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    /** The update's description, an html text. */
    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
        if (!TextUtils.isEmpty(webViewUrl)) {
            webView.loadDataWithBaseURL(null, webViewUrl, "text/html", "UTF-8", null);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /** Where the apk is downloaded from. */
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * type 1 normal, 2 forced; downloaded: the apk is already on the device (then
     * {@link #setApkFile} gives it) and is installed rather than downloaded.
     */
    public void setUpdateType(int type, boolean downloaded) {
        this.updateType = type;
        this.downloaded = downloaded;
        ensureButton.setText(downloaded ? "立即安装" : "立即更新");
        cancelButton.setText("稍后提醒");
        boolean forced = type == 2;
        cancelButton.setVisibility(forced ? View.GONE : View.VISIBLE);
        setCancelable(!forced);
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yh_tv_softupdate_cancel:
                AppSettings.getInstance().setRemindTime(System.currentTimeMillis());
                dismiss();
                break;
            case R.id.yh_tv_softupdate_ensure:
                if (downloaded && apkFile != null) {
                    DownloadApkService.installApk(context, apkFile.getAbsolutePath());
                } else {
                    Intent intent = new Intent(context, DownloadApkService.class);
                    intent.putExtra("app_name", context.getResources().getString(R.string.app_name));
                    intent.putExtra("url", apkUrl);
                    intent.putExtra("type", "" + updateType);
                    intent.putExtra("webViewUrl", webViewUrl);
                    context.startService(intent);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
