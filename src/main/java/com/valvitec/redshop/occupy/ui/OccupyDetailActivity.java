/*
 * Shows the result of the user's agent slot application, fetched from the server and rendered in
 * one of three states. initData sends a "getdetail" request with id 1, and onRequestSuccess routes
 * that id to bindDetail. bindDetail picks the state from the response status and switches the view
 * groups and texts looked up in initView. Status "1" shows the pending-review section, "2" the
 * success section with paid amounts, and any other status, including null, the fail section. The
 * back button and the fail-back text both close the screen.
 */
package com.valvitec.redshop.occupy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.occupy.protocol.OccupyDetailR;
import com.valvitec.redshop.occupy.protocol.OccupyDetailRequest;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class OccupyDetailActivity extends BaseActivity implements OnClickListener
{
	private ImageView statusIcon;
	private TextView statusText;
	private LinearLayout successTextLayout;
	private TextView successNumber;
	private TextView failText;
	private RelativeLayout levelLayout;
	private TextView levelText;
	private LinearLayout auditLayout;
	private RelativeLayout auditOneLayout;
	private TextView auditOneAgent;
	private TextView auditName;
	private TextView auditAddress;
	private LinearLayout auditOneManagerLayout;
	private TextView auditOneManager;
	private LinearLayout successLayout;
	private TextView successMoney;
	private TextView successUnMoney;
	private TextView failBackText;

	/**
	 * Every branch sets the visibility of each state group it relies on, so a later call with
	 * another status replaces the earlier layout. Inside statuses "1" and "2" the type then picks
	 * the sub-rows: "1" is the city agent, and every other type value is treated as business
	 * agent.
	 */
	private void bindDetail(OccupyDetailR detail)
	{
		// The constant-first equals means a null status does not throw; it falls through to the
		// final else branch.
		if ("1".equals(detail.getStatus()))
		{
			titleText.setText("代理人卡位");
			statusIcon.setImageResource(R.drawable.iv_success_icon);
			statusText.setText("申请已提交，待审核");
			successTextLayout.setVisibility(View.GONE);
			failText.setVisibility(View.GONE);
			auditLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			failBackText.setVisibility(View.GONE);
			levelLayout.setVisibility(View.VISIBLE);
			if ("1".equals(detail.getType()))//type 1 城市代理
			{
				levelText.setText("城市代理");
				auditOneLayout.setVisibility(View.GONE);
				auditOneManagerLayout.setVisibility(View.VISIBLE);
				auditOneManager.setText(detail.getExperience());
			}
			else
			{
				//type 2：商务代理
				levelText.setText("商务代理");
				auditOneLayout.setVisibility(View.VISIBLE);
				auditOneManagerLayout.setVisibility(View.GONE);
				// A null or empty first mobile shows the placeholder text instead of leaving the
				// field blank.
				if (TextUtils.isEmpty(detail.getFirstmobile()))
				{
					auditOneAgent.setText("无");
				}
				else
				{
					auditOneAgent.setText(detail.getFirstmobile());
				}
			}
			auditName.setText(detail.getRealname());
			auditAddress.setText(detail.getAddress());
		}
		else if ("2".equals(detail.getStatus()))
		{
			titleText.setText("我的卡位");
			statusIcon.setImageResource(R.drawable.iv_occupy_success_icon);
			statusText.setText("恭喜您卡位成功!");
			successTextLayout.setVisibility(View.VISIBLE);
			failText.setVisibility(View.GONE);
			if ("1".equals(detail.getType()))//type 1 城市代理
			{
				levelText.setText("城市代理");
				successTextLayout.setVisibility(View.VISIBLE);
				successNumber.setText(detail.getNumber());
			}
			else
			{
				//type 2：商务代理
				levelText.setText("商务代理");
				// This overrides the VISIBLE set at the top of the branch, so business agents see
				// no slot number.
				successTextLayout.setVisibility(View.GONE);
			}
			successLayout.setVisibility(View.VISIBLE);
			auditLayout.setVisibility(View.GONE);
			failBackText.setVisibility(View.GONE);
			levelLayout.setVisibility(View.VISIBLE);
			// Both amounts come straight from the response, are passed through MoneyFormatter, and
			// get the yuan suffix appended.
			successMoney.setText(MoneyFormatter.formatMoney(detail.getAlready_pay())+"元");
			successUnMoney.setText(MoneyFormatter.formatMoney(detail.getLast_downpay())+"元");
		}
		else
		{
			titleText.setText("我的卡位");
			statusIcon.setImageResource(R.drawable.iv_occupy_fail_icon);
			statusText.setText("很抱歉，名额已满!");
			failText.setVisibility(View.VISIBLE);
			successTextLayout.setVisibility(View.GONE);
			failBackText.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			auditLayout.setVisibility(View.GONE);
			levelLayout.setVisibility(View.GONE);
		}
	}

	private void requestDetail()
	{
		final PublicRequestBean bean = new PublicRequestBean();
		// The trailing 1 is the request id that onRequestSuccess switches on; nothing is set on
		// the bean before sending.
		new OccupyDetailRequest(IntegrationManager.getInstance().getContext(), this, bean, "getdetail", 1).run();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.activity_occupy_detail_view, container, false);
	}

	@Override
	public void onRequestSuccess(String requestName, int id, Object res)
	{
		super.onRequestSuccess(requestName, id, res);
		switch (id)
		{
			case 1:
			{
				OccupyDetailR detail = (OccupyDetailR) res;
				// A null result is ignored, so the layout stays as inflated.
				if (detail != null)
				{
					bindDetail(detail);
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public boolean onRequestError(String requestName, int id, int errcode, String errmsg)
	{
		// Errors get only the base class handling, and the views keep their inflated state.
		return super.onRequestError(requestName, id, errcode, errmsg);
	}

	@Override
	protected void initView()
	{
		// Every field that bindDetail and initListener use is assigned here, and each one stays
		// null until this method runs.
		statusIcon = (ImageView) findView(R.id.iv_occupy_detail_icon);
		statusText = (TextView) findView(R.id.tv_occupy_status_txt);
		successTextLayout = (LinearLayout) findView(R.id.ll_occupy_success_txt);
		successNumber = (TextView) findView(R.id.tv_occupy_success_num);
		failText = (TextView) findView(R.id.tv_occupy_fail_txt);
		levelLayout = (RelativeLayout) findView(R.id.rl_occupy_level);
		levelText = (TextView) findView(R.id.tv_occupy_level);
		auditLayout = (LinearLayout) findView(R.id.ll_occupy_audit_layout);
		auditOneLayout = (RelativeLayout) findView(R.id.rl_occupy_audit_one);
		auditOneAgent = (TextView) findView(R.id.tv_occupy_audit_one_agent);
		auditName = (TextView) findView(R.id.tv_occupy_audit_name);
		auditAddress = (TextView) findView(R.id.tv_occupy_audit_addr);
		auditOneManagerLayout = (LinearLayout) findView(R.id.ll_occupy_audit_one_manager);
		auditOneManager = (TextView) findView(R.id.tv_occupy_audit_one_manager);
		successLayout = (LinearLayout) findView(R.id.ll_occupy_success_layout);
		successMoney = (TextView) findView(R.id.tv_occupy_success_money);
		successUnMoney = (TextView) findView(R.id.tv_occupy_success_un_money);
		failBackText = (TextView) findView(R.id.tv_occupy_fail_back_txt);
	}

	@Override
	protected void initListener()
	{
		backButton.setOnClickListener(this);
		failBackText.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		requestDetail();
	}

	@Override
	public void onClick(View view)
	{
		// The title back button and the fail-back text both just close the screen; clicks with
		// other ids do nothing.
		switch (view.getId())
		{
			case R.id.btn_public_title_back:
				finish();
				break;
			case R.id.tv_occupy_fail_back_txt:
				finish();
				break;
		}
	}
}
