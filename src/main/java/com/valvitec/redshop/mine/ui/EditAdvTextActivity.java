/*
 * Shows the shop's home-page advertising text with its name, logo and large image, and lets the
 * owner edit that text. loadData sends a shop-info request, and onRequestResult routes its reply
 * under code 1 to bindShopInfo, which fills the views. Tapping the text or the edit icon opens an
 * editor through ShopManager. An OK result with data under request code 5 updates the view and
 * sends the new text in a modify request routed by code 2, whose reply message is shown as a
 * toast. The field advText holds the current text, set both from the server reply and from the
 * editor result.
 */
package com.valvitec.redshop.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoR;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoRequest;
import com.valvitec.redshop.mine.protocol.ModifyAdvTxtRequest;
import com.valvitec.redshop.mine.protocol.ModifyAdvTxtRequestBean;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 编辑首页广告文案页面
 * 
 */
public class EditAdvTextActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView shopIconView;// 商家头像
	private TextView shopNameView;// 商家名称
	private ImageView editIconView;// 编辑图标
	private TextView advTextView;// 广告文案
	private ImageView shopImageView;// 商家大图
	private GetAdvShopInfoR shopInfo;// 首页广告文案设置信息
	/**
	 * Null until a server reply or editor result arrives; its current value is what the editor
	 * receives when the user taps to edit.
	 */
	private String advText;// 广告文案

	// 获取商家信息
	private void requestShopInfo() {
		PublicRequestBean requestBean = new PublicRequestBean();
		// The trailing 1 is the code onRequestResult matches to read the reply as shop info.
		GetAdvShopInfoRequest request = new GetAdvShopInfoRequest(IntegrationManager
				.getInstance().getAppContext(), this, requestBean, "getadvshopinfo", 1);
		request.run();
	}

	// 编辑首页广告文案
	private void saveAdvText() {
		ModifyAdvTxtRequestBean requestBean = new ModifyAdvTxtRequestBean();
		// Sends whatever advText holds at call time; onActivityResult sets it just before calling
		// this.
		requestBean.shop_introduction = advText;
		ModifyAdvTxtRequest request = new ModifyAdvTxtRequest(IntegrationManager
				.getInstance().getAppContext(), this, requestBean, "modifyadvtxt", 2);
		request.run();
	}

	// 绑定View数据
	private void bindShopInfo() {
		advText = shopInfo.getShop_introduction();
		shopNameView.setText(shopInfo.getShop_name());
		// A null or empty text shows a prompt in the view instead, while advText itself keeps the
		// empty value.
		if (TextUtils.isEmpty(advText)) {
			advTextView.setText("请输入广告文案");
		} else {
			advTextView.setText(advText);
		}
		ImageLoader.createWithStyle(R.drawable.iv_icon_default_img,
				2).display(shopIconView,
				shopInfo.getShop_logo());
		ImageLoader.create(R.drawable.iv_big_default_img).display(shopImageView,
				shopInfo.getShop_big_img_file());
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_edit_adv_text_view, parent,
				false);
	}

	@Override
	public void onRequestResult(String sequence, int requestCode,
			Object response) {
		super.onRequestResult(sequence, requestCode, response);
		switch (requestCode) {
		case 1:
			shopInfo = (GetAdvShopInfoR) response;
			if (shopInfo != null) {
				bindShopInfo();
			}
			break;
		case 2:
			BaseResponse baseR = (BaseResponse) response;
			if (baseR != null) {
				ToastUtil.show(baseR.getMsg(), 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		titleView.setText("首页广告文案");
		shopIconView = (ImageView) findView(R.id.iv_shop_icon);
		shopNameView = (TextView) findView(R.id.tv_shop_name);
		editIconView = (ImageView) findView(R.id.iv_edit_icon);
		advTextView = (TextView) findView(R.id.tv_shop_adv_text);
		shopImageView = (ImageView) findView(R.id.iv_shop_img);

		// 图片宽度为屏幕宽度减去两侧边距，宽高比 1.77
		int imageWidth = (int) (DeviceUtil.getScreenWidth((Activity) context)
				- context.getResources().getDimension(R.dimen.dp_40));
		// Example: a 1080 px wide screen with dp_40 resolving to 120 px gives a width of 960 and a
		// height of 960 / 1.77 ≈ 542 px after truncation.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				imageWidth,
				(int) (imageWidth / 1.77));
		params.setMargins(0,
				(int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
		shopImageView.setLayoutParams(params);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		advTextView.setOnClickListener(this);
		editIconView.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		requestShopInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled edit, another request code or a missing intent leaves both the shown text
		// and the server untouched.
		if (requestCode == 5
				&& resultCode == RESULT_OK && data != null) {
			advText = data.getStringExtra("text");
			advTextView.setText(advText);
			// 编辑首页广告文案
			saveAdvText();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.iv_edit_icon:
		case R.id.tv_shop_adv_text:
			// 编辑广告文案
			ShopManager.getInstance().toEditShopInfo(this,
					5,
					5, advText);
			break;
		default:
			break;
		}
	}
}
