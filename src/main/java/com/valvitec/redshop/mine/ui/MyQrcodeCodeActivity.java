/*
 * Shows a payment QR code built locally from the current shop id, with the user's avatar and
 * nickname, all taken from UserManager. Everything is set in initViews, so loadData has nothing to
 * fetch.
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
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.QrcodeUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.usermgr.UserManager;

/**
 * 收款二维码
 * 
 */
public class MyQrcodeCodeActivity extends BaseActivity {
	private ImageView userIconView;// 用户头像
	private TextView userNameView;// 用户名
	private ImageView qrcodeView;// 二维码

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_my_payment_qrcode_view, parent, false);
	}

	@Override
	protected void initViews() {
		titleView.setText("收款码");

		userIconView = (ImageView) findView(R.id.iv_my_qrcode_user_icon);
		userNameView = (TextView) findView(R.id.tv_my_qrcode_user_name);
		qrcodeView = (ImageView) findView(R.id.iv_my_qrcode);
		ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, 1).display(userIconView, UserManager.getInstance().getHeadImage());
		userNameView.setText(UserManager.getInstance().getNickname());

		// The encoded text is "wz_red_shopid=" followed by the shop id, so id 123 gives
		// "wz_red_shopid=123", drawn as a 300 by 300 bitmap.
		Bitmap bitmap = QrcodeUtil.createQrcode("wz_red_shopid=" + UserManager.getInstance().getShopId(), 300, 300);
		qrcodeView.setImageBitmap(bitmap);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The back button only finishes the page; the screen has no other action.
            	finish();
            }
        });
	}

	@Override
	protected void loadData() {
	}
}
