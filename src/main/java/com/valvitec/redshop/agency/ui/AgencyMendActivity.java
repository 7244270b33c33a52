/*
 * Shows an existing agent's share details and the amount still owed, and opens the top-up payment
 * screen. initData sends a "getoccupy" request. onRequestComplete stores the GetOccupyInfoR
 * response in occupyInfo, then calls bindUI before bindOccupyInfo. Both methods branch on
 * occupyInfo.getType(): "1" selects the management and first-level views, and any other value
 * selects the city phone and second-level views. The binding methods use the view fields looked up
 * in initView directly.
 */
package com.valvitec.redshop.agency.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.agency.AgencyManager;
import com.valvitec.redshop.agency.protocol.GetOccupyInfoR;
import com.valvitec.redshop.agency.protocol.GetOccupyInfoRequest;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class AgencyMendActivity extends BaseActivity implements View.OnClickListener
{
  //代理级别,姓名,地址
  private TextView levelText,nameText,addressText;
  //电话信息布局,电话
  private LinearLayout cityLayout;
  private TextView cityPhoneText;
  //管理信息布局,管理信息
  private LinearLayout cityMgrLayout;
  private TextView mgrInfoText;
  //二级布局,一级布局
  private LinearLayout twoLayout,oneLayout;
  //占股金额,二级补交金额
  private TextView occupyMoneyText,twoMendMoneyText;
  //一级人数,一级减免金额,一级补交金额
  private TextView onePerNumText,oneSubMoneyText,oneMendMoneyText;
  //补交按钮
  private Button payButton;
  
  /**
   * Holds the latest "getoccupy" response. It stays null until a result-1 response with a non-null
   * object arrives, and both binding methods read it.
   */
  private GetOccupyInfoR occupyInfo;
  
  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.activity_agency_mend_view, container,false);
  }
  
  /**
   * 获取占股信息
   */
  private void loadOccupyInfo()
  {
    PublicRequestBean bean = new PublicRequestBean();
    // The final argument 1 matches the case 1 that onRequestComplete switches on to recognise this
    // response.
    GetOccupyInfoRequest request = new GetOccupyInfoRequest(IntegrationManager.getInstance().getContext(), this, 
        bean, "getoccupy", 1);
    request.run();
  }
  
  @Override
  public void onRequestComplete(String tag, int result, Object ret)
  {
    super.onRequestComplete(tag, result, ret);
    // Only result 1 is handled. Any other result runs just the base-class handling and leaves
    // occupyInfo and the views unchanged.
    switch(result)
    {
      case 1:
        occupyInfo = (GetOccupyInfoR) ret;
        if(occupyInfo != null)
        {
          // bindUI only ever sets layouts to GONE and never makes them visible again. A layout
          // hidden by one response stays hidden after any later response.
          bindUI();
          bindOccupyInfo();
        }
        break;
    }
  }
  
  private void bindUI()
  {
    // For example, type "1" hides cityLayout and twoLayout, leaving the management and first-level
    // sections. A null type goes to the else branch, because "1".equals(null) is false.
    if("1".equals(occupyInfo.getType()))
    {
      cityLayout.setVisibility(View.GONE);
      twoLayout.setVisibility(View.GONE);
    }
    else
    {
      cityMgrLayout.setVisibility(View.GONE);
      oneLayout.setVisibility(View.GONE);
    }
  }
  
  private void bindOccupyInfo()
  {
    if(occupyInfo != null)
    {
      levelText.setText(occupyInfo.getType_notes());
      nameText.setText(occupyInfo.getRealname());
      addressText.setText(occupyInfo.getAddress());
      // Amounts are shown as a yuan sign followed by the MoneyFormatter text. Both branches below
      // show getRest_money as the amount still to pay, in the first-level or second-level view.
      occupyMoneyText.setText("￥"+MoneyFormatter.format(occupyInfo.getKw_money()));
      if("1".equals(occupyInfo.getType()))
      {
        mgrInfoText.setText(occupyInfo.getExperience());
        onePerNumText.setText(occupyInfo.getSec_agent_num()+"人");
        oneSubMoneyText.setText("￥"+MoneyFormatter.format(occupyInfo.getReduce_money()));
        oneMendMoneyText.setText("￥"+MoneyFormatter.format(occupyInfo.getRest_money()));
      }
      else
      {
        cityPhoneText.setText(occupyInfo.getFirstmobile());
        twoMendMoneyText.setText("￥"+MoneyFormatter.format(occupyInfo.getRest_money()));
      }
    }
  }

  @Override
  protected void initView()
  {
    titleText.setText("代理人申请");
    levelText = (TextView) findView(R.id.tv_agency_level);
    cityLayout = (LinearLayout) findView(R.id.ll_agency_city_layout);
    cityPhoneText = (TextView) findView(R.id.tv_agency_city_phone);
    cityPhoneText = (TextView) findView(R.id.tv_agency_city_phone);
    nameText = (TextView) findView(R.id.tv_agency_name);
    addressText = (TextView) findView(R.id.tv_agency_addr);
    cityMgrLayout = (LinearLayout) findView(R.id.ll_agency_city_mgr);
    mgrInfoText = (TextView) findView(R.id.tv_agency_mgr_info);
    occupyMoneyText = (TextView) findView(R.id.tv_agency_occupy_money);
    twoLayout = (LinearLayout) findView(R.id.ll_agency_two_layout);
    twoMendMoneyText = (TextView) findView(R.id.tv_agency_two_mend_money);
    oneLayout = (LinearLayout) findView(R.id.ll_agency_one_layout);
    onePerNumText = (TextView) findView(R.id.tv_agency_one_per_num);
    oneSubMoneyText = (TextView) findView(R.id.tv_agency_one_sub_money);
    oneMendMoneyText = (TextView) findView(R.id.tv_agency_one_mend_money);
    
    payButton = (Button) findView(R.id.btn_mend_pay);
  }

  @Override
  protected void setListener()
  {
    payButton.setOnClickListener(this);
  }

  @Override
  protected void initData()
  {
    loadOccupyInfo();
  }
  
  @Override
  public void onClick(View v)
  {
    switch(v.getId())
    {
      case R.id.btn_mend_pay:
        // Opens the top-up payment screen through AgencyManager with 2 as the extra argument. This
        // screen is not finished, so back returns here.
        AgencyManager.getInstance().toMendPay(AgencyMendActivity.this, 2);
        break;
    }
  }
}
