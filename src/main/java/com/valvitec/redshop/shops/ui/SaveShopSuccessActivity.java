/*
 * Confirms that a shop edit has taken effect. It reuses the shared alert tips layout, with the
 * title row shown, the content text hidden and the button relabelled. The back button and the OK
 * button both just close the screen; nothing is loaded or returned.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;

public class SaveShopSuccessActivity extends BaseActivity{

	private TextView titleText;
	private TextView contentText;
	private Button okButton;
	
	@Override
	protected View inflateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_public_alert_tips_view, container, false);
	}

	@Override
	protected void initViews() {
		// Makes the shared layout's title row visible so the title and back button can be seen.
		findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
		titleView.setText("商户申请");
		
		titleText = (TextView)findView(R.id.tv_public_alert_title);
		contentText = (TextView)findView(R.id.tv_public_alert_content);
		okButton = (Button)findView(R.id.btn_public_status_ok);
		
		titleText.setText("店铺修改信息已生效");
		contentText.setVisibility(View.GONE);
		okButton.setText("返回");
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void loadData() {

	}

}
