/*
 * Lets the user choose between two payment methods for a top-up and start it. Tapping either row
 * sets payType and swaps the pressed and normal check images, so one row is shown as selected. The
 * pay button reads payType at the moment of the click. It acts only when payType is 2, handing off
 * to AgencyManager.toBankcardPay.
 */
package com.valvitec.redshop.agency.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvitec.redshop.R;
import com.valvitec.redshop.agency.AgencyManager;
import com.valvitec.redshop.baseui.activity.BaseActivity;

public class AgencyMendPayActivity extends BaseActivity implements View.OnClickListener
{
  private LinearLayout alipayLayout,bankcardLayout;
  private ImageView alipayIcon,bankcardIcon;
  private Button payButton;
  //1,支付宝,2,银行卡
  private int payType = 1;
  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.activity_agency_mend_pay_view, container,false);
  }
  
  @Override
  protected void initView()
  {
    alipayLayout  = (LinearLayout) findView(R.id.ll_agency_alipay_layout);
    bankcardLayout = (LinearLayout) findView(R.id.ll_agency_bankcard_layout);
    alipayIcon = (ImageView) findView(R.id.iv_agency_alipay_icon);
    bankcardIcon = (ImageView) findView(R.id.iv_agency_bankcard_icon);
    payButton = (Button) findView(R.id.btn_pay);
  }

  @Override
  protected void setListener()
  {
    alipayLayout.setOnClickListener(AgencyMendPayActivity.this);
    bankcardLayout.setOnClickListener(AgencyMendPayActivity.this);
    payButton.setOnClickListener(AgencyMendPayActivity.this);
  }

  /**
   * No data is fetched here. payType keeps its initial value of 1 until a row is tapped.
   */
  @Override
  protected void initData()
  {
    
  }
  
  @Override
  public void onClick(View v)
  {
    switch(v.getId())
    {
      case R.id.ll_agency_alipay_layout:
        // payType and the two icons are always changed together, so the highlighted row matches
        // the value the pay button will read.
        payType = 1;
        alipayIcon.setImageResource(R.drawable.iv_red_check_press);
        bankcardIcon.setImageResource(R.drawable.iv_red_check_normal);
        break;
      case R.id.ll_agency_bankcard_layout:
        payType = 2;
        alipayIcon.setImageResource(R.drawable.iv_red_check_normal);
        bankcardIcon.setImageResource(R.drawable.iv_red_check_press);
        break;
      case R.id.btn_pay:
        // With the default payType 1, this condition is false and the click leads nowhere from
        // this class.
        if(payType != 1)
          AgencyManager.getInstance().toBankcardPay(AgencyMendPayActivity.this);
        break;
    }
  }
}
