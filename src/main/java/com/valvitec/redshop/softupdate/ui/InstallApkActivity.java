/*
 * Shows an update prompt sized to 80% of the screen width, renders optional HTML from the "weburl"
 * extra, and offers two choices. Remind later stores the current time through AppSettings and
 * closes; install now passes the "filename" extra to installApk and closes. installApk is static,
 * so other code can launch the system package installer for a downloaded APK without showing this
 * screen. initViews reads the contentView set by createContentView, and bindListeners needs the
 * buttons that initViews looks up, so these hooks depend on running in that order.
 */
package com.valvitec.redshop.softupdate.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvitec.integration.AppSettings;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.log.AppLog;

import java.io.File;

public class InstallApkActivity extends BaseActivity implements View.OnClickListener {

	private TextView cancelButton, ensureButton;
	private WebView webView;
	private String webUrl;
	private String apkFileName;

	/**
	 * 安装 APK
	 */
	public static void installApk(Context context, String filename) {
		// A missing file makes the method return quietly, with no installer started and no error
		// passed back to the caller.
		File apkfile = new File(filename);
		if (apkfile != null && apkfile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the call work from a context that is not an Activity, such as the
			// application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= 24) {// 判读版本是否在7.0以上
				Uri uri = FileProvider.getUriForFile(context,
						"com.valvitec.redshop.fileProvider", apkfile);// 在AndroidManifest中的android:authorities值
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
			}
			context.startActivity(intent);
		}
	}

	@Override
	protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		contentView = View.inflate(this, R.layout.layout_mainui_update_version_dlg, null);
		return contentView;
	}

	@Override
	protected void initViews() {
		// The cast assumes contentView already sits in a FrameLayout; with no parent params lp
		// would be null.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		// For example, a 1080 px wide screen gives a dialog width of 864 px, and the int cast
		// drops any fraction.
		lp.width = (int) (DeviceUtil.getScreenWidth(this) * 0.8);
		contentView.setLayoutParams(lp);

		webUrl = getIntent().getStringExtra("weburl");
		apkFileName = getIntent().getStringExtra("filename");
		AppLog.log("weburl==>" + webUrl);
		AppLog.log("apkFileName==>" + apkFileName);

		cancelButton = (TextView) findView(R.id.yh_tv_softupdate_cancel);
		ensureButton = (TextView) findView(R.id.yh_tv_softupdate_ensure);
		webView = (WebView) findView(R.id.yh_tv_softupdate_webview);

		// The "weburl" extra is rendered as HTML markup, not fetched as a URL; INVISIBLE rather
		// than GONE keeps the view's space in the layout.
		if (!TextUtils.isEmpty(webUrl)) {
			webView.loadDataWithBaseURL(null, webUrl, "text/html",
					"UTF-8", null);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setVisibility(View.VISIBLE);
		} else {
			webView.setVisibility(View.INVISIBLE);
		}

		cancelButton.setText("稍后提醒");
		ensureButton.setText("立即安装");
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void bindListeners() {
		ensureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yh_tv_softupdate_cancel:
			// Records when the user put the update off, then closes without installing.
			AppSettings.getInstance().setRemindTime(System.currentTimeMillis() );
			finish();
			break;

		case R.id.yh_tv_softupdate_ensure:
			// The activity closes even when installApk found no file and did nothing.
			installApk(context, apkFileName);
			finish();
			break;
		default:
			break;
		}
	}

}
