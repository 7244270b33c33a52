/*
 * Lets the user edit a nickname passed in under the intent extra "nickname" and returns the
 * trimmed result to the caller under the same key with RESULT_OK. The save action is the title
 * bar's option view, made visible in initViews, and no data is loaded.
 */
package com.valvitec.redshop.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;

/**
 * 修改昵称页面
 * 
 */
public class EditNicknameActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText nicknameEdit;// 昵称
	private String nickname;// 原名称

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_mine_edit_nickname_view,
				parent, false);
	}

	@Override
	protected void initViews() {
		nickname = getIntent().getStringExtra("nickname");

		titleView.setText("修改昵称");

		optionView.setVisibility(View.VISIBLE);
		optionView.setText(getResources().getString(R.string.save));
		optionView.setBackgroundResource(R.drawable.shape_red_square_border);

		nicknameEdit = (EditText) findView(R.id.et_mine_nickname);
		nicknameEdit.setText(nickname);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		optionView.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.tv_public_title_option:
			// Trimming means "  Tom " comes back as "Tom"; input that is blank after trimming
			// keeps the page open and returns nothing.
			String newName = nicknameEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(newName)) {
				Intent intent = new Intent();
				intent.putExtra("nickname", newName);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
