/*
 * Shows one of four count lists, chosen by the "type" intent extra, with a header total and a
 * paged record list. initView reads the type, creates the list and adapter, then calls
 * updateTitles, which needs the label views already found. Requests go through requestDetailList
 * with the shared pageIndex and type. onRequestSuccess shows total_num, replaces or appends rows,
 * and advances pageIndex while pages remain.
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
import com.valvitec.redshop.home.adapter.HomeDataDetailAdapter;
import com.valvitec.redshop.home.bean.HomeDataDetailBean;
import com.valvitec.redshop.home.protocol.GetHomeDetailListR;
import com.valvitec.redshop.home.protocol.GetHomeDetailListRequest;
import com.valvitec.redshop.home.protocol.GetHomeDetailListRequestBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeDataDetailListActvity extends BaseActivity implements View.OnClickListener {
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
	private HomeDataDetailAdapter recordAdapter;

	@Override
	protected void initView() {
		recordList = new ArrayList<HomeDataDetailBean>();
		listType = getIntent().getStringExtra("type");

		refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
		refreshLayout.setRefreshDate(true);
		refreshLayout.setLoaderMore(false);

		summaryLayout = (LinearLayout) findView(R.id.ll_top_layout);
		summaryTextView = (TextView) findView(R.id.tv_red_money_txt);
		totalMoneyView = (TextView) findView(R.id.tv_total_red_money);
		summaryUnitView = (TextView) findView(R.id.tv_red_money_txt_end);
		recordListView = (ListView) findView(R.id.lv_red_record_list);

		recordAdapter = new HomeDataDetailAdapter(this, recordList);
		recordListView.setAdapter(recordAdapter);

		updateTitles();
	}

	/**
	 * Sets the title, leading text and trailing unit for types "1" to "4". Any other value leaves
	 * all three as empty strings.
	 */
	private void updateTitles() {
		String title = "";
		String summaryText = "";
		String titleEndTxt = "";

		// A String switch compares with equals, so the extra must match exactly; "3", for example,
		// selects the third label set.
		switch (listType) {
		case "1":
			title = "店铺数量";
			summaryText = "您已经发展";
			titleEndTxt = "家店铺";
			break;

		case "2":
			title = "商务代理人数";
			summaryText = "已经有";
			titleEndTxt = "人成为您的商务代理";
			break;

		case "3":
			title = "回头客人数";
			summaryText = "已经有";
			titleEndTxt = "人在您店铺重复消费过";
			break;

		case "4":
			title = "消费人数";
			summaryText = "已经有";
			titleEndTxt = "人在您店铺消费过";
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
				requestDetailList();
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout arg0) {
				// Requests the page that the previous success already advanced to.
				requestDetailList();
			}
		});
	}

	@Override
	protected void initData() {
		requestDetailList();
	}

	private void requestDetailList() {
		GetHomeDetailListRequestBean requestBean = new GetHomeDetailListRequestBean();
		requestBean.page = pageIndex + "";
		// The type is sent so the server returns the matching list.
		requestBean.type = listType;
		GetHomeDetailListRequest request = new GetHomeDetailListRequest(IntegrationManager.getInstance().getContext(), this,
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
			GetHomeDetailListR getHomeDetailList = (GetHomeDetailListR) data;
			if (getHomeDetailList != null) {
				// The total is set from total_num even when the page has no rows.
				totalMoneyView.setText(getHomeDetailList.getTotal_num());
				// An empty page shows the no-data view and makes the header INVISIBLE, which keeps
				// its space. The rows already loaded and the load-more state are left as they
				// were.
				if (getHomeDetailList.getDatalist() == null || getHomeDetailList.getDatalist().size() == 0) {
					showNoDataView(R.drawable.iv_nodata_default_icon, "暂无记录");
					summaryLayout.setVisibility(View.INVISIBLE);
					return;
				}

				summaryLayout.setVisibility(View.VISIBLE);
				hideNoDataView();
				// Page 1 replaces the rows and later pages append.
				if (pageIndex == 1) {
					recordList.clear();
				}
				recordList.addAll(getHomeDetailList.getDatalist());
				recordAdapter.notifyDataSetChanged();

				// With total_page 2, page 1 enables load-more and sets pageIndex to 2. Page 2
				// disables it and leaves pageIndex at 2.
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
