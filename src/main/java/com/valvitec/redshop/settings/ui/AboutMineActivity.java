/*
 * Shows a static about screen: it sets the shared title text, fills one text view with the app's
 * version name, and closes when the back button is tapped. The base-class hooks supply the layout,
 * look up the views and attach the listener. loadData is left empty because this screen fetches
 * nothing.
 */
package com.valvitec.redshop.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.wzshopframe.version.VersionManager;

/*******************************************************************************
 * 关于我们
 ******************************************************************************/
public class AboutMineActivity extends BaseActivity implements View.OnClickListener {
	private TextView versionCodeView;

	@Override
	protected View inflateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_about_mine_view, container,
				false);
	}

	@Override
	protected void initViews() {
		titleText.setText(getResources().getString(R.string.setting_about_us));
		versionCodeView = (TextView) findView(R.id.tv_version_code);
		// The version name is read once, when the views are set up, and is not refreshed
		// afterwards.
		versionCodeView.setText(VersionManager.getInstance().getVersionName());
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View view) {
		// Only the title-bar back button is given this listener, so only its id is matched; any
		// other id falls through and does nothing.
		switch (view.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
