/*
 * Shows a withdrawable balance, a total withdrawn amount, a balance note and a paged list of
 * withdrawal records, and starts withdraw or wallet-out flows from two buttons. initView creates
 * the list and adapter that later callbacks fill, initListener wires the buttons and
 * pull-to-refresh, and initData asks for the first page. Every request goes through
 * requestWithdrawDetail using the shared pageIndex. A flag-1 reply is stored in withdrawDetail,
 * fills the header, replaces or appends rows, and advances pageIndex while pages remain. Both
 * buttons do nothing until a reply has been stored.
 */
package com.valvitec.redshop.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.home.adapter.WithdrawDetailAdapter;
import com.valvitec.redshop.home.bean.HomeDataDetailBean;
import com.valvitec.redshop.home.protocol.WithdrawDetailR;
import com.valvitec.redshop.home.protocol.WithdrawDetailRequest;
import com.valvitec.redshop.home.protocol.WithdrawDetailtRequestBean;
import com.valvitec.redshop.wallet.WalletManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 可提现金额
 */
public class CanWithdrawActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Next page to request. Refresh and onActivityResult reset it to 1, and it is incremented only
	 * after a successful page that is not the last.
	 */
	private int pageIndex = 1;

	private PtrClassicFrameLayout refreshLayout;
	private TextView recordMoneyView;
	private TextView moneyNotesView;
	private TextView withdrawButton;
	private TextView walletOutButton;
	private TextView totalWithdrawView;
	private ListView recordListView;

	/**
	 * Latest detail reply. It stays null until the first successful reply, and the button handlers
	 * check for that.
	 */
	private WithdrawDetailR withdrawDetail;
	/**
	 * Shared with recordAdapter, so it is changed in place and followed by notifyDataSetChanged
	 * rather than replaced.
	 */
	private List<HomeDataDetailBean> recordList;
	private WithdrawDetailAdapter recordAdapter;

	@Override
	protected void initView() {
		recordList = new ArrayList<HomeDataDetailBean>();

		titleText.setText("可提现金额");

		refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
		refreshLayout.setRefreshDate(true);
		// Load-more stays off until a reply reports more pages than the one just loaded.
		refreshLayout.setLoaderMore(false);

		recordMoneyView = (TextView) findView(R.id.tv_home_record_money);
		moneyNotesView = (TextView) findView(R.id.tv_home_money_notes);
		withdrawButton = (TextView) findView(R.id.tv_shop_withdraw);
		walletOutButton = (TextView) findView(R.id.tv_shop_wallet_out);
		totalWithdrawView = (TextView) findView(R.id.tv_total_withdraw_money);
		recordListView = (ListView) findView(R.id.lv_withdraw_record_list);

		recordAdapter = new WithdrawDetailAdapter(this, recordList);
		recordListView.setAdapter(recordAdapter);
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		walletOutButton.setOnClickListener(this);

		refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout arg0) {
				// Resetting before the request makes the reply replace the list instead of
				// appending to it.
				pageIndex = 1;
				requestWithdrawDetail();
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout arg0) {
				// pageIndex already points at the next page, because onRequestSuccess advanced it
				// after the previous page.
				requestWithdrawDetail();
			}
		});
	}

	@Override
	protected void initData() {
		requestWithdrawDetail();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request code and result. pageIndex is reset to 1 here, so the reply
		// replaces the list.
		pageIndex = 1;
		requestWithdrawDetail();
	}

	private void requestWithdrawDetail() {
		WithdrawDetailtRequestBean requestBean = new WithdrawDetailtRequestBean();
		requestBean.page = pageIndex + "";
		// The trailing 1 is the flag that onRequestStart, onRequestSuccess and onRequestFailure
		// match on.
		WithdrawDetailRequest request = new WithdrawDetailRequest(IntegrationManager.getInstance().getContext(), this,
				requestBean, "withdrawdetail", 1);
		request.run();
	}

	private void showWithdrawDetail() {
		// Reads withdrawDetail without a null check, so callers must have stored a non-null reply
		// first.
		recordMoneyView.setText(withdrawDetail.getBalance_money());
		totalWithdrawView.setText(withdrawDetail.getTotal_money());
		moneyNotesView.setText(withdrawDetail.getBalance_notes());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.tv_shop_withdraw:
			if (withdrawDetail == null) {
				return;
			}
			// An is_cashagent of "1" blocks withdrawal with a notice before any amount is parsed.
			if ("1".equals(withdrawDetail.getIs_cashagent())) {
				ToastUtil.showToast("提现暂未开通，请耐心等待", Toast.LENGTH_SHORT);
				return;
			}
			double limitMoney = Double.valueOf(withdrawDetail.getLimit_money());
			double canWithdrawMoney = Double.valueOf(withdrawDetail.getBalance_money_num());
			// With limit "100" and balance "80", 80 < 100, so the balance note is shown and
			// nothing starts. With balance "150" the withdraw flow starts.
			if (canWithdrawMoney < limitMoney) {
				ToastUtil.showToast(withdrawDetail.getBalance_notes(), Toast.LENGTH_SHORT);
				return;
			}
			// Passes the balance string on, not the parsed double.
			WalletManager.getInstance().startWithdraw(this, 5, withdrawDetail.getBalance_money_num());
			break;
		case R.id.tv_shop_wallet_out:
			if (withdrawDetail == null) {
				return;
			}
			// Unlike withdraw, wallet-out has no cashagent or minimum-amount check.
			WalletManager.getInstance().startWalletOut(this, withdrawDetail.getBalance_money_num(), 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestStart(String message, int flag) {
		// The detail request skips the base start handling
		if (flag != 1) {
			super.onRequestStart(message, flag);
		}
	}

	@Override
	public void onRequestSuccess(String message, int flag, Object data) {
		super.onRequestSuccess(message, flag, data);
		// Ends the refresh indicator for every flag, before any flag-specific handling.
		refreshLayout.refreshComplete();

		switch (flag) {
		case 1:
			withdrawDetail = (WithdrawDetailR) data;
			if (withdrawDetail == null) {
				showNoDataView(R.drawable.iv_wzred_no_data_icon, "暂无数据");
				return;
			}
			showWithdrawDetail();
			// An empty reply clears the rows already shown whatever the page, so a refresh that
			// finds nothing empties the list.
			if (withdrawDetail.getDatalist() == null || withdrawDetail.getDatalist().size() == 0) {
				recordList.clear();
				recordAdapter.notifyDataSetChanged();
				showNoDataView(R.drawable.iv_wzred_no_data_icon, "暂无数据");
				return;
			}

			hideNoDataView();
			// Page 1 replaces the rows and later pages append.
			if (pageIndex == 1) {
				recordList.clear();
			}
			recordList.addAll(withdrawDetail.getDatalist());
			recordAdapter.notifyDataSetChanged();

			// With total_page 3, page 1 turns load-more on and sets pageIndex to 2. Page 3 turns
			// it off and leaves pageIndex at 3.
			if (pageIndex >= withdrawDetail.getTotal_page()) {
				refreshLayout.setLoaderMore(false);
			} else {
				refreshLayout.setLoaderMore(true);
				pageIndex++;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onRequestFailure(String message, int flag, int errCode, String errMessage) {
		switch (flag) {
		case 1:
			// Only the detail request ends the refresh and toasts the server message here. The
			// base handler's result is returned for every flag.
			refreshLayout.refreshComplete();
			ToastUtil.showToast(errMessage, 0);
			break;
		default:
			break;
		}
		return super.onRequestFailure(message, flag, errCode, errMessage);
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_home_can_withdraw_view, container, false);
	}
}
