/*
 * Shows the wallet balance, a withdrawal note and the list of withdrawal records loaded from the
 * server, reloading them on every resume and on pull-down. Each load sends request id 1 through
 * requestWithdrawList, and the reply comes back in onResponse or onError. onResponse stores the
 * reply in the shared response field, which feeds both the balance texts and the withdraw button.
 * Tapping a row opens that record's detail, and the withdraw button starts a withdrawal with the
 * loaded balance.
 */
package com.valvitec.redshop.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.wallet.WalletManager;
import com.valvitec.redshop.wallet.adapter.WithdrawListAdapter;
import com.valvitec.redshop.wallet.bean.WithdrawInfo;
import com.valvitec.redshop.wallet.protocol.WithdrawListR;
import com.valvitec.redshop.wallet.protocol.WithdrawListRequest;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListActivity extends BaseActivity implements View.OnClickListener {

    private WithdrawListAdapter adapter;

    private Button withdrawButton;
    private PtrClassicFrameLayout refreshLayout;
    private ListView withdrawListView;
    private TextView balanceText,withdrawTipsText;
    /**
     * The adapter and the item click listener use this list, so onResponse clears and refills it
     * in place instead of assigning a new one.
     */
    private List<WithdrawInfo> withdrawList;
    /**
     * Stays null until a reply arrives, and the withdraw button checks it before reading the
     * balance.
     */
    private WithdrawListR response;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_wallet_withdraw_list_view, parent, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void initView() {

        withdrawList = new ArrayList<WithdrawInfo>();

        titleView.setText(getResources().getString(R.string.withdraw));

        balanceText = (TextView) findView(R.id.tv_wallet_money);
        withdrawTipsText = (TextView) findView(R.id.tv_wallet_withdraw_tips);
        withdrawButton = (Button) findView(R.id.btn_wallet_withdraw);
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        // Pull-down refresh is on, with its date shown. Load-more is off.
        refreshLayout.setRefreshDate(true);
        refreshLayout.setLoaderMore(false);
        withdrawListView = (ListView) findView(R.id.lv_wallet_withdraw_list);
        adapter = new WithdrawListAdapter(this,withdrawList);
        withdrawListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        // Loading more only ends the refresh; a pull issues the list request, whose response ends it in
        // onResponse.
        refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                refreshLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                requestWithdrawList();
            }
        });

        withdrawListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to this ListView, so position indexes withdrawList
                // directly.
                WithdrawInfo withdrawInfo = withdrawList.get(position);
                WalletManager.getInstance().openDetail(WithdrawListActivity.this,withdrawInfo);
            }
        });
    }

    /**
     * The id 1 passed here must match the case in onResponse, or the reply is ignored. The token
     * comes from IntegrationManager, and this activity receives the callbacks.
     */
    private void requestWithdrawList(){
        PublicRequestBean publicRequestBean = new PublicRequestBean();
        WithdrawListRequest request = new WithdrawListRequest(IntegrationManager.getInstance().getToken(),this,
                publicRequestBean,
                "withdraw", 1);
        request.run();
    }

    private void updateBalanceView(){
        balanceText.setText(MoneyFormatter.format(response.getBalance()));
        // The notes are wrapped in parentheses, so notes "abc" show as "(abc)". Null notes show as
        // "(null)" through string concatenation.
        withdrawTipsText.setText("("+response.getNotes()+")");
    }

    @Override
    public void onResponse(String tag, int requestId, Object response) {
        super.onResponse(tag, requestId, response);
        switch (requestId){
            case 1:
                // The spinner is stopped before the reply is checked, so it also stops for a null
                // or empty reply.
                refreshLayout.refreshComplete();
                // This is assigned even when the reply is null, which clears any earlier reply and
                // turns the withdraw button into a no-op.
                this.response = (WithdrawListR) response;
                if (this.response != null){
                    updateBalanceView();
                    // A missing or empty record list leaves the rows already shown in place
                    // instead of clearing them.
                    if (this.response.getDatainfo() != null && this.response.getDatainfo().size() != 0){
                        withdrawList.clear();
                        withdrawList.addAll(this.response.getDatainfo());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(String tag, int requestID, int error, String message) {
        // Failure ends the refresh too, so the pull-down spinner never hangs. The server's message
        // is shown as a toast.
        refreshLayout.refreshComplete();
        ToastUtil.show(message,0);
        return super.onError(tag, requestID, error, message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_public_title_back:
                this.finish();
                break;
            case R.id.btn_wallet_withdraw:
                // the balance is only known once the list has been loaded
                if (response == null) {
                    break;
                }
                String balance = response.getBalance();
                // The balance is passed as the raw string from the reply, not the formatted text
                // shown on screen.
                WalletManager.getInstance().startWithdraw(this, 2,balance);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestWithdrawList();
    }
}
