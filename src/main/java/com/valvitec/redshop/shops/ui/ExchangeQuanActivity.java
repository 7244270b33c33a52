/*
 * Shows the shop's coupon use records in a paged pull-to-refresh list with total and monthly
 * counts, and lets the user redeem a coupon by entering its code. Both network calls go through
 * the shared request queue with this activity as the callback, and the key tells them apart: 1 for
 * the record list, 2 for confirming a code. onRequestSuccess appends each page to quanList, which
 * the adapter shares, and advances page only while more pages remain. A successful redemption
 * shows the server's message and closes the screen.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.adapter.QuanAdapter;
import com.valvitec.redshop.shops.bean.QuanUseBean;
import com.valvitec.redshop.shops.protocol.ConfirmCouponRequest;
import com.valvitec.redshop.shops.protocol.ConfirmCouponRequestBean;
import com.valvitec.redshop.shops.protocol.CouponUseRecordR;
import com.valvitec.redshop.shops.protocol.CouponUseRecordRequest;
import com.valvitec.redshop.shops.protocol.CouponUseRecordRequestBean;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.wzshopframe.net.BaseResponse;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换专区
 */
public class ExchangeQuanActivity extends BaseActivity implements View.OnClickListener {

    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    private QuanAdapter quanAdapter;
    private EditText codeEdit;
    private ImageView exchangeBtn;
    private TextView totalNumText;
    private TextView monthNumText;

    /**
     * The same list instance the adapter was built with, so it is cleared and filled in place
     * rather than replaced.
     */
    private List<QuanUseBean> quanList;

    /**
     * Next page to request; starts at 1, is reset to 1 on refresh and is raised only after a page
     * arrives that is not the last.
     */
    private int page = 1;
    private String code;

    /**
     * 确认劵  1为获取使用劵列表 2为确认劵
     */
    private void confirmCoupon(String coupon_id) {
        ConfirmCouponRequestBean bean = new ConfirmCouponRequestBean();
        bean.coupon_id = coupon_id;
        // Key 2 routes the reply to the confirm branch of onRequestSuccess.
        new ConfirmCouponRequest(IntegrationManager.getInstance().getRequestQueue(), this, bean, "confirm_coupon", 2).run();
    }

    private void loadUseRecords() {
        CouponUseRecordRequestBean bean = new CouponUseRecordRequestBean();
        // Reads page at call time, so whatever refresh or the previous success left there decides
        // which page is fetched.
        bean.page = page + "";
        new CouponUseRecordRequest(IntegrationManager.getInstance().getRequestQueue(), this, bean, "coupon_use_list", 1).run();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_exchange_quan_view, container, false);
    }

    @Override
    public void onRequestSuccess(String processName, int key, Object result) {
        super.onRequestSuccess(processName, key, result);
        // Ends the refresh or load-more animation for either request before the result is handled.
        refreshLayout.refreshComplete();

        switch (key) {
            case 1:
                CouponUseRecordR couponUseRecordR = (CouponUseRecordR) result;
                // 列表为空处理
                if (couponUseRecordR == null) {
                    showEmptyView(R.drawable.iv_nodata_default_icon, "赞无数据");
                } else {
                    // The counts are updated from every non-null response, including one with an
                    // empty list.
                    totalNumText.setText(String.format(getResources().getString(R.string.quan_total_num), couponUseRecordR.getCoupon_num()));
                    monthNumText.setText(String.format(getResources().getString(R.string.quan_month_num), couponUseRecordR.getCoupon_mouth_num()));
                    // An empty page leaves quanList and page unchanged and shows the empty view,
                    // even when it came from a load-more.
                    if (couponUseRecordR.getDatalist() == null || couponUseRecordR.getDatalist().size() == 0) {
                        showEmptyView(R.drawable.iv_nodata_default_icon,"赞无数据");
                    } else {
                        hideEmptyView();
                        // 页码为1时清空原有数据
                        if (page == 1) {
                            quanList.clear();
                        }

                        quanList.addAll(couponUseRecordR.getDatalist());
                        quanAdapter.notifyDataSetChanged();

                        // 当前请求页码 大于等于 加载的页数
                        if (page >= couponUseRecordR.getTotal_page()) {
                            refreshLayout.setLoaderMore(false);
                        } else {
                            refreshLayout.setLoaderMore(true);
                            page++;
                        }
                    }
                }
                break;
            case 2:
                BaseResponse baseResponse = (BaseResponse) result;
                // A null response shows nothing and keeps the screen open.
                if (baseResponse != null) {
                    ToastUtil.show(baseResponse.getMsg(),Toast.LENGTH_SHORT);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onRequestFailed(String processName, int key, int errorCode, String Msg) {
        // Stops the animation on failure too, or the spinner would stay; page is unchanged, so the
        // next load-more asks for the same page again.
        refreshLayout.refreshComplete();
        ToastUtil.show(Msg,Toast.LENGTH_SHORT);
        return super.onRequestFailed(processName, key, errorCode, Msg);
    }

    @Override
    protected void initViews() {
        titleView.setText("兑换专区");
        quanList = new ArrayList<>();

        refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(true);
        // Load-more starts off and is switched on only after a page that is not the last.
        refreshLayout.setLoaderMore(false);

        listView = (ListView) findView(R.id.lv_listview);
        quanAdapter = new QuanAdapter(this, quanList);
        listView.setAdapter(quanAdapter);

        codeEdit = (EditText) findView(R.id.et_exchange_code);
        exchangeBtn = (ImageView) findView(R.id.iv_exchange);
        totalNumText = (TextView) findView(R.id.tv_quan_total_num);
        monthNumText = (TextView) findView(R.id.tv_quan_month_num);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);

        // Load-more requests whatever page `page` currently holds; refresh starts again from page 1.
        refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadUseRecords();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadUseRecords();
            }
        });
    }

    @Override
    protected void loadData() {
        loadUseRecords();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
            case R.id.iv_exchange:
                // Kept in the code field after trimming; blank or space-only input is rejected
                // before any request is sent.
                code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入兑换码",Toast.LENGTH_SHORT);
                    return;
                }
                confirmCoupon(code);
                break;
            default:
                break;
        }
    }
}
