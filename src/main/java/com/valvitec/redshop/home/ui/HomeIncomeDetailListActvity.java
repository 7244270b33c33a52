/*
 * Shows one of six income or withdrawal lists, chosen by the "type" intent extra, with a header
 * total and a paged record list. initView reads the type, creates the list and adapter, then calls
 * updateTitles, which uses summaryLayout and the label views found just before. Requests go
 * through requestIncomeDetailList with the shared pageIndex and type. onRequestSuccess shows
 * total_money, replaces or appends rows, and advances pageIndex while pages remain.
 */
package com.valvitec.redshop.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.home.adapter.HomeIncomeDetailAdapter;
import com.valvitec.redshop.home.bean.HomeDataDetailBean;
import com.valvitec.redshop.home.protocol.HomeIncomeDetailListR;
import com.valvitec.redshop.home.protocol.HomeIncomeDetailListRequestBean;
import com.valvitec.redshop.home.protocol.HomeIncomeDetailRequest;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeIncomeDetailListActvity extends BaseActivity implements View.OnClickListener {
	/**
	 * The "type" extra as received, sent with each request and used to pick the labels.
	 */
	private String listType;
	/**
	 * Next page to request. Pull-to-refresh sets it to 1, and a successful page that is not the
	 * last increments it.
	 */
	private int pageIndex = 1;

	private LinearLayout summaryLayout;
	private PtrClassicFrameLayout refreshLayout;
	private TextView summaryTextView;
	private TextView totalMoneyView;
	private TextView summaryUnitView;
	private ListView recordListView;

	/**
	 * Shared with recordAdapter, so it is changed in place and followed by notifyDataSetChanged.
	 */
	private List<HomeDataDetailBean> recordList;
	private HomeIncomeDetailAdapter recordAdapter;

	@Override
	protected void initView() {
		recordList = new ArrayList<HomeDataDetailBean>();
		listType = getIntent().getStringExtra("type");

		refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
		refreshLayout.setRefreshDate(true);
		refreshLayout.setLoaderMore(false);

		summaryLayout = (LinearLayout) findView(R.id.ll_top_layout);
		summaryTextView = (TextView) findView(R.id.tv_red_money_txt);
		summaryUnitView = (TextView) findView(R.id.tv_red_money_txt_end);
		totalMoneyView = (TextView) findView(R.id.tv_total_red_money);
		recordListView = (ListView) findView(R.id.lv_red_record_list);

		recordAdapter = new HomeIncomeDetailAdapter(this, recordList);
		recordListView.setAdapter(recordAdapter);

		updateTitles();
	}

	/**
	 * Sets the title and leading text for types "1" to "6". Any other value leaves the title and
	 * text empty and only the unit set.
	 */
	private void updateTitles() {
		String title = "";
		String summaryText = "";
		// The unit defaults to "元", and only type "5" changes it.
		String titleEndTxt = "元";

		switch (listType) {
		case "1":
			title = "详情";
			summaryText = "您已累计获得总收入";
			break;

		case "2":
			title = "今日收入";
			summaryText = "您今日获得收入";
			break;

		case "3":
			title = "明细";
			summaryText = "您已累计营收";
			break;

		case "4":
			title = "今日营收";
			summaryText = "您今日已营收";
			break;

		case "5":
			title = "提现记录";
			summaryText = "您已累计提现";
			titleEndTxt = "次";
			// Type "5" removes the header from the layout with GONE.
			summaryLayout.setVisibility(View.GONE);
			break;

		case "6":
			title = "我的提现";
			summaryText = "您已累计提现";
			break;

		default:
			break;
		}
		titleText.setText(title);
		summaryTextView.setText(summaryText);
		summaryUnitView.setText(titleEndTxt);
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);

		refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout arg0) {
				// Resetting first makes the reply replace the list instead of appending.
				pageIndex = 1;
				requestIncomeDetailList();
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout arg0) {
				// Requests the page that the previous success already advanced to.
				requestIncomeDetailList();
			}
		});
	}

	@Override
	protected void initData() {
		requestIncomeDetailList();
	}

	private void requestIncomeDetailList() {
		HomeIncomeDetailListRequestBean requestBean = new HomeIncomeDetailListRequestBean();
		requestBean.page = pageIndex + "";
		// The type is sent so the server returns the matching list.
		requestBean.type = listType;
		HomeIncomeDetailRequest request = new HomeIncomeDetailRequest(IntegrationManager.getInstance().getContext(), this,
				requestBean, "home_detail_list", 1);
		request.run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSuccess(String message, int flag, Object data) {
		super.onRequestSuccess(message, flag, data);
		refreshLayout.refreshComplete();

		switch (flag) {
		case 1:
			HomeIncomeDetailListR getHomeDetailList = (HomeIncomeDetailListR) data;
			if (getHomeDetailList != null) {
				// The total is set from total_money even when the page has no rows.
				totalMoneyView.setText(getHomeDetailList.getTotal_money());

				// An empty page shows the no-data view and makes the header INVISIBLE, which keeps
				// its space. The rows already loaded and the load-more state are left as they
				// were.
				if (getHomeDetailList.getDatalist() == null || getHomeDetailList.getDatalist().size() == 0) {
					showNoDataView(R.drawable.iv_nodata_default_icon, "暂无记录");
					summaryLayout.setVisibility(View.INVISIBLE);
					return;
				}

				// A page with rows makes the header VISIBLE for every type.
				summaryLayout.setVisibility(View.VISIBLE);
				hideNoDataView();
				// Page 1 replaces the rows and later pages append.
				if (pageIndex == 1) {
					recordList.clear();
				}
				recordList.addAll(getHomeDetailList.getDatalist());
				recordAdapter.notifyDataSetChanged();

				// With total_page 4, page 1 enables load-more and sets pageIndex to 2. Page 4
				// disables it and leaves pageIndex at 4.
				if (pageIndex >= getHomeDetailList.getTotal_page()) {
					refreshLayout.setLoaderMore(false);
				} else {
					refreshLayout.setLoaderMore(true);
					pageIndex++;
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onRequestFailure(String message, int flag, int errCode, String errMessage) {
		// Ends the refresh indicator for every flag, then returns the base handler's result.
		refreshLayout.refreshComplete();
		return super.onRequestFailure(message, flag, errCode, errMessage);
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_red_type_detail_list_view, container, false);
	}
}
