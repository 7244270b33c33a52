/*
 * Shows the shop's paged coupon list with pull-to-refresh and load-more. pageNo is the shared
 * cursor: a refresh sets it to 1, and each successful page load either moves it on when more pages
 * remain or turns load-more off. Tapping a coupon cancels it when its status is "1" and opens it
 * otherwise. Either action, once it succeeds, reloads the list from page 1. Requests are matched
 * to replies by id: 1 for the list, 2 for cancel and 3 for open.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.adapter.CouponAdapter;
import com.valvitec.redshop.shops.adapter.CouponAdapter.CouponItemListener;
import com.valvitec.redshop.shops.bean.QuanInfoBean;
import com.valvitec.redshop.shops.protocol.CouponCancelRequest;
import com.valvitec.redshop.shops.protocol.CouponListR;
import com.valvitec.redshop.shops.protocol.CouponListRequest;
import com.valvitec.redshop.shops.protocol.CouponListRequestBean;
import com.valvitec.redshop.shops.protocol.CouponOpenRequest;
import com.valvitec.redshop.shops.protocol.CouponStateRequestBean;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.net.BaseResponse;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

public class CouponMgrActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The same list object backs CouponAdapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<QuanInfoBean> couponList;

    private ListView couponListView;
    private PtrClassicFrameLayout refreshLayout;

    private CouponAdapter couponAdapter;
    /**
     * The page the next list request will ask for. After page 1 loads with more pages left, it is
     * already 2.
     */
    private int pageNo = 1;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_coupon_list_view, container, false);
    }

    @Override
    protected void initViews() {
        titleText.setText("代金券管理");
        couponList = new ArrayList<>();
        refreshLayout = findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(true);
        // Load-more stays off until a list reply shows there are more pages.
        refreshLayout.setLoaderMore(false);
        couponListView = findView(R.id.lv_listview);
        couponAdapter = new CouponAdapter(this, couponList, itemClickListener);
        couponListView.setAdapter(couponAdapter);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        // Load-more requests the current pageNo; refresh resets it to 1 first.
        refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                requestCouponList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageNo = 1;
                requestCouponList();
            }
        });
    }

    @Override
    protected void initData() {
        requestCouponList();
    }

    private void cancelCoupon(String couponId) {
        CouponStateRequestBean bean = new CouponStateRequestBean();
        bean.cash_coupon_id = couponId;
        CouponCancelRequest request = new CouponCancelRequest(IntegrationManager
                .getInstance().getRequestContext(), this, bean, "cancel_coupon", 2);
        request.run();
    }

    private void openCoupon(String couponId) {
        CouponStateRequestBean bean = new CouponStateRequestBean();
        bean.cash_coupon_id = couponId;
        CouponOpenRequest cancelRequest = new CouponOpenRequest(IntegrationManager
                .getInstance().getRequestContext(), this, bean, "open_coupon", 3);
        cancelRequest.run();
    }

    private void requestCouponList() {
        CouponListRequestBean bean = new CouponListRequestBean();
        bean.page = pageNo + "";
        CouponListRequest request = new CouponListRequest(IntegrationManager
                .getInstance().getRequestContext(), this, bean, "coupon_list", 1);
        request.run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
        }
    }

    /**
     * The position indexes couponList directly, which is the adapter's backing list.
     */
    CouponItemListener itemClickListener = new CouponItemListener() {
        @Override
        public void onItemClick(int position) {
            QuanInfoBean bean = couponList.get(position);
            // Status "1" is taken as the state to cancel; any other value, including null, leads
            // to an open request.
            if ("1".equals(bean.getStatus())) {
                cancelCoupon(bean.getCash_coupon_id());
            } else {
                openCoupon(bean.getCash_coupon_id());
            }
        }
    };

    @Override
    public void onRequestSuccess(String className, int requestID, Object obj) {
        super.onRequestSuccess(className, requestID, obj);
        // Called for every request id, including cancel and open, so a pull indicator never stays
        // stuck.
        refreshLayout.refreshComplete();
        switch (requestID) {
            case 1:
                CouponListR result1 = (CouponListR) obj;
                // On an empty or missing list the method returns before clearing couponList or
                // changing pageNo.
                if (result1 == null || result1.getDatalist() == null || result1.getDatalist().size() == 0) {
                    showEmptyView(R.drawable.iv_nodata_default_icon, "暂无数据");
                    return;
                } else {
                    hideEmptyView();
                }
                if (pageNo == 1) {
                    // Page 1 replaces the current rows; later pages are appended.
                    couponList.clear();
                }
                couponList.addAll(result1.getDatalist());
                couponAdapter.notifyDataSetChanged();
                // Example with total_page 3: after page 1, pageNo becomes 2 and load-more is on;
                // after page 3, pageNo stays 3 and load-more turns off.
                if (pageNo >= result1.getTotal_page()) {
                    refreshLayout.setLoaderMore(false);
                } else {
                    pageNo++;
                    refreshLayout.setLoaderMore(true);
                }
                break;
            case 2:
            case 3:
                BaseResponse baseResponse = (BaseResponse) obj;
                ToastUtil.show(baseResponse.getMsg(), 0);
                // After a status change the whole list is reloaded from page 1 so the rows show
                // the new state.
                pageNo = 1;
                requestCouponList();
                break;
        }
    }

    @Override
    public boolean onRequestError(String className, int requestID, int error_code, String msg) {
        refreshLayout.refreshComplete();
        ToastUtil.show(msg, 0);
        return super.onRequestError(className, requestID, error_code, msg);
    }
}
