/*
 * Lists the current shop's invoice records and opens each one's detail page in an in-app H5 view.
 * loadData sends one request, keyed 1, with the shop id from UserManager. The success callback
 * either replaces the contents of the records list, which the adapter shares, or shows an empty
 * view. Tapping a row builds a receipt page URL from that row's order id and the user's token.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.h5.H5Launcher;
import com.valvitec.redshop.shops.adapter.InvoiceAdapter;
import com.valvitec.redshop.shops.bean.InvoiceRecordBean;
import com.valvitec.redshop.shops.protocol.InvoiceListR;
import com.valvitec.redshop.shops.protocol.InvoiceListRequest;
import com.valvitec.redshop.shops.protocol.InvoiceListRequestBean;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.integration.IntegrationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票记录
 */
public class InvoiceRecordActivity extends BaseActivity implements View.OnClickListener {

    private PtrClassicFrameLayout refreshLayout; //下拉刷新控件
    private ListView listView;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Shared with the adapter, so updates are made in place with clear and addAll.
     */
    private List<InvoiceRecordBean> records;

    //获取开发票的记录
    private void loadInvoiceRecords(){
        InvoiceListRequestBean bean = new InvoiceListRequestBean();
        // Key 1 matches the only branch handled in onRequestSuccess.
        bean.shopid = UserManager.getInstance().getShopId();
        new InvoiceListRequest(IntegrationManager.getInstance().getRequestQueue(), this, bean, "invoicelist", 1).run();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_invoice_record_view, container, false);
    }

    @Override
    public void onRequestSuccess(String processName, int key, Object result) {
        super.onRequestSuccess(processName, key, result);
        switch (key){
            case 1: //我要开发票的记录获取
                InvoiceListR invoiceListR = (InvoiceListR)result;
                // A null response, a null list and an empty list all lead to the same empty view,
                // and none of them touch the records already shown.
                if (invoiceListR == null || invoiceListR.getDatainfo() == null || invoiceListR.getDatainfo().size() == 0){ //列表为空===空界面
                    showEmptyView(R.drawable.iv_wzred_no_data_icon,"暂无记录");
                }else{
                    hideEmptyView();
                    // Cleared first because each response carries the whole list; there is no
                    // paging.
                    records.clear();
                    records.addAll(invoiceListR.getDatainfo());
                    invoiceAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onRequestFailed(String processName, int key, int errorCode, String Msg) {
        // Adds nothing to the base class's failure handling.
        return super.onRequestFailed(processName, key, errorCode, Msg);
    }

    @Override
    protected void initViews() {
        // Created before the adapter so that both refer to the same list.
        records = new ArrayList<InvoiceRecordBean>();
        titleView.setText("记录");

        refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(true);
        refreshLayout.setLoaderMore(false);

        listView = (ListView) findView(R.id.lv_record_list);
        invoiceAdapter = new InvoiceAdapter(this, records);
        listView.setAdapter(invoiceAdapter);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击记录跳转h5
                InvoiceRecordBean invoiceRecordBean = records.get(i);
                String url = "";
                if("http://shop.example".contains("shop.example")){
                    // The URL carries the order id and the current user's token as query
                    // parameters, so getUser() must not return null here.
                    url = "https://shop.example/httpswzred/receipt.html?orderid=" + invoiceRecordBean.getOrder_id() + "&token=" + UserManager.getInstance().getUser().getToken();
                }else{
                    url = "http://192.168.0.75:9696/httpswzred/receipt.html?orderid=" + invoiceRecordBean.getOrder_id() + "&token=" + UserManager.getInstance().getUser().getToken();
                }
                H5Launcher.getInstance().launch(InvoiceRecordActivity.this,"详情",url);
            }
        });
    }

    @Override
    protected void loadData() {
        loadInvoiceRecords();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
