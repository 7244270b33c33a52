/*
 * Screen for composing and sending a red packet in one of three modes, chosen by the "fromflag"
 * extra. Mode 1 shows a customer count and posts send_red. Modes 2 and 3 show a selection entry
 * plus fee rows and post send_red_user or send_red_shop. Three text watchers keep inputMoney,
 * redNum and newUserNum current and call updateMoneyDisplay, which derives the shared redMoney,
 * newUserCost and totalMoney fields that every send request reads. The next button validates the
 * input and builds the mode's request, and the method code of each request routes its reply in
 * onRequestSuccess.
 */
package com.valvitec.redshop.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.dialog.TimePicker;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.protocol.GetNewRateR;
import com.valvitec.redshop.shops.protocol.GetNewRateRequest;
import com.valvitec.redshop.shops.protocol.GetShopVipUserR;
import com.valvitec.redshop.shops.protocol.GetShopVipUserRequest;
import com.valvitec.redshop.shops.protocol.SendRedRequest;
import com.valvitec.redshop.shops.protocol.SendRedRequestBean;
import com.valvitec.redshop.shops.protocol.SendRedShopRequest;
import com.valvitec.redshop.shops.protocol.SendRedUserRequest;
import com.valvitec.redshop.shops.protocol.SendRedUserRequestBean;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.util.MoneyFormatter;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.time.TimeFormatter;

/**
 * 发红包
 */
public class ShopSendRedActivity extends BaseActivity implements View.OnClickListener {
    private TextView oneRedTxt;
    private TextView morRedTxt;
    private EditText redMoneyInput;
    private TextView redTypeTips;//红包显示的Tips
    private TextView redTypeView;// 改为拼手气红包/改为普通红包
    private EditText redNumInput;//红包个数输入框
    private LinearLayout getNewPerNumLayout;//拉新用户的个数Layout
    private EditText newUserNumInput;//拉新用户的个数
    private EditText messageInput;//留言
    private TextView totalMoneyView;
    private RelativeLayout robTimeLayout;//抢红包时间显示整个View
    private TextView timeView;//红包时间
    private Button nextButton;
    private TextView consumerNumView;//客户数量
    private RelativeLayout sendNewRedLayout;

    private TextView selectTypeView;
    private TextView selectNumView;

    /**
     * Mode read from the "fromflag" extra, 0 when absent; it selects the layout, the red type
     * pair, the first request in loadData and the send request.
     */
    private int fromFlag;
    /**
     * Current packet type. Each mode toggles within its own pair (1/2, 11/12, 21/22), and the
     * first of each pair is the random-split kind that treats inputMoney as the whole total.
     */
    private int redType = 1;

    /**
     * Parsed from redMoneyInput, 0 when the box is empty or holds only "."; it is per packet for
     * equal-split types and the total for random types.
     */
    private double inputMoney;//输入的金额
    private int redNum;//红包个数

    /**
     * Selection returned by the select screen under request code 11. It is later filled in as the
     * body of send_red_user or send_red_shop, and its userid or shopid is passed back when the
     * selection is reopened.
     */
    private SendRedUserRequestBean userBean;

    private TextView allTotalMoneyView;//红包总金额
    private TextView costMoneyView;//费用
    private TextView newUserMoneyView;
    /**
     * Fee per pull-new user, set from the rate reply divided by 100; it stays 0 until that reply
     * arrives, and mode 1 never requests it.
     */
    private double newRate;

    /**
     * Derived in updateMoneyDisplay and read by the send requests, so they reflect the inputs only
     * as of the last recompute.
     */
    private double redMoney;
    private double newUserCost;
    private double totalMoney;
    private int newUserNum;

    /**
     * Start time as epoch seconds in a string, set by the time picker; while it is null, sending
     * is blocked in modes 1 and 2.
     */
    private String grabTime;

    TimePicker.Callback timeCallback=new TimePicker.Callback() {
        @Override
        public void onTimeSelected(Long mills) {
            // Non-positive picks are ignored and keep any earlier time; milliseconds are divided
            // by 1000, e.g. 90000 becomes "90".
            if (mills > 0) {
                grabTime = String.valueOf(mills / 1000);
                timeView.setText(TimeFormatter.format(grabTime, TimeFormatter.STYLE_DATE_MINUTE));
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shops_send_red_view, container, false);
        return view;
    }

    @Override
    protected void initView() {
        titleText.setText("抢红包");

        // Read before updateLayoutByFromFlag, which depends on it; a missing extra gives 0, which
        // takes the mode-3 layout branch.
        fromFlag = getIntent().getIntExtra("fromflag", 0);
        oneRedTxt = (TextView) findView(R.id.tv_one_red_txt);
        morRedTxt = (TextView) findView(R.id.tv_mor_red_txt);
        redMoneyInput = (EditText) findView(R.id.et_red_money);
        redTypeTips = (TextView) findView(R.id.tv_red_type_tips);
        redTypeView = (TextView) findView(R.id.tv_red_type);
        redNumInput = (EditText) findView(R.id.et_red_num);
        getNewPerNumLayout = (LinearLayout) findView(R.id.ll_get_new_per_num);
        newUserNumInput = (EditText) findView(R.id.et_get_new_per_num);
        messageInput = (EditText) findView(R.id.et_message);
        totalMoneyView = (TextView) findView(R.id.tv_red_total_money);
        robTimeLayout = (RelativeLayout) findView(R.id.rl_rob_time_layout);
        timeView = (TextView) findView(R.id.tv_time);
        nextButton = (Button) findView(R.id.btn_next);
        consumerNumView = (TextView) findView(R.id.tv_consumer_num);

        selectTypeView = (TextView) findView(R.id.tv_select_type);
        selectNumView = (TextView) findView(R.id.tv_select_num);

        sendNewRedLayout = (RelativeLayout) findView(R.id.rl_send_new_red_layout);
        allTotalMoneyView = (TextView) findView(R.id.tv_red_all_total_money);
        costMoneyView = (TextView) findView(R.id.tv_cost_money);
        newUserMoneyView = (TextView) findView(R.id.tv_new_user_money);

        // Must run before updateRedTypeView so that redType is reset to the mode's first type (1,
        // 11 or 21) before the labels are set.
        updateLayoutByFromFlag();
        updateRedTypeView(redType);
    }

    @Override
    protected void initListener() {
        titleBackButton.setOnClickListener(this);

        redTypeView.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        robTimeLayout.setOnClickListener(this);
        selectTypeView.setOnClickListener(this);

        redMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." counts as empty so a decimal still being typed is not passed to
                // Double.valueOf.
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    inputMoney = Double.valueOf(s.toString());
                } else {
                    inputMoney = 0;
                }

                updateMoneyDisplay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        redNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    redNum = 0;
                } else {
                    redNum = Integer.valueOf(s.toString());
                }

                updateMoneyDisplay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newUserNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    newUserNum = 0;
                } else {
                    newUserNum = Integer.valueOf(s.toString());
                }
                // In mode 2 this count is also overwritten by the selection result in
                // onActivityResult.
                updateMoneyDisplay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Flag 1 fetches the customer count; every other flag, including 0, fetches the fee rate
        // that newUserCost needs.
        if (fromFlag == 1) {
            requestVipUsers();
        } else {
            requestNewRate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
            case R.id.tv_select_type :
                String sId="";
                if(userBean!=null){
                    // Mode 2 passes the earlier selection's userid and other modes pass its
                    // shopid; the value is empty before any selection.
                    sId=fromFlag==2?userBean.userid:userBean.shopid;
                }

                // Request code 11 is matched in onActivityResult.
                ShopManager.getInstance().openSelect(this,fromFlag,sId,11);
                break;
            case R.id.tv_red_type:
                // Each mode flips between its two types; with flag 0 no case matches and redType
                // keeps its value.
                switch (fromFlag) {
                    case 1:
                        if (redType == 1) {
                            redType = 2;
                        } else {
                            redType = 1;
                        }
                        break;
                    case 2:
                        if (redType == 11) {
                            redType = 12;
                        } else {
                            redType = 11;
                        }
                        break;
                    case 3:
                        if (redType == 21) {
                            redType = 22;
                        } else {
                            redType = 21;
                        }
                        break;
                }
                // Totals are recomputed because redMoney depends on the type: with 10 entered and
                // 5 packets, switching from 1 to 2 moves redMoney from 10 to 50.
                updateRedTypeView(redType);
                updateMoneyDisplay();
                break;
            case R.id.rl_rob_time_layout:
                TimePicker picker = new TimePicker(this, timeCallback);
                picker.show();
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first failure, showing its toast and sending
                // nothing.
                if (inputMoney == 0) {
                    ToastUtil.show("请输入金额", 0);
                    break;
                }

                if (redNum == 0) {
                    ToastUtil.show("请输入红包个数", 0);
                    break;
                }

                // Mode 3 hides the time row, so it is the only mode that skips the start-time
                // check.
                if (fromFlag != 3 && TextUtils.isEmpty(grabTime)) {
                    ToastUtil.show("请选择开抢时间", 0);
                    break;
                }


                switch (fromFlag) {
                    case 1:
                        sendRedRequest();
                        break;
                    case 2:
                        // Mode 2 needs a selection carrying a vip_user count from the select
                        // screen.
                        if(userBean==null || TextUtils.isEmpty(userBean.vip_user)){
                            ToastUtil.show("请选择地区，行业及数量",0);
                            break;
                        }
                        sendRedUserRequest();
                        break;
                    case 3:
                        if(userBean==null || TextUtils.isEmpty(userBean.shopid)){
                            ToastUtil.show("请选择地区，行业",0);
                            break;
                        }
                        // Mode 3 takes its pull-new count from its own input rather than from the
                        // selection.
                        if(newUserNum==0){
                            ToastUtil.show("请输入预拉新人数",0);
                            break;
                        }
                        sendRedShopRequest();
                        break;
                }
                break;
        }
    }

    /**
     * 更改红包类型 提示文字
     *
     * @param redType
     */
    private void updateRedTypeView(int redType) {
        // Types 1, 11 and 21 get the random-split wording and the other type of each pair gets the
        // equal-split wording; the toggle label offers the opposite type.
        switch (redType) {
            case 1:
            case 11:
            case 21:
                oneRedTxt.setVisibility(View.GONE);
                morRedTxt.setVisibility(View.VISIBLE);

                redTypeTips.setText("拼手气，每人抢到的金额随机，");
                redTypeView.setText("改为普通红包");
                break;
            default:
                oneRedTxt.setVisibility(View.VISIBLE);
                morRedTxt.setVisibility(View.GONE);

                redTypeTips.setText("平均分，每人抢到的金额一样，");
                redTypeView.setText("改为拼手气红包");
                break;
        }
    }

    /**
     * 根据标识来更改界面
     */
    private void updateLayoutByFromFlag() {
        // Sets visibility for the mode and resets redType to the mode's first type; any flag other
        // than 1 or 2 gets the mode-3 layout, which shows the pull-new count row and hides the
        // time row.
        if (fromFlag == 1) {
            consumerNumView.setVisibility(View.VISIBLE);
            sendNewRedLayout.setVisibility(View.GONE);
            redType = 1;
        } else if (fromFlag == 2) {
            selectTypeView.setVisibility(View.VISIBLE);
            selectTypeView.setText("选择地区，行业及数量");
            sendNewRedLayout.setVisibility(View.VISIBLE);
            redType = 11;
        } else {
            selectTypeView.setVisibility(View.VISIBLE);
            sendNewRedLayout.setVisibility(View.VISIBLE);
            getNewPerNumLayout.setVisibility(View.VISIBLE);
            selectTypeView.setText("选择地区,行业");
            robTimeLayout.setVisibility(View.GONE);
            redType = 21;
        }
    }

    /**
     * 更新金额显示和费用显示
     */
    private void updateMoneyDisplay() {
        // For random types the entered amount is the whole packet; otherwise it is per packet and
        // multiplied by redNum, e.g. 2.5 times 4 packets gives 10.
        if (redType == 1 || redType == 11 || redType == 21) {
            redMoney = inputMoney;
        } else {
            redMoney = MoneyFormatter.multiply(inputMoney, redNum);
        }

        // The fee is rate times pull-new count, e.g. newRate 0.5 and 20 users give 10, so with
        // redMoney 10 the grand total shown is 20.
        newUserCost = MoneyFormatter.multiply(newRate, newUserNum);
        totalMoney = MoneyFormatter.add(redMoney, newUserCost);


        totalMoneyView.setText("￥" + MoneyFormatter.formatDisplay(redMoney + ""));
        costMoneyView.setText("费用：￥" + MoneyFormatter.formatDisplay(newUserCost + ""));
        allTotalMoneyView.setText("红包总金额￥" + MoneyFormatter.formatDisplay(totalMoney + ""));
    }


    /**
     * 获取新的费率 GetNewRateRequest
     */
    private void requestNewRate() {
        PublicRequestBean requestBean = new PublicRequestBean();
        // Method code 4 routes the reply to the rate branch of onRequestSuccess.
        GetNewRateRequest request = new GetNewRateRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "get_new_rate", 4);
        request.run();
    }

    /**
     * 获取客户数量 GetShopVipUserRequest
     */
    private void requestVipUsers() {
        PublicRequestBean requestBean = new PublicRequestBean();
        // Method code 5 routes the reply to the customer-count branch of onRequestSuccess.
        GetShopVipUserRequest request = new GetShopVipUserRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "getshopvip", 5);
        request.run();
    }

    /**
     * 发红包SendRedRequest
     */
    private void sendRedRequest() {
        SendRedRequestBean requestBean = new SendRedRequestBean();
        requestBean.type = redType + "";
        // Scaled by 100 from the redMoney of the last updateMoneyDisplay, e.g. 12.34 becomes 1234.
        requestBean.money = MoneyFormatter.multiply(redMoney, 100.0) + "";//转成分
        requestBean.num = redNum + "";
        requestBean.notes = messageInput.getText().toString().trim();
        requestBean.grab_time = grabTime;

        SendRedRequest request = new SendRedRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "send_red", 1);
        request.run();
    }

    /**
     * 发红包 SendRedUserRequestBean
     */
    private void sendRedUserRequest() {
        // Target fields set by the selection, such as vip_user, are kept, and the money, count,
        // note and time fields are written over them.
        if (userBean == null) {
            userBean = new SendRedUserRequestBean();
        }

        userBean.type = redType + "";
        userBean.money = MoneyFormatter.multiply(redMoney, 100.0) + "";
        userBean.pull_new_money = MoneyFormatter.multiply(newUserCost, 100.0) + "";
        userBean.num = redNum + "";
        userBean.notes = messageInput.getText().toString().trim();
        userBean.grab_time = grabTime;

        SendRedUserRequest request = new SendRedUserRequest(IntegrationManager.getInstance().getToken(), this, userBean, "send_red_user", 2);
        request.run();
    }

    /**
     * 发红包 SendRedShopRequest
     */
    private void sendRedShopRequest() {
        if (userBean == null) {
            userBean = new SendRedUserRequestBean();
        }

        // Replaces the selection's vip_user with the typed pull-new count; grab_time is not set
        // because mode 3 has no start time.
        userBean.vip_user = newUserNum + "";

        userBean.type = redType + "";
        userBean.money = MoneyFormatter.multiply(redMoney, 100.0) + "";//转成分
        userBean.pull_new_money = MoneyFormatter.multiply(newUserCost, 100.0) + "";//转成分
        userBean.num = redNum + "";
        userBean.notes = messageInput.getText().toString().trim();

        SendRedShopRequest request = new SendRedShopRequest(IntegrationManager.getInstance().getToken(), this, userBean, "send_red_shop", 3);
        request.run();
    }

    @Override
    public void onRequestSuccess(String url, int method, Object data) {
        super.onRequestSuccess(url, method, data);

        // Method codes match the last argument of each request: 1 to 3 are the three sends, 4 is
        // the rate and 5 is the customer count.
        switch (method) {
            case 1:
            case 2:
            case 3:
                BaseResponse response = (BaseResponse) data;

                ToastUtil.show(response.getMsg(),0);
                // Hands RESULT_OK to the caller before the screen closes.
                setResult(RESULT_OK);
                finish();

                break;
            case 4://费率
                GetNewRateR rateR = (GetNewRateR) data;
                if (rateR != null) {
                    // The rate string is divided by 100, e.g. "50" gives 0.5; totals already shown
                    // stay as they are until the next input change recomputes them.
                    newRate = Double.valueOf(rateR.getRate()) / 100.0;
                    newUserMoneyView.setText(rateR.getRate_notes());
                }

                break;
            case 5://获取客户数量
                GetShopVipUserR userR = (GetShopVipUserR) data;
                if (userR != null) {
                    consumerNumView.setText("共" + userR.getVip_nums() + "个客户");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the select screen's OK result under code 11 is handled; a cancelled pick keeps the
        // previous userBean.
        if(resultCode==RESULT_OK && requestCode==11){
            userBean=(SendRedUserRequestBean)data.getSerializableExtra("send_red_bean");
            if(userBean!=null){
                selectNumView.setVisibility(View.VISIBLE);
                if(fromFlag==2){
                    // Mode 2 takes the pull-new count from the selection and refreshes the totals;
                    // other modes only label the count, because mode 3 later sends its typed
                    // count.
                    newUserNum=Integer.valueOf(userBean.vip_user);
                    selectNumView.setText("已选拉新用户"+userBean.vip_user+"人");
                    updateMoneyDisplay();
                }else{
                    selectNumView.setText("已选拉新店铺"+userBean.vip_user+"个");
                }
            }
        }
    }

    @Override
    public boolean onRequestError(String url, int method, int code, String msg) {
        // Shows the server message before the base handler runs.
        ToastUtil.show(msg, 0);

        return super.onRequestError(url, method, code, msg);
    }
}
