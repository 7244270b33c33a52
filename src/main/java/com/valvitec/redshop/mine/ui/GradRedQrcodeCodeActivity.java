/*
 * Shows a QR code fetched from the server, together with the current user's avatar and nickname
 * from UserManager. loadData sends a request with qrcode_type "2". onRequestResult matches its
 * reply by code 1, prefixes its md5_qrcode value with "wz_red_new_qrcode=" and has QrcodeUtil
 * render it as a 300 by 300 bitmap. The avatar and name are filled in initViews without waiting
 * for the network.
 */
package com.valvitec.redshop.mine.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.QrcodeUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.mine.protocol.GetQrcodeR;
import com.valvitec.redshop.mine.protocol.GetQrcodeRequest;
import com.valvitec.redshop.mine.protocol.GetQrcodeRequestBean;
import com.valvitec.redshop.usermgr.UserManager;

/**
 * 领红包二维码
 * 
 */
public class GradRedQrcodeCodeActivity extends BaseActivity {
	private ImageView userIconView;// 用户头像
	private TextView userNameView;// 用户名
	private ImageView qrcodeView;// 二维码

	// 生成二维码
	private void showQrcode(String md5_qrcode) {
		// Width and height are both 300, so the generated code is square; the caller supplies the
		// full string to encode.
		Bitmap bitmap = QrcodeUtil.createQrcode(md5_qrcode, 300, 300);
		qrcodeView.setImageBitmap(bitmap);
	}

	// 获取二维码值
	private void requestQrcode() {
		GetQrcodeRequestBean bean = new GetQrcodeRequestBean();
		bean.qrcode_type = "2";
		// The trailing 1 is the code onRequestResult checks to read the reply as a GetQrcodeR.
		new GetQrcodeRequest(IntegrationManager.getInstance().getAppContext(), this, bean,
				"GETQRCODE", 1).run();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.activity_my_new_qrcode_view, parent,
						false);
	}

	@Override
	public void onRequestResult(String sequence, int requestCode,
			Object response) {
		super.onRequestResult(sequence, requestCode, response);
		switch (requestCode) {
		case 1:
			GetQrcodeR bean = (GetQrcodeR) response;
			// A null reply leaves the QR image view empty, and nothing here reports the failure.
			if (bean != null) {
				showQrcode("wz_red_new_qrcode="
						+ bean.getMd5_qrcode());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		titleView.setText("抢红包码");

		userIconView = (ImageView) findView(R.id.iv_my_qrcode_user_icon);
		userNameView = (TextView) findView(R.id.tv_my_qrcode_user_name);
		qrcodeView = (ImageView) findView(R.id.iv_my_qrcode);
		ImageLoader.createWithStyle(R.drawable.iv_icon_default_img,
				1).display(userIconView,
				UserManager.getInstance().getHeadImage());
		userNameView.setText(UserManager.getInstance().getNickname());
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void loadData() {
		requestQrcode();
	}
}
