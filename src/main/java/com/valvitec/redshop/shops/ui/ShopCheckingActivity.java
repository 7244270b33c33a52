/*
 * Shows a pending-review screen for a submitted shop application and lets the user poll the
 * account status. Nothing is requested on start. Each tap on the refresh button sends a status
 * request with id 2, and when the response reports is_shop equal to "2" the main screen opens and
 * this one closes. The back key is intercepted so the app exits only on a second press within two
 * seconds.
 */
package com.valvitec.redshop.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mine.protocol.UserStatusR;
import com.valvitec.redshop.mine.protocol.UserStatusRequest;
import com.valvitec.wzshopframe.app.AppExitHelper;

public class ShopCheckingActivity extends BaseActivity {

	private TextView titleView;
	private TextView contentView;
	private Button refreshButton;

	private long lastBackPressTime;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_public_alert_tips_view, container, false);
	}

	@Override
	public void onRequestSuccess(String tag, int requestId, Object data) {
		super.onRequestSuccess(tag, requestId, data);
		switch (requestId) {
		case 2: {
			UserStatusR data2 = (UserStatusR) data;
			// A null response or any other is_shop value leaves the user on this screen to refresh
			// again.
			if (data2 == null)
				return;
			if ("2".equals(data2.getIs_shop())) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
		// The title back button is hidden, so the back key, handled by handleBackPress, is the way
		// out of this screen.
		backButton.setVisibility(View.GONE);
		titleText.setText("商户申请");
		titleView = (TextView) findView(R.id.tv_public_alert_title);
		contentView = (TextView) findView(R.id.tv_public_alert_content);
		refreshButton = (Button) findView(R.id.btn_public_status_ok);
		titleView.setText("申请已提交，待审核");
		contentView.setText("审核时间1-3个工作日");
		refreshButton.setText("刷新");
	}

	@Override
	protected void initListeners() {
		refreshButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestShopStatus();
			}
		});
	}

	@Override
	protected void initData() {

	}

	/**
	 * 获取商户状态
	 */
	private void requestShopStatus() {
		PublicRequestBean requestBean = new PublicRequestBean();
		UserStatusRequest request = new UserStatusRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "isshop", 2);
		request.run();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			// super is not called for the back key, so handleBackPress alone decides what a back
			// press does.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void handleBackPress() {
		// lastBackPressTime starts at 0, so the first press always shows the hint. A second press
		// 1500 ms after the hint exits, while one 2500 ms after shows the hint again and restarts
		// the window.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			ToastUtil.show("再按一次退出软件", 0);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			AppExitHelper.getInstance().exit(this);
			finish();
		}
	}

}
