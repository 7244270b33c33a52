/*
 * Edits a single shop setting chosen by the int extra fromflag: name, address, discount ratio,
 * phone or home-page advert text. initViews shows only the input for that mode and prefills it
 * from the text extra, or, for the discount mode, reads the upper bound from the percent extra. On
 * save, onClick picks the input again by fromFlag, runs that mode's check and returns the trimmed
 * value under the key text with RESULT_OK. A text watcher keeps the discount input to one decimal
 * place, and a tip link opens a full-screen dialog explaining the rate.
 */
package com.valvitec.redshop.shops.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class EditShopsInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText infoEdit;
	private EditText serverEdit;
	private EditText phoneEdit;
	private RelativeLayout advLayout;
	private EditText advEdit;
	private TextView advCountText;
	// 1==店铺名称，2==店铺地址，3==折扣比例，4==店铺电话,5==首页广告文,0==初始
	private int fromFlag;
	private TextView percentTipsView;
	/**
	 * Upper bound for the discount mode, read from the percent extra with 0 as default; used both
	 * in the hint and in the save check.
	 */
	private double percent;

	/**
	 * Digits allowed after the decimal point in the discount input; with 1, typing 8.56 is cut
	 * back to 8.5.
	 */
	private int decimalLimit = 1;

	/**
	 * Builds the dialog from a layout, fills its text with the rate description from the app
	 * config, and sizes it to the full display width and height.
	 */
	private void showServerMoneyDialog() {
		final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_server_money_view, null);
		ImageView closeImgView = (ImageView) view.findViewById(R.id.iv_close);
		TextView moneyTips = (TextView) view.findViewById(R.id.tv_content);
		moneyTips
				.setText(AppConfigManager.getInstance().getConfig()
						.getRate_desc_new());
		closeImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		dialog.setContentView(view, new ViewGroup.LayoutParams(display.getWidth(), display
				.getHeight()));
		dialog.show();
	}

	@Override
	protected View inflateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_shops_edit_shopinfo_view,
				container, false);
	}

	@Override
	protected void initViews() {
		// A missing extra gives 0, which falls through to the final else below and shows the phone
		// input.
		fromFlag = getIntent().getIntExtra("fromflag", 0);

		infoEdit = (EditText) findView(R.id.et_shops_info);
		serverEdit = (EditText) findView(R.id.et_shops_server);
		phoneEdit = (EditText) findView(R.id.et_shops_phone);
		percentTipsView = (TextView) findView(R.id.tv_server_percent_tips);
		advLayout = (RelativeLayout) findView(R.id.rl_shop_adv_txt_layout);
		advEdit = (EditText) findView(R.id.et_shop_adv_txt);
		advCountText = (TextView) findView(R.id.tv_shop_adv_num);
		if (fromFlag == 1) {
			infoEdit.setVisibility(View.VISIBLE);
			titleView.setText("店铺名称");
			infoEdit.setText(getIntent().getStringExtra("text"));
		} else if (fromFlag == 2) {
			infoEdit.setVisibility(View.VISIBLE);
			titleView.setText("店铺地址");
			infoEdit.setText(getIntent().getStringExtra("text"));
		} else if (fromFlag == 3) {
			percentTipsView.setVisibility(View.VISIBLE);
			serverEdit.setVisibility(View.VISIBLE);
			percent = getIntent().getDoubleExtra("percent", 0);
			titleView.setText("折扣比例");
			serverEdit.setHint("请输入0-" + MoneyFormatter.format("" + percent)
					+ "(折)的折扣比例");
		} else if (fromFlag == 5) {
			advLayout.setVisibility(View.VISIBLE);
			titleView.setText("首页广告文案");
			advEdit.setText(getIntent().getStringExtra("text"));
			advCountText.setText(advEdit.getText().toString().length() + "/120");
		} else {
			phoneEdit.setVisibility(View.VISIBLE);
			titleView.setText("店铺电话");
			phoneEdit.setText(getIntent().getStringExtra("text"));
		}
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setText(getResources().getString(R.string.save));
		optionButton.setBackgroundResource(R.drawable.shape_red_square_border);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
		percentTipsView.setOnClickListener(this);

		advEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the counter equal to the current character count, for example 37/120.
				advCountText.setText(s.toString().length() + "/120");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		serverEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A lone dot is replaced by 0. and the cursor is moved to the end, so the value
				// starts with a digit.
				if (".".equals(s.toString())) {
					serverEdit.setText("0.");
					serverEdit.setSelection(serverEdit.getText().toString()
							.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString().trim();
				// Catches text that starts with a dot but is longer than one character, such as a
				// paste, which the check above misses because it matches only a lone dot; the
				// whole text is replaced by 0.
				if (s.toString().startsWith(".")) {
					serverEdit.setText("0.");
					serverEdit.setSelection(serverEdit.getText().toString()
							.length());
				}
				// 小数点后最多保留 decimalLimit 位
				int index = text.indexOf(".");
				// index > 0 skips text with no dot (-1) and text with a leading dot, handled
				// above. Trace with decimalLimit 1 and text 8.56: index 1, digits after the dot
				// 4-1-1=2, more than 1, so the character at position 3 is deleted, giving 8.5. The
				// delete runs this watcher again, which now finds one decimal and stops.
				if (index > 0) {
					if (text.length() - index - 1 > decimalLimit) {
						s.delete(index + decimalLimit + 1, index
								+ decimalLimit + 2);
					}
				}
			}
		});
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_server_percent_tips:
			showServerMoneyDialog();
			break;
		case R.id.btn_public_title_back:
			EditShopsInfoActivity.this.finish();
			break;
		case R.id.tv_public_title_option:
            String text;
            // The input read here must match the one initViews made visible for the same flag.
            if (fromFlag == 3) {
                text = serverEdit.getText().toString().trim();
            } else if (fromFlag == 4) {
                text = phoneEdit.getText().toString().trim();
            } else if (fromFlag == 5) {
                text = advEdit.getText().toString().trim();
            } else {
                text = infoEdit.getText().toString().trim();
            }
			// Empty input just leaves the screen open with no message.
			if (!TextUtils.isEmpty(text)) {
				if (fromFlag == 3) {
					// A value equal to percent passes; only larger values are refused.
					if (Double.valueOf(text) > percent) {
						ToastUtil.show("折扣比例不能大于" + MoneyFormatter.format("" + percent)
								+ "折", Toast.LENGTH_SHORT);
                        break;
					}
				} else if (fromFlag == 4) {
					// Only the length is checked: any 11 characters pass.
					if (text.length() != 11) {
						ToastUtil.show("请输入正确手机格式", Toast.LENGTH_SHORT);
                        break;
					}
				} else if (fromFlag == 5) {
					if (TextUtils.isEmpty(text)) {
						ToastUtil.show("请输入广告文案", Toast.LENGTH_SHORT);
                        break;
					}
				}
				// Every mode returns its value under the same key, text, so the caller has to know
				// which setting it asked for.
				Intent intent = new Intent();
				intent.putExtra("text", text);
				setResult(Activity.RESULT_OK, intent);
                finish();
			}
			break;
		default:
			break;

		}
	}

}
