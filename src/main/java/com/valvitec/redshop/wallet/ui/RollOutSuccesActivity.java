/*
 * Reuses the shared alert tips layout as a confirmation page. The title bar is shown, the title,
 * header and button texts are blanked, and the content text is hidden; the back control and the OK
 * button both just close the screen.
 */
package com.valvitec.redshop.wallet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;

public class RollOutSuccesActivity extends BaseActivity {

	private RelativeLayout titleLayout;
	private TextView titleView;
	private TextView contentView;
	private Button okButton;
	
	@Override
	protected View inflateContent(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_public_alert_tips_view, container, false);
	}
	@Override
	protected void initView() {
		titleLayout = (RelativeLayout) findView(R.id.rl_title);
		titleLayout.setVisibility(View.VISIBLE);
		titleText.setText("");
		
		titleView = (TextView) findView(R.id.tv_public_alert_title);
		contentView = (TextView) findView(R.id.tv_public_alert_content);
		okButton = (Button) findView(R.id.btn_public_status_ok);
		
		titleView.setText("");
		// INVISIBLE rather than GONE keeps the content's space in the layout.
		contentView.setVisibility(View.INVISIBLE);
		okButton.setText("");
	}
	@Override
	protected void initListener() {
		backView.setOnClickListener(new View.OnClickListener() {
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
	/**
	 * Nothing is loaded here; everything shown is set in initView.
	 */
	@Override
	protected void initData() {

	}

}
