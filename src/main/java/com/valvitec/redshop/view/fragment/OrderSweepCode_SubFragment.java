/*
 * Loads this month's scan-code orders from the enclosing OrderFragmentActivity page by page into
 * the list the adapter shows. Pull-to-refresh and load-more both go through startGetOrderList. The
 * refreshing flag stops a second request while one is in flight, and isrefresh tells the shared
 * callback whether to replace the rows and income or append to them. The first time the tab
 * becomes visible, it refreshes itself. getActivity() is cast to OrderFragmentActivity throughout,
 * so the fragment works only when hosted there.
 */
package com.valvitec.redshop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.OrderSweepCodeAdapter;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.listener.OnOrderSweepCodeClickListener;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.view.activity.OrderDetailActivity;
import com.valvitec.redshop.view.activity.OrderFragmentActivity;
import com.valvitec.redshop.view.base.BaseFragment;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Order-list tab of OrderFragmentActivity for scan-code orders (order_type "2") of the chosen
 * month, paged with pull-to-refresh and load-more. It reports its income to the activity only
 * while currentPos is 2; a row opens the order's detail.
 */
public class OrderSweepCode_SubFragment extends BaseFragment implements LoadingLayout.RetryListener,
        OnOrderSweepCodeClickListener {

    /**
     * Found in onCreateView; null until the view exists.
     */
    RecyclerView orderSweepCodeRecyclerView;
    LoadingLayout loadingLayout;
    SmartRefreshLayout refreshLayout;

    private OrderSweepCodeAdapter mAdapter;
    // 是否刷新
    private boolean isrefresh = false;
    // 是否正在上拉下拉
    private boolean refreshing = false;
    // 是否第一次加载数据
    public boolean mHasLoadedOnce = false;
    /**
     * List shared with the adapter. It is cleared on refresh and appended to on load-more, and its
     * size is the argument of the next load-more.
     */
    private List<OrderCommodityDateBean.DataBean> mListData;
    /**
     * Income from the last refresh response, starting at "0.00"; it is pushed to the activity
     * whenever the visibility hint changes.
     */
    private String totalMoney = "0.00";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_sweep_code_sub, container, false);
        orderSweepCodeRecyclerView = root.findViewById(R.id.order_sweep_code_recycler_view);
        loadingLayout = root.findViewById(R.id.loading_layout);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        mListData = new ArrayList<>();
        initRecyclerView();
        return root;
    }

    // 首次可见时自动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is set before the delay, so repeated visible hints schedule only one
        // auto-refresh. The run goes through BaseFragment's handler, whose pending runs are
        // dropped when the view is destroyed.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 200);
        }
        // super runs after the first-load check and sets the status bar when the tab is visible
        // and resumed.
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, visible or not, and pushes the cached income to the activity.
        if (getActivity() != null) {
            ((OrderFragmentActivity) getActivity()).setTotalMoney(totalMoney);
        }
    }

    private void initRecyclerView() {
        orderSweepCodeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingLayout.setRetryListener(this);
        // Starts by showing content, with the empty text already set for an empty result.
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mAdapter = new OrderSweepCodeAdapter(getActivity(), mListData);
        mAdapter.setListener(this);
        orderSweepCodeRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Skipped while a request is in flight, so a refresh cannot overlap a load-more.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        // A refresh always asks from 0.
        startGetOrderList(0);
    }

    /**
     * 上拉加载
     */
    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The number of rows already loaded is passed on; for example, 20 rows loaded gives
        // startGetOrderList(20).
        startGetOrderList(mListData.size());
    }

    public void startGetOrderList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_type", "2");
        map.putAll(PhoneInfo.getPageInfo(page));
        // month is read from the activity when each request is built, so a later refresh uses the
        // activity's current month.
        map.put("month", ((OrderFragmentActivity) getActivity()).month);
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop-api.example/api/keepers/orders", new FastCallback<OrderCommodityDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // refreshing is cleared on every outcome; otherwise all later refresh and
                // load-more calls would be skipped.
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(OrderCommodityDateBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    refreshing = false;
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    return;
                }
                // Only a refresh replaces the rows and takes the new income; a load-more appends
                // to the existing rows.
                if (isrefresh) {
                    mListData.clear();
                    totalMoney = response.getExtend().income;
                    // The income reaches the activity only while position 2, this tab, is
                    // selected, so a refresh in the background does not overwrite another tab's
                    // total.
                    if (getActivity() != null && ((OrderFragmentActivity) getActivity()).currentPos == 2) {
                        ((OrderFragmentActivity) getActivity()).setTotalMoney(totalMoney);
                    }
                }
                if (response.getData() != null) {
                    mListData.addAll(response.getData());
                }
                mAdapter.notifyDataSetChanged();
                LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                // Cleared only after the rows and layouts are updated, so no new request can start
                // partway through.
                refreshing = false;
            }
        });
    }

    @Override
    public void onErrorclick() {
        // Retry from the error view shows the loading dialog and refreshes after 200 ms; the
        // request callbacks dismiss the dialog.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    /**
     * The detail screen gets only the order_id.
     */
    @Override
    public void onItemClick(OrderCommodityDateBean.DataBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", bean.getOrder_id());
        showActivity(getActivity(), OrderDetailActivity.class, bundle);
    }
}
