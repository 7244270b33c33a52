/*
 * Confirms with the server that an agent slot order was paid. The order id and type arrive as
 * intent extras. Tapping next sends a "checkpay" request with id 1. A status of "1" hands the type
 * to OccupyManager and closes the screen; any other status shows the server message and keeps the
 * screen open for another try.
 */
package com.valvitec.redshop.occupy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.occupy.OccupyManager;
import com.valvitec.redshop.occupy.protocol.CheckPayR;
import com.valvitec.redshop.occupy.protocol.CheckPayRequest;
import com.valvitec.redshop.occupy.protocol.CheckPayRequestBean;
import com.valvitec.integration.IntegrationManager;

public class OccupyPaySuccessActivity extends BaseActivity implements OnClickListener
{
	private TextView nextButton;
	private String orderId;//订单
	/**
	 * A missing extra gives 0.
	 */
	private int orderType;//1 城市代理 2 商务代理

	/*
	 * 查订单状态
	 */
	private void checkPay()
	{
		CheckPayRequestBean bean = new CheckPayRequestBean();
		bean.orderid = orderId;
		new CheckPayRequest(IntegrationManager.getInstance().getContext(), this, bean, "checkpay", 1).run();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.activity_occupy_pay_success_view, container, false);
	}

	@Override
	public void onRequestSuccess(String requestName, int id, Object res)
	{
		super.onRequestSuccess(requestName, id, res);
		switch (id)
		{
			case 1:
			{
				CheckPayR checkResult = (CheckPayR) res;
				// A null reply does nothing, so the user can tap next again.
				if (checkResult != null)
				{
					/*
					 * 1：订单已支付
					 */
					if ("1".equals(checkResult.getStatus()))
					{
						// onPayConfirmed receives only the order type, not the order id.
						OccupyManager.getInstance().onPayConfirmed(this, orderType);
						finish();
					}
					else
					{
						ToastUtil.show(checkResult.getMsg(), Toast.LENGTH_SHORT);
					}
				}
				break;
			}
		}
	}

	@Override
	protected void initView()
	{
		Intent i = getIntent();
		// Both extras are read once here and reused for every later check.
		orderId = i.getStringExtra("orderid");
		orderType = i.getIntExtra("type", 0);
		titleText.setText("代理人卡位");
		nextButton = (TextView) findView(R.id.tv_next);
	}

	@Override
	protected void initListener()
	{
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_public_title_back:
				finish();
				break;
			case R.id.tv_next:
				checkPay();
				break;
		}
	}
}
