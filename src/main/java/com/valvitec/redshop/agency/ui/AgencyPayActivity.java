/*
 * Shows the submitted agent application and pays the agent fee, then routes a successful payment
 * to the success screen. initData sends "getapply" (code 1), and the response is kept in
 * occupyInfo and bound to the labels by type. Pressing pay with payMode 1 sends "apply" (code 2)
 * carrying occupyInfo's type. The code-2 response amount is divided by 100 and, if positive,
 * passed to WzPayActivity, opened with request code 3. A RESULT_OK return with m_PayReturnStatus 1
 * opens the success screen and finishes this one. payMode 2 skips the server call and goes
 * straight to the bank card flow.
 */
package com.valvitec.redshop.agency.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.agency.AgencyManager;
import com.valvitec.redshop.agency.protocol.ApplyAgentPayR;
import com.valvitec.redshop.agency.protocol.ApplyAgentPayRequest;
import com.valvitec.redshop.agency.protocol.ApplyAgentPayRequestBean;
import com.valvitec.redshop.agency.protocol.GetApplyInfoRequest;
import com.valvitec.redshop.agency.protocol.GetOccupyInfoR;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.pay.ui.WzPayActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AgencyPayActivity extends BaseActivity implements View.OnClickListener
{
  //代理级别,姓名,地址
  private TextView levelText,nameText,addressText;
  //电话信息布局,电话
  private LinearLayout cityLayout;
  private TextView cityPhoneText;
  //管理信息布局
  private LinearLayout cityMgrLayout;
  private TextView mgrInfoText;
  //支付宝,银行卡布局
  private LinearLayout alipayLayout,bankcardLayout;
  private ImageView alipayIcon,bankcardIcon;
  private Button payButton;
  
  /**
   * Set from the "getapply" response. requestPay returns early while it is null, so pay with
   * payMode 1 has no effect until that response has arrived.
   */
  private GetOccupyInfoR occupyInfo;
  //支付返回状态，1,成功
  private int payReturnStatus = 0;
  //1,支付宝,2,银行卡
  private int payMode = 1;
  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.activity_agency_pay_view, container,false);
  }
  
  /**
   * Rounds to two decimals by formatting with the pattern "0.00" and parsing the text back. For
   * example, 1234.567 becomes "1234.57" and then 1234.57, and -5.678 becomes -5.68. Zero is
   * returned directly as 0.
   */
  private Double formatMoney(double money)
  {
    Double result;
    if(money == 0)
    {
      result = 0d;
    }
    else
    {
      // US symbols fix the decimal separator as a dot, so Double.valueOf can parse the text. With
      // a locale that uses a comma, parsing would throw NumberFormatException.
      DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
      result = Double.valueOf(df.format(money));
    }
    return result;
  }
  
  /**
   * 获取提交的申请信息
   */
  private void loadApplyInfo()
  {
    PublicRequestBean bean = new PublicRequestBean();
    // The response to this request is handled as a GetOccupyInfoR under case 1 in
    // onRequestComplete.
    GetApplyInfoRequest request = new GetApplyInfoRequest(IntegrationManager.getInstance().getContext(),AgencyPayActivity.this, 
        bean, "getapply", 1);
    request.run();
  }
  
  /**
   * 申请代理人
   */
  private void requestPay()
  {
    if(occupyInfo == null)
      return;
    ApplyAgentPayRequestBean bean = new ApplyAgentPayRequestBean();
    // Only the agent type from the loaded application is set on the request bean.
    bean.type = occupyInfo.getType();
    ApplyAgentPayRequest request = new ApplyAgentPayRequest(IntegrationManager.getInstance().getContext(),AgencyPayActivity.this, 
        bean, "apply", 2);
    request.run();
  }
  
  @Override
  public void onRequestComplete(String tag, int result, Object ret)
  {
    super.onRequestComplete(tag, result, ret);
    // Case 1 is the "getapply" response, and case 2 is the "apply" response. Other results are
    // ignored after the base-class handling.
    switch(result)
    {
      case 1:
        occupyInfo = (GetOccupyInfoR) ret;
        if(occupyInfo != null)
        {
          bindApplyInfo();
        }
        break;
      case 2:
        {
          ApplyAgentPayR payR = (ApplyAgentPayR) ret;
          if(payR != null)
          {
            // Example: a paymoney of "12345" becomes 12345.0, then 123.45 after division by 100
            // and rounding. A non-numeric paymoney throws NumberFormatException, and a null
            // paymoney throws NullPointerException.
            double totalprice = Double.valueOf(payR.getPaymoney());
            totalprice = formatMoney(totalprice/100);
            // If the amount is zero or negative, no payment screen opens, and payReturnStatus is
            // reset to 0.
            if(totalprice<=0)
              payReturnStatus =0;
            else
            {
              Intent intent = new Intent(AgencyPayActivity.this, WzPayActivity.class);
              // Extras are added only for mode 1. onClick calls requestPay only when payMode is 1.
              switch(payMode)
              {
                case 1:
                  intent.putExtra("pay_mode", payMode);
                  intent.putExtra("tradeno", payR.getPayseq());
                  intent.putExtra("callbackurl",payR.getCallbackurl());
                  intent.putExtra("totalprice", totalprice);
                  break;
              }
              // Request code 3 is the value onActivityResult matches to read the payment outcome.
              startActivityForResult(intent, 3);
            }
          }
        }
        break;
    }
  }
  
  private void bindApplyInfo()
  {
    if(occupyInfo != null)
    {
      levelText.setText(occupyInfo.getType_notes());
      nameText.setText(occupyInfo.getRealname());
      addressText.setText(occupyInfo.getAddress());
      // Type "1" hides the city phone row and shows the experience text. Any other type hides the
      // management row and shows the first-level mobile number. Rows are only hidden, never shown
      // again.
      if("1".equals(occupyInfo.getType()))
      {
        cityLayout.setVisibility(View.GONE);
        mgrInfoText.setText(occupyInfo.getExperience());
      }
      else
      {
        cityMgrLayout.setVisibility(View.GONE);
        cityPhoneText.setText(occupyInfo.getFirstmobile());
      }
    }
  }
  
  @Override
  protected void initView()
  {
    titleText.setText("转账");
    levelText =(TextView)findView( R.id.tv_agency_level );
    cityLayout =(LinearLayout)findView( R.id.ll_agency_city_layout );
    cityPhoneText =(TextView)findView( R.id.tv_agency_city_phone );
    nameText =(TextView)findView( R.id.tv_agency_name );
    addressText =(TextView)findView( R.id.tv_agency_addr );
    cityMgrLayout =(LinearLayout)findView( R.id.ll_agency_city_mgr );
    mgrInfoText =(TextView)findView( R.id.tv_agency_mgrinfo );
    alipayLayout = (LinearLayout)findView(R.id.ll_agency_alipay_layout);
    bankcardLayout = (LinearLayout)findView(R.id.ll_agency_bankcard_layout);
    alipayIcon = (ImageView)findView(R.id.iv_agency_alipay_icon);
    bankcardIcon = (ImageView)findView(R.id.iv_agency_bankcard_icon);
    payButton = (Button)findView(R.id.btn_pay);
  }

  @Override
  protected void setListener()
  {
    // The back view reuses this listener, so title-bar back is handled by the
    // btn_public_title_back case in onClick.
    titleBackView.setOnClickListener(this);
    payButton.setOnClickListener(AgencyPayActivity.this);
    alipayLayout.setOnClickListener(AgencyPayActivity.this);
    bankcardLayout.setOnClickListener(AgencyPayActivity.this);
  }

  @Override
  protected void initData()
  {
    loadApplyInfo();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so a cancelled payment leaves the screen as it
    // was.
    if(resultCode == Activity.RESULT_OK)
    {
      switch(requestCode)
      {
       case 3:
         // A missing extra reads as 0, which matches no case below, so the screen stays open.
         payReturnStatus = data.getIntExtra("m_PayReturnStatus", 0);
         switch(payReturnStatus)
         {
           case 1://成功
             // Finishing right after opening the success screen removes this screen from the back
             // stack, so back cannot return to the payment form.
             AgencyManager.getInstance().toPaySuccess(AgencyPayActivity.this);
             finish();
             break;
         }
         break;
      }
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch(v.getId())
    {
      case R.id.ll_agency_alipay_layout:
        payMode = 1;
        alipayIcon.setImageResource(R.drawable.iv_red_check_press);
        bankcardIcon.setImageResource(R.drawable.iv_red_check_normal);
        break;
      case R.id.ll_agency_bankcard_layout:
        payMode = 2;
        alipayIcon.setImageResource(R.drawable.iv_red_check_normal);
        bankcardIcon.setImageResource(R.drawable.iv_red_check_press);
        break;
      case R.id.btn_pay:
        // Mode 1 pays through the server "apply" request. Mode 2 leaves this screen's request flow
        // and opens the bank card flow instead.
        if(payMode==1)
          requestPay();
        else
          AgencyManager.getInstance().toBankcardPay(AgencyPayActivity.this);
        break;
        
      case R.id.btn_public_title_back:
        finish();
        break;
    }
  }
}
