/*
 * Shows three tappable layouts, each of which starts the send-red-packet flow through ShopManager
 * with a different first argument, plus a back button that closes the screen. createContentView
 * inflates the layout, initView looks up the three layouts, and initListener sends their clicks
 * and the back button's to the single onClick dispatcher.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.shops.ShopManager;

/**
 * 抢红包类型选择
 *
 */
public class SelectSendRedActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout redOneLayout;
    private RelativeLayout redTwoLayout;
    private RelativeLayout redThreeLayout;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_select_send_red_view, container, false);
    }

    @Override
    protected void initView() {
        titleText.setText("抢红包");
        redOneLayout= (RelativeLayout) findView(R.id.rl_send_red_one);
        redTwoLayout= (RelativeLayout) findView(R.id.rl_send_red_two);
        redThreeLayout= (RelativeLayout) findView(R.id.rl_send_red_three);

    }

    /**
     * Relies on initView having already assigned the three layouts, otherwise these calls would
     * hit null.
     */
    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        redOneLayout.setOnClickListener(this);
        redTwoLayout.setOnClickListener(this);
        redThreeLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        // Each option passes its own first argument (1, 2 or 3) and the same second argument 1.
        // Any other view id falls through and does nothing.
        switch (v.getId()){
            case R.id.rl_send_red_one:
                ShopManager.getInstance().startSendRedActivity(this,1,1);
                break;
            case R.id.rl_send_red_two:
                ShopManager.getInstance().startSendRedActivity(this,2,1);
                break;
            case R.id.rl_send_red_three:
                ShopManager.getInstance().startSendRedActivity(this,3,1);
                break;
            case R.id.btn_public_title_back:
                finish();
                break;
        }

    }
}
