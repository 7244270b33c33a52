/*
 * Shows the bank card details needed for a transfer and lets the user dial the service line.
 * initData sends a bank card info request with flag 1; onSuccess casts the flag-1 result to
 * GetBankcardInfoR, keeps it in bankcardInfo and fills the views from it. A tap on the service
 * text checks a permission first and opens the dialer with the stored phone number only when no
 * request is needed and the data has arrived.
 */
package com.valvitec.redshop.agency.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.permission.PermissionUtil;
import com.valvitec.redshop.R;
import com.valvitec.redshop.agency.protocol.GetBankcardInfoR;
import com.valvitec.redshop.agency.protocol.GetBankcardInfoRequest;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

/**
 * 银行卡收款 页面
 */
public class AgencyBankcardPayActivity extends
		BaseActivity implements View.OnClickListener {

	// 收款类型
	private int payType;
	
	//bankcard数据
	private GetBankcardInfoR bankcardInfo;
	////////////////// 控件  ///////////////////////////////////////////////
	/** 金额说明 */
	private TextView moneyLabelView;
	/** 对应金额 */
	private TextView moneyView;
	/** 银行卡号view */
	private TextView cardNumberView;
	/** 开户名称view */
	private TextView accountNameView;
	/** 银行名称view */
	private TextView bankNameView;
	/** 客服电话view */
	private TextView serveTelView;

	/** 拨打电话 */
	private void dialPhone(String number) {
		// ACTION_DIAL opens the dialer with the number filled in; the call itself is not started
		// by this code.
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("" + number));
		// The dialer is started with FLAG_ACTIVITY_NEW_TASK, which places it in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	//////////////////////////// 具体方法  ////////////////////////////////////////////
	
	/** 请求数据 */
	private void requestBankcardInfo(){
		PublicRequestBean bean=new PublicRequestBean();
		// Flag 1 is the value onSuccess switches on to recognise this result.
		GetBankcardInfoRequest req=new GetBankcardInfoRequest(IntegrationManager.getInstance().getRequestQueue(), this,
				bean, "getbankcardinfo", 1);
		req.run();
	}

	/** 根据bankcardInfo数据展示界面 */
	private void showBankcardInfo(){
		
		if (payType==1) {
			moneyLabelView.setText("");
		}else {
			moneyLabelView.setText("");
		}
		//金额
		moneyView.setText(""+MoneyFormatter.format(bankcardInfo.getMoney()));
		
		cardNumberView.setText(bankcardInfo.getCard_number());
		accountNameView.setText(bankcardInfo.getAccount_name());
		bankNameView.setText(bankcardInfo.getOpen_bank());
		// The service phone is inserted into the agency_bankcard_alert resource string through
		// String.format, so that string needs a matching format placeholder.
		serveTelView.setText(String.format(getResources().getString(R.string.agency_bankcard_alert), bankcardInfo.getServe_tel()));
		
	
	}
	
	/////////////////////////// 父类方法 ////////////////////////////////////////
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_agency_bankcard_pay_view,
				container, false);
	}

	@Override
	public void onSuccess(String threadName, int threadFlag, Object result) {
		// The base class handles the callback first; this override only adds the flag-1 case.
		super.onSuccess(threadName, threadFlag, result);
		
		switch (threadFlag) {
		case 1:
			// The result is kept in the field because onClick later reads the phone number from
			// it.
			bankcardInfo=(GetBankcardInfoR)result;
			// showBankcardInfo calls a getter on bankcardInfo for every view, so it runs only when
			// the result is not null.
			if (bankcardInfo!=null) {
				showBankcardInfo();
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void initView() {

		// These lookups must run before initListener, which puts a click listener on serveTelView.
		moneyLabelView = (TextView) findView(R.id.tv_agency_money_txt);
		moneyView = (TextView) findView(R.id.tv_agency_money);
		cardNumberView = (TextView) findView(R.id.tv_agency_bankcard);
		accountNameView = (TextView) findView(R.id.tv_agency_acount);
		bankNameView = (TextView) findView(R.id.tv_agency_bank_name);
		serveTelView = (TextView) findView(R.id.tv_conn_server);

	}

	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		serveTelView.setOnClickListener(this);
		 
	}

	@Override
	protected void initData() {
		requestBankcardInfo();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.tv_conn_server:
		{
			String[] perms = { "" };
			// When a permission is missing, the request is made with request code 10 and this tap
			// dials nothing; a later tap is needed once no request is required.
			if (PermissionUtil.needRequestPermission(this, perms)) {
				// 缺少权限时先申请权限
				PermissionUtil.requestPermissions(this, 10, 0, perms);
			} else if (bankcardInfo != null) {
				// Before the first successful response bankcardInfo is still null, so the tap does
				// nothing.
				dialPhone(bankcardInfo.getServe_tel());
			}
		}
			
			break;
		default:
			break;
		}
	}

}
