/*
 * Lets the user pick one of two agent slot kinds, shows their prices, and starts payment. initData
 * requests the price parameters as id 1; the result fills both price labels and is kept for the
 * protocol link. Pressing pay creates an order as id 2 for the current selection. A positive
 * amount opens WzPayActivity with request code 3, and a returned status of 1 or 2 passes the order
 * id and type to OccupyManager before the screen closes.
 */
package com.valvitec.redshop.occupy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.h5.H5Launcher;
import com.valvitec.redshop.occupy.OccupyManager;
import com.valvitec.redshop.occupy.protocol.GetParameterRequest;
import com.valvitec.redshop.occupy.protocol.GetparameterR;
import com.valvitec.redshop.occupy.protocol.OccupyPayR;
import com.valvitec.redshop.occupy.protocol.OccupyPayRequest;
import com.valvitec.redshop.occupy.protocol.OccupyPayRequestBean;
import com.valvitec.redshop.pay.ui.WzPayActivity;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OccupyPayActivity extends BaseActivity implements OnClickListener
{
	private ImageView checkOne;
	private ImageView checkTwo;
	private TextView oneMoney;
	private TextView twoMoney;
	private Button payButton;
	private TextView protocolText;
	private ImageView protocolCheck;
	private GetparameterR parameterResult;
	/**
	 * Starts at 1, so tapping pay without choosing orders type 1.
	 */
	private int payType = 1;//支付类型，1 城市代理 2 商务代理
	private String orderId;
	/**
	 * A copy of payType taken when the order is requested, so changing the selection while paying
	 * does not change the type reported after payment.
	 */
	private int orderPayType = 1;
	private int payStatus = 0;

	/**
	 * 对double数据进行取两位小数的操作
	 * @param d  需要操作的数字
	 */
	private Double roundMoney(double d)
	{
		if (d == 0)
		{
			return 0d;
		}
		DecimalFormat df = null;
		df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(df.format(d));
	}

	private void showParameters(GetparameterR result)
	{
		oneMoney.setText("￥" + MoneyFormatter.formatMoney(result.getFir_agentka_money()));
		twoMoney.setText("￥" + MoneyFormatter.formatMoney(result.getSec_agentka_money()));
	}

	/*
	 * 获取参数
	 */
	private void requestParameters()
	{
		final PublicRequestBean bean = new PublicRequestBean();
		new GetParameterRequest(IntegrationManager.getInstance().getContext(), this, bean, "getparameter", 1).run();
	}

	/*
	 * 下单并支付
	 */
	private void requestPay()
	{
		OccupyPayRequestBean bean = new OccupyPayRequestBean();
		bean.type = payType + "";
		orderPayType = payType;
		new OccupyPayRequest(IntegrationManager.getInstance().getContext(), this, bean, "pay", 2).run();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.activity_occupy_pay_view, container, false);
	}

	@Override
	public void onRequestSuccess(String requestName, int id, Object res)
	{
		super.onRequestSuccess(requestName, id, res);
		switch (id)
		{
			case 1:
			{
				parameterResult = (GetparameterR) res;
				if (parameterResult != null)
				{
					showParameters(parameterResult);
				}
				break;
			}
			case 2:
			{
				OccupyPayR payResult = (OccupyPayR) res;
				if (payResult != null)
				{
					orderId = payResult.getOrderid();
					// For example, a paymoney of "12345" is divided by 100 and rounded to 123.45.
					// A zero or negative amount opens no payment screen and only resets payStatus.
					double mm = roundMoney(Double.valueOf(payResult.getPaymoney()) / 100);
					if (mm <= 0)
					{
						payStatus = 0;
					}
					else
					{
						// The total, pay sequence and callback URL go to the payment screen, and
						// request code 3 routes its result back to onActivityResult.
						Intent i = new Intent(OccupyPayActivity.this, WzPayActivity.class);
						i.putExtra("pay_mode", 1);
						i.putExtra("tradeno", payResult.getPayseq());
						i.putExtra("callbackurl", payResult.getCallbackurl());
						i.putExtra("totalprice", mm);
						startActivityForResult(i, 3);
					}
				}
				break;
			}
		}
	}

	@Override
	public boolean onRequestError(String requestName, int id, int errcode, String errmsg)
	{
		return super.onRequestError(requestName, id, errcode, errmsg);
	}

	@Override
	protected void initView()
	{
		titleText.setText("代理人卡位");
		checkOne = (ImageView) findView(R.id.iv_one_occupy_check);
		checkTwo = (ImageView) findView(R.id.iv_two_occupy_check);
		oneMoney = (TextView) findView(R.id.tv_one_occupy_money);
		twoMoney = (TextView) findView(R.id.tv_two_occupy_money);
		payButton = (Button) findView(R.id.btn_pay);
		protocolText = (TextView) findView(R.id.tv_protocol);
		protocolCheck = (ImageView) findView(R.id.iv_agree_protocol);
	}

	@Override
	protected void initListener()
	{
		backButton.setOnClickListener(this);
		checkOne.setOnClickListener(this);
		checkTwo.setOnClickListener(this);
		payButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		requestParameters();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 3 is handled; returned status values other than 1 and 2
		// leave the screen open.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 3:// 下单并支付的请求码返回
					payStatus = data.getIntExtra("m_PayReturnStatus", 0);
					switch (payStatus)
					{
						case 1:
						case 2:
							// orderId comes from the last pay response, and orderPayType is the
							// selection the order was created with.
							OccupyManager.getInstance().onPaySucceeded(this, orderId, orderPayType);
							finish();
							break;
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_public_title_back:
				finish();
				break;
			// The two check images work as a radio pair: each tap sets payType and swaps both
			// images.
			case R.id.iv_one_occupy_check://城市代理
				payType = 1;
				checkOne.setImageResource(R.drawable.iv_red_check_press);
				checkTwo.setImageResource(R.drawable.iv_red_check_normal);
				break;
			case R.id.iv_two_occupy_check://商务代理
				payType = 2;
				checkOne.setImageResource(R.drawable.iv_red_check_normal);
				checkTwo.setImageResource(R.drawable.iv_red_check_press);
				break;
			case R.id.btn_pay:
				requestPay();
				break;
			case R.id.tv_protocol:
				// The link opens only after the parameters have arrived, because the URL comes
				// from that response.
				if (parameterResult != null)
				{
					H5Launcher.getInstance().open(this, "代理人卡位须知", parameterResult.getAgentka_desc_url());
				}
				break;
		}
	}
}
