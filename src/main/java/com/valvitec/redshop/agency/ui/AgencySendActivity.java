/*
 * First step of the agent application. It loads the fees for both agent levels and the agreement
 * URL, then lets the user pick level 1 or 2. initData sends "getparameter", and onRequestComplete
 * stores the agreement URL and shows both fees. Tapping a level icon sets selectedLevel and swaps
 * the check images. "Next" passes the level to AgencyManager.toApplyInfo and closes this screen.
 * The protocol text opens agreeUrl in an H5 page.
 */
package com.valvitec.redshop.agency.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.agency.AgencyManager;
import com.valvitec.redshop.agency.protocol.GetAgencyParameterR;
import com.valvitec.redshop.agency.protocol.GetAgencyParameterRequest;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.h5.H5Launcher;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class AgencySendActivity extends BaseActivity implements View.OnClickListener
{
  private ImageView oneCheckIcon,twoCheckIcon;
  private TextView oneMoneyText,twoMoneyText;
  private Button nextButton;
  private ImageView agreeIcon;
  private TextView protocolText;
  //选中的代理级别,1或2
  private int selectedLevel = 1;
  //申请协议url
  private String agreeUrl;
  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.activity_agency_send_view, container,false);
  }
  
  /**
   * 获取申请代理人配置参数
   */
  private void loadParameters()
  {
    PublicRequestBean bean = new PublicRequestBean();
    // Request code 1 matches the case 1 in onRequestComplete.
    GetAgencyParameterRequest request = new GetAgencyParameterRequest(IntegrationManager.getInstance().getContext(),AgencySendActivity.this, 
        bean, "getparameter", 1);
    request.run();
  }
  
  @Override
  public void onRequestComplete(String tag, int result, Object ret)
  {
    super.onRequestComplete(tag, result, ret);
    switch(result)
    {
      case 1:
        GetAgencyParameterR parameter = (GetAgencyParameterR) ret;
        if(parameter != null)
        {
          // agreeUrl stays null until this response arrives. A tap on the protocol text before
          // then passes null to H5Launcher.
          agreeUrl = parameter.getAgent_agree_url();
          bindParameters(parameter);
        }
        break;
    }
  }
  
  private void bindParameters(GetAgencyParameterR parameter)
  {
    // Fir_agent_money fills the level-1 price, and sec_agent_money fills the level-2 price, each
    // with a yuan sign in front.
    oneMoneyText.setText("￥"+MoneyFormatter.format(parameter.getFir_agent_money()));
    twoMoneyText.setText("￥"+MoneyFormatter.format(parameter.getSec_agent_money()));
  }
  
  @Override
  protected void initView()
  {
    titleText.setText("代理人申请");
    oneCheckIcon = (ImageView)findView(R.id.iv_one_agency_check);
    twoCheckIcon = (ImageView)findView(R.id.iv_two_agency_check);
    oneMoneyText = (TextView)findView(R.id.tv_one_agency_money);
    twoMoneyText = (TextView)findView(R.id.tv_two_agency_money);
    nextButton = (Button)findView(R.id.btn_next);
    protocolText = (TextView)findView(R.id.tv_protocol);
    agreeIcon = (ImageView) findView(R.id.iv_agree_protocol);
  }

  @Override
  protected void setListener()
  {
    titleBackView.setOnClickListener(this);
    oneCheckIcon.setOnClickListener(AgencySendActivity.this);
    twoCheckIcon.setOnClickListener(AgencySendActivity.this);
    nextButton.setOnClickListener(AgencySendActivity.this);
    protocolText.setOnClickListener(AgencySendActivity.this);
  }

  @Override
  protected void initData()
  {
    loadParameters();
  }
  
  @Override
  public void onClick(View v)
  {
    switch(v.getId())
    {
      case R.id.iv_one_agency_check:
        // selectedLevel and the two check icons are changed together, so the highlighted level
        // matches the value sent by "next".
        selectedLevel = 1;
        oneCheckIcon.setImageResource(R.drawable.iv_red_check_press);
        twoCheckIcon.setImageResource(R.drawable.iv_red_check_normal);
        break;
      case R.id.iv_two_agency_check:
        selectedLevel = 2;
        oneCheckIcon.setImageResource(R.drawable.iv_red_check_normal);
        twoCheckIcon.setImageResource(R.drawable.iv_red_check_press);
        break;
      case R.id.btn_next:
        // If neither icon was tapped, the default level 1 is sent. Finishing here removes this
        // screen from the back stack, so back from the form does not return to it.
        AgencyManager.getInstance().toApplyInfo(AgencySendActivity.this, selectedLevel, 2);
        finish();
        break;
      case R.id.tv_protocol:
        // Opens the agreement page titled with the application notice, using whatever agreeUrl
        // holds at the moment of the tap.
        H5Launcher.getInstance().openUrl(AgencySendActivity.this, "代理人申请须知", agreeUrl);
        break;
      case R.id.btn_public_title_back:
        // Title-bar back reaches this case because setListener registers this activity on
        // titleBackView.
        finish();
        break;
    }
  }
}
