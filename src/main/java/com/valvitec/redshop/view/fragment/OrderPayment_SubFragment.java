/*
 * Shows paged order records for one fixed order_type in a pull-to-refresh list and opens the
 * detail screen when a row is tapped. The first visible moment triggers autoRefresh, whose
 * listener calls refresh or loadMore; both set isrefresh and the refreshing guard before calling
 * startGetOrderList. Its callback replaces or extends mListData, updates the list states and
 * releases the guard. The income from each refresh is cached and pushed to the host activity's
 * header when this tab is current or its visibility changes.
 */
package com.valvitec.redshop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.OrderPaymentAdapter;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.listener.OnOrderPaymentClickListener;
import com.valvitec.redshop.utils.DDToast;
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

public class OrderPayment_SubFragment extends BaseFragment implements LoadingLayout.RetryListener,
        OnOrderPaymentClickListener {

    @BindView(R.id.order_payment_code_recycler_view)
    RecyclerView orderSweepCodeRecyclerView;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private OrderPaymentAdapter mAdapter;
    // 是否刷新
    private boolean isrefresh = false;
    // 是否正在上拉下拉
    private boolean refreshing = false;
    // 是否第一次加载数据
    public boolean mHasLoadedOnce = false;
    /**
     * Created in onCreateView before the adapter; cleared on refresh and appended to for every
     * page, its size gives the offset for loadMore.
     */
    private List<OrderCommodityDateBean.DataBean> mListData;
    /**
     * Stays "0.00" until a refresh returns an income value.
     */
    private String totalMoney = "0.00";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_payment_code_sub, container, false);
        unbinder = ButterKnife.bind(this, root);
        mListData = new ArrayList<>();
        initRecyclerView();
        return root;
    }


    // 首次可见时自动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // First visibility only, since mHasLoadedOnce is never reset; the 200 ms delay runs
        // autoRefresh after this call returns, and it fires onRefresh.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Sent on every visibility change, so the header shows this tab's cached total.
        if (getActivity() != null) {
            ((OrderFragmentActivity) getActivity()).setTotalMoney(totalMoney);
        }
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderSweepCodeRecyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Pull and load-more both pass through the refreshing guard.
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

        mAdapter = new OrderPaymentAdapter(getActivity(), mListData);
        mAdapter.setListener(this);
        orderSweepCodeRecyclerView.setAdapter(mAdapter);

    }


    /**
     * 下拉刷新
     */
    public void refresh() {
        // Ignores the call while another request is in flight, keeping isrefresh valid for the
        // pending callback.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;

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

        // The offset equals the rows held: 15 rows loaded means the next query starts at 15.
        startGetOrderList(mListData.size());
    }

    public void startGetOrderList(int page) {
        Map<String, Object> map = new HashMap<>();
        // No send_type is sent here; month comes from the host activity, which must be
        // OrderFragmentActivity for the cast to succeed.
        map.put("order_type", "4");
        map.putAll(PhoneInfo.getPageInfo(page));
        map.put("month", ((OrderFragmentActivity) getActivity()).month);
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop-api.example/api/keepers/orders", new FastCallback<OrderCommodityDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // The guard is cleared before the error is reported, so a retry pull can start a
                // new request.
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);

            }

            @Override
            public void onResponse(OrderCommodityDateBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Every non-null response shows the server's message as a toast.
                    DDToast.makeText(getActivity(), response.getMsg());
                    if (isrefresh) {
                        mListData.clear();
                        totalMoney = response.getExtend().income;
                        // The header is only updated while the activity's currentPos is 3;
                        // otherwise the value waits in totalMoney for the next visibility change.
                        if (getActivity() != null && ((OrderFragmentActivity) getActivity()).currentPos == 3) {
                            ((OrderFragmentActivity) getActivity()).setTotalMoney(response.getExtend().income);
                        }
                    }
                    if (response.getData() != null) {
                        mListData.addAll(response.getData());

                    }
                    // Redraws after the in-place clear or append.
                    mAdapter.notifyDataSetChanged();
                    // LoadUtil receives the list, the response's page info and isrefresh to set
                    // the refresh layout and loading layout states.
                    LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }

                // Released last, so no new request starts while the list is being updated.
                refreshing = false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three bound view fields to null.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // Both the loading state and the reload wait 200 ms; refresh() still honours the
        // refreshing guard.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(OrderCommodityDateBean.DataBean bean, int position) {
        Bundle bundle = new Bundle();
        // Only the order id goes to OrderDetailActivity, under the key order_id.
        bundle.putString("order_id", bean.getOrder_id());
        showActivity(getActivity(), OrderDetailActivity.class, bundle);
    }


}
