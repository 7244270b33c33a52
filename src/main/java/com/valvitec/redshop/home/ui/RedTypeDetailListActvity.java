/*
 * Shows one of six amount lists, chosen by the "type" intent extra, with a header total and a
 * paged record list whose rows come from getDatainfo. initView reads the type, creates the list
 * and adapter, then calls updateTitles, which uses summaryLayout and the label views found just
 * before. Requests go through requestTypeDetailList with the shared pageIndex and type.
 * onRequestSuccess shows total_money, replaces or appends rows, and advances pageIndex while pages
 * remain. Type "5" keeps its header hidden throughout.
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
import com.valvitec.redshop.home.adapter.RedTypeDetailAdapter;
import com.valvitec.redshop.home.bean.RedTypeDetailBean;
import com.valvitec.redshop.home.protocol.GetTypeDetailR;
import com.valvitec.redshop.home.protocol.GetTypeDetailRequest;
import com.valvitec.redshop.home.protocol.GetTypeDetailRequestBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

public class RedTypeDetailListActvity extends BaseActivity implements View.OnClickListener {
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
	private List<RedTypeDetailBean> recordList;
	private RedTypeDetailAdapter recordAdapter;

	@Override
	protected void initView() {
		recordList = new ArrayList<RedTypeDetailBean>();
		listType = getIntent().getStringExtra("type");

		refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
		refreshLayout.setRefreshDate(true);
		refreshLayout.setLoaderMore(false);

		summaryLayout = (LinearLayout) findView(R.id.ll_top_layout);
		summaryTextView = (TextView) findView(R.id.tv_red_money_txt);
		summaryUnitView = (TextView) findView(R.id.tv_red_money_txt_end);
		totalMoneyView = (TextView) findView(R.id.tv_total_red_money);
		recordListView = (ListView) findView(R.id.lv_red_record_list);

		recordAdapter = new RedTypeDetailAdapter(this, recordList);
		recordListView.setAdapter(recordAdapter);

		updateTitles();
	}

	/**
	 * Sets the title and leading text for types "1" to "6". Any other value leaves both empty.
	 */
	private void updateTitles() {
		String title = "";
		String summaryText = "";

		switch (listType) {
		case "1":
			title = "累计发放";
			summaryText = "您已累计发放金额";
			break;

		case "2":
			title = "累计回收";
			summaryText = "您已累计回收金额";
			break;

		case "3":
			title = "累计预存";
			summaryText = "您已累计预存及转入金额";
			break;

		case "4":
			title = "累计营收";
			summaryText = "您已累计营收金额";
			break;
		case "5":
			title = "明细";
			summaryText = "";
			// Type "5" has no summary text and removes the header from the layout with GONE.
			summaryLayout.setVisibility(View.GONE);
			break;
		case "6":
			title = "广告金收入";
			summaryText = "您已累计收入广告金额";
			break;
		default:
			break;
		}
		titleText.setText(title);
		summaryTextView.setText(summaryText);
		// The unit is "元" for every type.
		summaryUnitView.setText("元");
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);

		refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout arg0) {
				// Resetting first makes the reply replace the list instead of appending.
				pageIndex = 1;
				requestTypeDetailList();
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout arg0) {
				// Requests the page that the previous success already advanced to.
				requestTypeDetailList();
			}
		});
	}

	@Override
	protected void initData() {
		requestTypeDetailList();
	}

	private void requestTypeDetailList() {
		GetTypeDetailRequestBean requestBean = new GetTypeDetailRequestBean();
		requestBean.page = pageIndex + "";
		requestBean.type = listType;
		GetTypeDetailRequest request = new GetTypeDetailRequest(IntegrationManager.getInstance().getContext(), this, requestBean,
				"type_detail", 1);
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
			GetTypeDetailR getTypeDetailR = (GetTypeDetailR) data;
			if (getTypeDetailR != null) {
				// The total is set from total_money even when the page has no rows.
				totalMoneyView.setText(getTypeDetailR.getTotal_money());
				if (getTypeDetailR.getDatainfo() == null || getTypeDetailR.getDatainfo().size() == 0) {
					// An empty first page clears the old rows and turns load-more off. An empty
					// later page keeps the rows already loaded.
					if (pageIndex == 1) {
						recordList.clear();
						recordAdapter.notifyDataSetChanged();
						refreshLayout.setLoaderMore(false);
					}
					showNoDataView(R.drawable.iv_nodata_default_icon, "暂无记录");
					// The header becomes INVISIBLE on any empty page, keeping its space.
					summaryLayout.setVisibility(View.INVISIBLE);
					return;
				}
				// Skipping type "5" keeps the header GONE, as updateTitles set it.
				if (!"5".equals(listType)) {
					summaryLayout.setVisibility(View.VISIBLE);
				}
				hideNoDataView();
				// Page 1 replaces the rows and later pages append.
				if (pageIndex == 1) {
					recordList.clear();
				}
				recordList.addAll(getTypeDetailR.getDatainfo());
				recordAdapter.notifyDataSetChanged();

				// With total_page 2, page 1 enables load-more and sets pageIndex to 2. Page 2
				// disables it and leaves pageIndex at 2.
				if (pageIndex >= getTypeDetailR.getTotal_page()) {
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
