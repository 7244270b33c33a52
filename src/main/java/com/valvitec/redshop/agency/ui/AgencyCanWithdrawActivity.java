/*
 * Shows the withdrawable balance above a paged record list, with pull-to-refresh and load-more,
 * and starts a withdrawal when the balance is high enough. pageNumber is the shared paging state:
 * requestRecordList always asks for the current page, onSuccess replaces the list on page 1 and
 * appends otherwise, and moves pageNumber on only while pages remain. A pull-to-refresh and any
 * returning activity result reset paging to page 1. The withdraw button works from the last
 * RedRecordListR kept in recordResponse.
 */
package com.valvitec.redshop.agency.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.home.adapter.RedRecordAdapter;
import com.valvitec.redshop.home.bean.RedRecordInfo;
import com.valvitec.redshop.home.protocol.RedRecordListR;
import com.valvitec.redshop.home.protocol.RedRecordListRequest;
import com.valvitec.redshop.home.protocol.RedRecordRequestBean;
import com.valvitec.redshop.wallet.WalletManager;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

public class AgencyCanWithdrawActivity extends BaseActivity implements View.OnClickListener{

	/** 页数 */
	private int pageNumber=1;
	// ////////// 控件 ///////////////////////////
	/** 刷新控件  */
	private PtrClassicFrameLayout refreshLayout;
	/** 可提现金额 */
	private TextView balanceView;
	/** 可提现 底部注释 */
	private TextView balanceNotesView;
	/** 提现按钮 */
	private TextView withdrawView;
	/** 列表控件 */
	private ListView recordListView;
	/** 列表适配器 */
	private RedRecordAdapter recordAdapter;
	/** 列表数据 */
	private List<RedRecordInfo> recordList;
	/** 请求返回 数据 */
	private RedRecordListR recordResponse;
	
	
	//////////////////////////// 具体方法 ////////////////////////
	/** 请求数据 */
	private void requestRecordList(){
		//初始化请求
		RedRecordRequestBean bean=new RedRecordRequestBean();
		// The page number is sent as text.
		bean.page=""+pageNumber;
		// Flag 1 ties this request to the flag-1 cases in onSuccess and onError.
		RedRecordListRequest reqeust=new RedRecordListRequest(IntegrationManager.getInstance().getRequestQueue(), this, bean, "redrecordlist", 1);
		reqeust.run();
	}
	
	//展示 可提现金额
	private void showBalance(){
		// The balance and its note are refreshed from every non-null response, even one whose
		// record list is empty.
		balanceView.setText(MoneyFormatter.format(recordResponse.getBalance_money()));
		balanceNotesView.setText(recordResponse.getBalance_notes());
	}
	///////////////////////////// 父类方法 ////////////////////////
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_agency_can_withdraw_view,
				container, false);
	}
	
	@Override
	public void onStart(String threadName, int threadFlag) {
		super.onStart(threadName, threadFlag);
	}
	
	@Override
	public void onSuccess(String threadName, int threadFlag, Object result) {
		super.onSuccess(threadName, threadFlag, result);
		// The refresh indicator is stopped for every successful callback, before the flag is
		// checked.
		refreshLayout.refreshComplete();
		switch (threadFlag) {
		case 1:
			recordResponse=(RedRecordListR) result;
			// A null result shows the empty state but leaves recordList and the balance views
			// unchanged.
			if (recordResponse==null) {
				showEmpty(R.drawable.iv_wzred_no_data_icon, "");
			}else {
				//展示数据
				showBalance();
				if (recordResponse.getDatainfo() != null
						&& recordResponse.getDatainfo().size() != 0) {
					hideEmpty();
					// Page 1 clears the old rows first, so a refresh replaces the list instead of
					// adding a copy of it.
					if (pageNumber == 1) {
						recordList.clear();
					}
					recordList.addAll(recordResponse.getDatainfo());
					recordAdapter.notifyDataSetChanged();
					
					// Example with total_page 3: after page 1 loads, pageNumber becomes 2 and
					// load-more stays on; after page 3 loads, 3 >= 3 turns load-more off and
					// pageNumber stays 3.
					if (pageNumber>= recordResponse.getTotal_page()) {
						refreshLayout.setLoaderMore(false);
					}else {
						refreshLayout.setLoaderMore(true);
						pageNumber++;
					}
				} else {
					// A missing or empty datainfo clears every row shown, whatever page was asked
					// for, and shows the empty state.
					recordList.clear();
					recordAdapter.notifyDataSetChanged();
					showEmpty(R.drawable.iv_wzred_no_data_icon, "");
				}
			}
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onError(String threadName, int threadFlag, int errorCode,
			String errorMsg) {
		switch (threadFlag) {
		case 1:
			// On error only the indicator stops and the message is shown; pageNumber is unchanged,
			// so the next load-more asks for the same page.
			refreshLayout.refreshComplete();
			ToastUtil.show(errorMsg, 0);
			break;

		default:
			break;
		}
		return super.onError(threadName, threadFlag, errorCode, errorMsg);
	}
	
	@Override
	protected void initView() {

		// 数据初始化  特殊view属性设定
		recordList=new ArrayList<RedRecordInfo>();
		titleView.setText("");
		
		//刷新
		refreshLayout=((PtrClassicFrameLayout) findView(R.id.fl_refresh_layout));
		refreshLayout.setRefreshDate(true);
		// Load-more stays off until a response reports more pages than the one loaded.
		refreshLayout.setLoaderMore(false);
		
		//可提现金额
		balanceView = (TextView) findView(R.id.tv_home_record_money);
		balanceNotesView = (TextView) findView(R.id.tv_home_money_notes);
		//提现按钮
		withdrawView = (TextView) findView(R.id.tv_shop_withdraw);
		//list
		recordListView = (ListView) findView(R.id.lv_withdraw_record_list);
		recordAdapter=new RedRecordAdapter(this, recordList);
		recordListView.setAdapter(recordAdapter);
	}
	
	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		
		withdrawView.setOnClickListener(this);
		refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {

			// 加载更多
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// Load-more sends the pageNumber that onSuccess already advanced after the
				// previous page.
				requestRecordList();
			}

			// 下拉刷新
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Refresh goes back to the first page, so onSuccess clears the old rows.
				pageNumber = 1;
				requestRecordList();
			}
		});
	}
	@Override
	protected void initData() {
		requestRecordList();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity result, whatever its request or result code, reloads from page 1.
		pageNumber=1;
		requestRecordList();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.tv_shop_withdraw:
			//提现
			if (recordResponse!=null) {
				// Both strings are parsed with Double.valueOf, which throws on null or non-numeric
				// text, and nothing here catches that.
				double notesNumber = Double
						.valueOf(recordResponse.getWithdraw_notes_num());
				double balance = Double.valueOf(recordResponse.getBalance_money());
				// Equal counts as enough: with balance 50.00 and threshold 50 the withdrawal
				// starts; with threshold 100 the balance note is shown as a toast instead.
				if (balance>=notesNumber) {
					//可以提现
					WalletManager.getInstance().startWithdraw(this, 5, recordResponse.getBalance_money());
				}else {
					//不能提现  提示notes
					ToastUtil.show(recordResponse.getBalance_notes(), 0);
				}
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
