/*
 * Shown after a successful agent payment. The "next" button asks the server for the user's status
 * and opens MainActivity once the user is an agent. Both the hardware back key and the title-bar
 * back go through handleBackPress, which exits the app only on a second press within 2000 ms.
 */
package com.valvitec.redshop.agency.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.mine.protocol.UserStatusR;
import com.valvitec.redshop.mine.protocol.UserStatusRequest;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.wzshopframe.app.AppExitHelper;

public class AgencyPaySuccessActivity extends BaseActivity implements View.OnClickListener
{
  private TextView nextText;
  /**
   * Time of the last counted back press in milliseconds. It starts at 0, so the first press always
   * shows the toast.
   */
  private long lastBackPressTime;
  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.activity_agency_pay_success_view, container,false);
  }
  
  /**
   * 获取商家状态
   */
  private void requestShopStatus()
  {
    PublicRequestBean bean = new PublicRequestBean();
    // Request code 2 matches the case 2 in onRequestComplete.
    UserStatusRequest request = new UserStatusRequest(IntegrationManager.getInstance().getContext(),AgencyPaySuccessActivity.this, 
        bean, "isshop", 2);
    request.run();
  }
  
  @Override
  public void onRequestComplete(String tag, int result, Object ret)
  {
    super.onRequestComplete(tag, result, ret);
    switch(result)
    {
      case 2:
        UserStatusR status = (UserStatusR) ret;
        if(status != null)
        {
          // Only an is_dailiren value of "1" or "2" moves on to MainActivity and closes this
          // screen. Any other value, or a null status, leaves the user here with no message.
          if("1".equals(status.getIs_dailiren()) || "2".equals(status.getIs_dailiren()))
          {
            startActivity(new Intent(AgencyPaySuccessActivity.this,MainActivity.class));
            finish();
          }
          
        }
        break;
    }
  }

  @Override
  protected void initView()
  {
    titleText.setText("代理人申请");
    nextText = (TextView) findView(R.id.tv_next);
  }

  @Override
  protected void setListener()
  {
    titleBackView.setOnClickListener(this);
    nextText.setOnClickListener(AgencyPaySuccessActivity.this);
  }

  @Override
  protected void initData()
  {
    
  }
  
  // 此方法中要处理双击事件
  public void handleBackPress()
  {
    // Example: a press at time t shows the toast and records t. A press at t+1500 is within 2000
    // ms and exits. A press at t+2500 shows the toast again and restarts the window.
    long cTime = System.currentTimeMillis() - lastBackPressTime;
    if (cTime > 2000)
    {
      lastBackPressTime = System.currentTimeMillis();
      ToastUtil.show("再按一次退出软件", Toast.LENGTH_SHORT);
    }
    else
    {
        // AppExitHelper is given this activity as the Context. The activity then finishes itself
        // as well.
        AppExitHelper.getInstance().exit((Context) AgencyPaySuccessActivity.this);
        finish();
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch(v.getId())
    {
      case R.id.tv_next:
        requestShopStatus();
        break;
      case R.id.btn_public_title_back:
        handleBackPress();
        break;
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key goes to handleBackPress instead of super.onKeyDown, and false is returned for
    // it. Other keys keep the default handling and its result.
    boolean result = false;
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      handleBackPress();
    }
    else
    {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }
}
