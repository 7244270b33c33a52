/*
 * Shows one tab of paged order records in a pull-to-refresh list and lets the user submit a code
 * for an order's delivery. Loading starts when the tab first becomes visible: autoRefresh fires
 * the refresh listener, refresh or loadMore sets the two flags, and startGetOrderList posts the
 * query whose callback either replaces or extends mListData. The refreshing flag allows one list
 * request at a time, and isrefresh, set before the request, tells the callback whether to clear
 * the list and update the income total. Row clicks open the order detail screen, while the
 * send/receive action opens ReceCodeDialog, whose entry goes to requestDelivery and, on success,
 * ends in a fresh reload.
 */
package com.valvitec.redshop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.OrderCommodityAdapter;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.dialog.ReceCodeDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.view.activity.OrderDetailActivity;
import com.valvitec.redshop.view.activity.OrderFragmentActivity;
import com.valvitec.redshop.view.base.BaseFragment;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderCommodity_SubFragment extends BaseFragment implements LoadingLayout.RetryListener,
        OrderCommodityAdapter.OnOrderCommodityClickListener {

    @BindView(R.id.order_commodity_recycler_view)
    RecyclerView orderCommodityRecyclerView;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroyView releases it,
     * after which the three bound view fields are null.
     */
    Unbinder unbinder;

    private OrderCommodityAdapter mAdapter;
    // 是否刷新
    private boolean isrefresh = false;
    // 是否正在上拉下拉
    private boolean refreshing = false;
    // 是否第一次加载数据
    public boolean mHasLoadedOnce = false;

    /**
     * Refresh clears it and each response appends to it in place; its size is the offset sent for
     * the next page.
     */
    private List<OrderCommodityDateBean.DataBean> mListData = new ArrayList<>();

    /**
     * Sent as send_type and handed to the adapter; a value of 1 matches the activity's currentPos
     * 0, any other value matches currentPos 1.
     */
    private int type;
    // 发货、收货
    private ReceCodeDialog codeDialog;

    /**
     * Last income received on a refresh; pushed to the activity header on every visibility change,
     * so it reads "0.00" until the first refresh succeeds.
     */
    private String totalMoney = "0.00";

    public OrderCommodity_SubFragment() {

    }

    /**
     * Callers choose the tab through this constructor; with the no-argument one type stays 0 and
     * takes the non-1 branch everywhere.
     */
    public OrderCommodity_SubFragment(int type) {
        this.type = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_commodity_sub, container, false);
        // Binding has to happen before initRecyclerView, which uses the bound views.
        unbinder = ButterKnife.bind(this, root);
        // A new list each time the view is created, so the adapter built next starts empty.
        mListData = new ArrayList<>();
        initRecyclerView();
        return root;
    }

    // 首次可见时自动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The 200 ms delay posts the work after this call returns; autoRefresh shows the header
        // and fires onRefresh, which calls refresh().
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
        // Runs on every visibility change, including hiding, and sends the cached total, so the
        // header shows this tab's last income when it becomes current.
        if (getActivity() != null) {
            ((OrderFragmentActivity) getActivity()).setTotalMoney(totalMoney);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderCommodityRecyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");

        // Both listener methods go through the refreshing guard, so a pull while another load is
        // running is ignored.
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
        mAdapter = new OrderCommodityAdapter(getActivity(), mListData, type);
        mAdapter.setListener(this);
        orderCommodityRecyclerView.setAdapter(mAdapter);
    }


    /**
     * 下拉刷新
     */
    public void refresh() {
        // Returns at once while a request is in flight, so a second pull cannot start a parallel
        // query that would overwrite isrefresh for the pending callback.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;

        // Offset 0 asks for the first rows; the callback then clears the list because isrefresh is
        // true.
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

        // The offset is the number of rows already held: with 20 rows loaded the next query starts
        // at 20.
        startGetOrderList(mListData.size());
    }

    /**
     * The argument is a row offset, not a page count; it is handed to PhoneInfo.getPageInfo and
     * the returned entries are merged into the request.
     */
    public void startGetOrderList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_type", "1");
        map.put("send_type", type);
        // The month filter is read from the host activity, so the cast requires this fragment to
        // sit inside OrderFragmentActivity.
        map.put("month", ((OrderFragmentActivity) getActivity()).month);
        map.putAll(PhoneInfo.getPageInfo(page));
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop-api.example/api/keepers/orders", new FastCallback<OrderCommodityDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared before the view check so a later refresh is still allowed even after the
                // view is gone.
                refreshing = false;
                // After onDestroyView the bound fields are null, so the callback stops here
                // instead of touching released views.
                if (refreshLayout == null || getActivity() == null) {
                    return;
                }
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(OrderCommodityDateBean response, int id) {
                disLoadingDialog();
                if (refreshLayout == null || getActivity() == null) {
                    // The guard is released on this early exit as well.
                    refreshing = false;
                    return;
                }
                if (response != null) {
                    if (isrefresh) {
                        mListData.clear();
                        // Only a refresh replaces the cached total; appended pages leave it
                        // unchanged.
                        totalMoney = response.getExtend().income;
                        // The header is only overwritten when the activity's currentPos matches
                        // this tab: 0 for type 1, 1 otherwise, so a tab loading in the background
                        // does not replace the visible tab's figure.
                        if (type == 1) {
                            if (((OrderFragmentActivity) getActivity()).currentPos == 0) {
                                ((OrderFragmentActivity) getActivity()).setTotalMoney(response.getExtend().income);
                            }
                        } else {
                            if (((OrderFragmentActivity) getActivity()).currentPos == 1) {
                                ((OrderFragmentActivity) getActivity()).setTotalMoney(response.getExtend().income);
                            }
                        }
                    }
                    if (response.getData() != null) {
                        mListData.addAll(response.getData());

                    }
                    // Redraws after the list was cleared or extended in place.
                    mAdapter.notifyDataSetChanged();
                    // LoadUtil receives the updated list, the response's page info and isrefresh
                    // to set the refresh layout and loading layout states.
                    LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }

                // Released only after the list and states are updated, so a new request cannot
                // start in the middle of this update.
                refreshing = false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; pending request callbacks check refreshLayout against null for
        // this reason.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // The loading state shows right away; the reload follows after 200 ms and still passes the
        // refreshing guard.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    // item点击事件
    @Override
    public void onItemClick(OrderCommodityDateBean.DataBean bean, int position) {
        Bundle bundle = new Bundle();
        // Only the order id goes to OrderDetailActivity, under the key order_id.
        bundle.putString("order_id", bean.getOrder_id());
        showActivity(getActivity(), OrderDetailActivity.class, bundle);
    }

    // 交货、收货事件
    @Override
    public void onClickSendReceive(OrderCommodityDateBean.DataBean bean, int position) {
        // The dialog calls back with the entered text, which is sent as ship_no together with this
        // row's order code.
        codeDialog = new ReceCodeDialog(getActivity(), new ReceCodeDialog.OnRecevingCodeResult() {
            @Override
            public void onReceCode(String editString) {
                requestDelivery(codeDialog, bean.getOrder_code(), editString);
            }
        });
        codeDialog.show();
    }


    //  提交接口
    public void requestDelivery(ReceCodeDialog dialog, String orderCode, String editString) {
        // Sends the shop id from the logged-in user's info, the row's order code and the entered
        // code.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        map.put("order_no", orderCode);
        map.put("ship_no", editString);
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop-api.example/api/keepers/delivery", new FastCallback<OrderCommodityDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(OrderCommodityDateBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Code "0" counts as success: the dialog closes and the success hint appears;
                    // any other code keeps the dialog open and toasts the server message so the
                    // entry can be corrected. A null response only hides the loading dialog.
                    if (response.getCode().equals("0")) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showSendReceiveSuccess();


                    } else {
                        DDToast.makeText(getActivity(), response.getMsg());
                    }
                }
            }
        });

    }


    private void showSendReceiveSuccess() {
        // Single-button hint with the cancel button hidden; confirming dismisses it and calls
        // refresh() to reload from offset 0, which is skipped if a list request is already
        // running.
        new HintDialog(getActivity())
                .setHintTitle("提示")
                .setHintText("交货成功")
                .setcancelbuttonVisible(View.GONE)
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(getActivity(), R.color._ff5151))
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog t) {
                        super.onClick(t);
                        t.dismiss();
                        refresh();
                    }
                }).show();

    }
}
