/*
 * Lists the shop's sent red packets page by page under summary totals, with a button that opens
 * the send screen. pageIndex is shared state: a refresh or a return from the send screen resets it
 * to 1. Each non-empty reply clears the list when on page 1, appends the records, and advances
 * pageIndex when more pages remain, so the next load-more already asks for the following page.
 * Tapping a row opens its detail, or shows a toast chosen by its state when its rest_num is zero
 * or less.
 */
package com.valvitec.redshop.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.adapter.ShopSendRedAdapter;
import com.valvitec.redshop.shops.bean.ShopSendRedBean;
import com.valvitec.redshop.shops.protocol.ShopSendRedR;
import com.valvitec.redshop.shops.protocol.ShopSendRedRequest;
import com.valvitec.redshop.shops.protocol.ShopSendRedRequestBean;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 已抢红包列表
 */
public class ShopSendRedListActivity extends BaseActivity implements View.OnClickListener {
    private TextView totalMoneyView;
    private TextView sendRedBtn;
    private TextView sendTimesView;
    private TextView getNumView;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;

    /**
     * Page to request next; it starts at 1 and only a successful reply advances it.
     */
    private int pageIndex = 1;

    private List<ShopSendRedBean> redList;
    private ShopSendRedAdapter redAdapter;

    private ShopSendRedR redResult;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shop_send_red_list_view, container, false);
        return view;
    }

    @Override
    protected void initView() {
        redList = new ArrayList<>();
        titleText.setText("已抢红包");

        totalMoneyView = (TextView) findView(R.id.tv_send_red_total_money);
        sendRedBtn = (TextView) findView(R.id.tv_shop_send_red);
        sendTimesView = (TextView) findView(R.id.tv_shop_send_red_num);
        getNumView = (TextView) findView(R.id.tv_shop_send_red_per_num);
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(true);
        // Load-more stays off until a reply reports more pages than pageIndex.
        refreshLayout.setLoaderMore(false);

        listView = (ListView) findView(R.id.lv_shop_send_red_list);
        redAdapter = new ShopSendRedAdapter(this, redList);
        listView.setAdapter(redAdapter);
    }

    @Override
    protected void initListener() {
        titleBackButton.setOnClickListener(this);
        sendRedBtn.setOnClickListener(this);

        refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // pageIndex is not changed here because onRequestSuccess has already advanced it
                // to the next page.
                requestRedList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the reply clear the list before adding.
                pageIndex=1;
                requestRedList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopSendRedBean bean=redList.get(position);
                // Rows with rest_num at or below 0 do not open the detail; state "1" gets one
                // toast and every other state gets the other.
                if(TextUtils.isEmpty(bean.getRest_num()+"") || bean.getRest_num()<=0){
                    if("1".equals(bean.getState())){
                        ToastUtil.show("还没人来抢哦～",0);
                    }else{
                        ToastUtil.show("红包过期，已退回了呢～",0);
                    }
                }else{
                    ShopManager.getInstance().openRedDetail(ShopSendRedListActivity.this,bean.getSend_redid());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        requestRedList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
            case R.id.tv_shop_send_red:
                // Request code 10 is matched in onActivityResult.
                ShopManager.getInstance().openSendRed(this, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whatever the result code, so a cancelled send also refreshes.
        if (requestCode == 10) {
            pageIndex = 1;
            requestRedList();
        }
    }

    /**
     * 请求列表
     */
    private void requestRedList() {
        ShopSendRedRequestBean requestBean = new ShopSendRedRequestBean();
        requestBean.page = pageIndex + "";
        ShopSendRedRequest request = new ShopSendRedRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "shopsendred", 1);
        request.run();
    }

    @Override
    public void onRequestSuccess(String url, int method, Object data) {
        super.onRequestSuccess(url, method, data);

        // Stops the pull indicator on every reply; onRequestError does the same for failures.
        refreshLayout.refreshComplete();

        switch (method) {
            case 1:
                redResult = (ShopSendRedR) data;
                if (redResult != null) {
                    totalMoneyView.setText(MoneyFormatter.format(redResult.getTotal_money()));
                    sendTimesView.setText(redResult.getSend_times());
                    getNumView.setText(redResult.getGet_num());

                    // An empty page shows the no-data view and skips the list and paging updates.
                    if (redResult.getDatalist() == null || redResult.getDatalist().size() == 0) {
                        showNoDataView(R.drawable.iv_nodata_default_icon,"暂无记录");
                    } else {
                        hideNoDataView();
                        if (pageIndex == 1) {
                            redList.clear();
                        }
                        redList.addAll(redResult.getDatalist());
                        redAdapter.notifyDataSetChanged();

                        // With total_page 3: page 1 moves pageIndex to 2 and enables load-more,
                        // page 2 moves it to 3, and page 3 turns load-more off and leaves
                        // pageIndex at 3.
                        if (pageIndex >= redResult.getTotal_page()) {
                            refreshLayout.setLoaderMore(false);
                        } else {
                            pageIndex++;
                            refreshLayout.setLoaderMore(true);
                        }
                    }
                }

                break;
        }
    }

    @Override
    public boolean onRequestError(String url, int method, int code, String msg) {
        // pageIndex is unchanged on failure, so a retry asks for the same page.
        refreshLayout.refreshComplete();
        return super.onRequestError(url, method, code, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
