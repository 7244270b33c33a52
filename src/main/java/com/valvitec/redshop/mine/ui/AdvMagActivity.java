/*
 * Advertising management menu: five rows each open another screen, and the title-bar back button
 * closes this one. initView looks up the rows and initListener attaches this activity as their
 * click listener, so initView must run first. onClick then routes by view id to AdvNavigator for
 * the three ad screens and to ShopManager for the two coupon screens. The screen loads no data of
 * its own.
 */
package com.valvitec.redshop.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.mine.AdvNavigator;
import com.valvitec.redshop.shops.ShopManager;

/**
 * 广告管理
 *
 */
public class AdvMagActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout textLayout; // 文字广告
    private LinearLayout redAdvLayout;
    private LinearLayout detailLayout;    // 详情图片广告
    private LinearLayout quanSettingLayout; // 优惠券设置
    private LinearLayout quanMgrLayout; // 优惠券管理

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        // rootView only supplies layout parameters; passing false returns the inflated view
        // unattached.
        return inflater.inflate(R.layout.activity_adv_mgr_view, rootView, false);
    }

    @Override
    protected void initView() {
        // titleView and backButton come from BaseActivity; only the five rows are looked up here.
        titleView.setText("广告管理");
        textLayout = (LinearLayout) findView(R.id.ll_advmgr_text_layout);
        redAdvLayout = (LinearLayout) findView(R.id.ll_advmgr_redadv_layout);
        detailLayout = (LinearLayout) findView(R.id.ll_advmgr_detail_layout);
        quanSettingLayout = (LinearLayout) findView(R.id.ll_advmgr_quan_setting_layout);
        quanMgrLayout = (LinearLayout) findView(R.id.ll_advmgr_quan_mgr_layout);
    }

    @Override
    protected void initListener() {
        // A single listener serves all six views; onClick tells them apart by id.
        backButton.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        redAdvLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        quanSettingLayout.setOnClickListener(this);
        quanMgrLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // do nothing
    }

    /**
     * Each branch only starts navigation. This screen stays open underneath except on back, and
     * ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back: // 返回
                this.finish();
                break;
            case R.id.ll_advmgr_text_layout: // 文字广告
                AdvNavigator.getInstance().toTextAdv(this);
                break;
            case R.id.ll_advmgr_redadv_layout:
                AdvNavigator.getInstance().toRedAdv(this);
                break;
            case R.id.ll_advmgr_detail_layout: // 详情页广告
                AdvNavigator.getInstance().toAdvDetail(this);
                break;
            case R.id.ll_advmgr_quan_setting_layout:    // 优惠券设置
                // Both coupon screens are opened with the same argument 1 from this menu.
                ShopManager.getInstance().toCouponSetting(this, 1);
                break;
            case R.id.ll_advmgr_quan_mgr_layout:    // 优惠券管理
                ShopManager.getInstance().toCouponManage(this, 1);
                break;
            default:
                break;
        }
    }
}
