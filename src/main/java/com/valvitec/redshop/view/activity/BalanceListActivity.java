/*
 * Shows one month of balance entries for the current shop as a paged list, together with the
 * month's amount. initUi sets the month label and the month value, then starts an automatic
 * refresh. The refresh listener calls refresh, which resets to page 1 and calls getBalanceList. On
 * a successful response, the callback either replaces the list (page 1) or appends to it, moves to
 * the next page while fewer items are held than the server's total, and passes the result to
 * LoadUtil. Picking a month in the date dialog changes the month and refreshes; tapping an item
 * opens its order detail.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.BalanceInfoAdapter;
import com.valvitec.redshop.bean.BalanceListBean;
import com.valvitec.redshop.dialog.DateWheelDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DateUtils;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BalanceListActivity extends BaseActivity implements LoadingLayout.RetryListener {

    /**
     * The adapter and the item click handler both use this same list instance, so it is cleared
     * and appended in place and never reassigned.
     */
    private List<BalanceListBean.BalanceInfoBean> mListData = new ArrayList<>();
    private BalanceInfoAdapter adapter;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
 @BindView(R.id.tv_date_filter)
 TextView tv_date_filter;
 @BindView(R.id.tv_amount)
 TextView tv_amount;
    /**
     * Sent as the "month" parameter: the year, a dash, then the month number with 1 added to the
     * DateUtils value and no zero padding.
     */
    private String time;
    /**
     * Built on the first tap of the date filter and reused after that, so its time callback is
     * registered only once.
     */
    private DateWheelDialog dateWheelDialog;

    /**
     * Set to true by refresh and passed to LoadUtil.canLoadMore with each successful response.
     */
    private boolean isrefresh;
    /**
     * Next page to request: set back to 1 by refresh and raised only after a response shows that
     * more items remain.
     */
    private int page = 1;//页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_list);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("营业明细");
        // The label and the time value below come from the same DateUtils calls with 1 added to
        // the month, so the shown month matches the requested one.
        tv_date_filter.setText(DateUtils.getYear(null) +"年" + (DateUtils.getMonth(null)+1)+"月");
        initRecyclerView();
        // Must be set before autoRefresh, because the request reads time.
        time = DateUtils.getYear(null)+ "-"+(DateUtils.getMonth(null)+1);
        // Triggers the onRefresh listener registered in initRecyclerView, which loads the first
        // page.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无数据~");
        refreshLayout.setEnableLoadMore(true);//是否启用加载更多功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        adapter = new BalanceInfoAdapter(this, mListData);
        // The position indexes mListData directly, so this relies on the adapter showing that list
        // in the same order.
        adapter.setListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("order_id",mListData.get(position).getOrder_id());
            showActivity(this,OrderDetailActivity.class,bundle);
        });
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.back_layout, R.id.tv_date_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_date_filter:
              if (dateWheelDialog ==null){
                  dateWheelDialog = new DateWheelDialog(this);
                  dateWheelDialog.setTimeCallback(new DateWheelDialog.OnTimeCallback() {
                      @Override
                      public void onTime(Date date) {
                          // The month is formatted the same way as in initUi; refresh then resets
                          // page so the new month starts from its first page.
                          time = DateUtils.getYear(date) + "-" + (DateUtils.getMonth(date)+1);
                          tv_date_filter.setText(DateUtils.getYear(date) +"年" + (DateUtils.getMonth(date)+1)+"月");
                          refresh();
                      }
                  });
              }
                dateWheelDialog.show();
                break;
        }
    }

    @Override
    public void onErrorclick() {
        // The loading dialog shown here is dismissed in both request callbacks.
        showLoading();
        refresh();
    }

    /**
     * 刷新
     */
    private  void refresh(){
        isrefresh = true;
        page = 1;
        getBalanceList();
    }
    /**
     * 加载更多
     */
    private  void loadMore(){
        // No page change here, because onResponse already advanced page past the last page it
        // loaded.
        getBalanceList();
    }

    /**
     * Posts the shop id, month, current page and a fixed page size of 20; a single callback serves
     * both refresh and load-more.
     */
    public void getBalanceList() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        map.put("month",time);
        map.put("page",page);
        map.put("size",20);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/withdraw/income_list", new FastCallback<BalanceListBean>() {
            @Override
            public void onError(Call request, Exception e, int id) {
                disLoadingDialog();
                // Either gesture may have started this request, so both are ended as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                ErrorHelper.getMessage(id, e.getMessage(), BalanceListActivity.this);
            }

            @Override
            public void onResponse(BalanceListBean response, int id) {
                disLoadingDialog();
                if (response!=null){
                    if (response.getData()!=null){
                        // Page 1 means a refresh or a new month, so the old entries are dropped
                        // before the new ones are added.
                        if (page==1)
                            mListData.clear();
                        mListData.addAll(response.getData().getList());
                        adapter.setMlist(mListData);
                        tv_amount.setText(response.getData().getMoney());
                        boolean hasMore = true;
                        // Example: total 45 with size 20. Page 1 leaves 20 < 45, so page becomes
                        // 2. Page 2 leaves 40, so page becomes 3. Page 3 leaves 45, so hasMore is
                        // false and page stays 3.
                        if (mListData.size()<response.getData().getTotal()) {
                            page++;
                        } else {
                            hasMore = false;
                        }
                        LoadUtil.canLoadMore(mListData, hasMore, refreshLayout, loadingLayout, isrefresh);
                    }
                }
            }
        });
    }
}
