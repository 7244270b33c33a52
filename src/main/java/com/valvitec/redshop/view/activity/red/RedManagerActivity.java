/*
 * Shows a shop's red statistics summary and a paged list of RedListBean items. onCreate binds the
 * views and calls initUi, which installs the adapter and refresh listeners, fetches the summary
 * once, and starts an automatic refresh that loads page 1 through getRedList. The page field is
 * shared by the refresh and load-more listeners and the list response handler. Refresh and an OK
 * activity result reset page to 1, and each successful list response moves it forward by one.
 * Tapping a row opens RedDetailActivity, tapping iv_add opens RedEditActivity, and an OK result
 * from either reloads both the summary and the list.
 */
package com.valvitec.redshop.view.activity.red;

import android.app.Activity;
import android.content.Intent;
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
import com.valvitec.redshop.adapter.red.RedInfoAdapter;
import com.valvitec.redshop.bean.red.RedListBean;
import com.valvitec.redshop.bean.red.RedListResponse;
import com.valvitec.redshop.bean.red.RedStatisBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RedManagerActivity extends BaseActivity {

    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_totoal_money)
    TextView tv_totoal_money;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_get_money)
    TextView tv_get_money;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private RedInfoAdapter redInfoAdapter;
    /**
     * Page number the next getRedList call sends. It starts at 1 and returns to 1 on
     * pull-to-refresh or an OK result; any response with non-null data increments it. Example: the
     * first refresh loads page 1 and sets page to 2, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Rows shown by the list; it is handed to RedInfoAdapter once and afterwards only cleared or
     * appended to in place, and row clicks index into it by position.
     */
    private List<RedListBean> mRedList = new ArrayList<>();

    @BindView(R.id.tv_red_num)
    TextView tv_red_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_manager);
        ButterKnife.bind(this);

        initUi();
    }

    @Override
    public void initUi() {
        title_text.setText("红包营销");
        title_right.setText("红包账户");
        // INVISIBLE rather than GONE hides the right-hand label while keeping its space in the
        // title bar.
        title_right.setVisibility(View.INVISIBLE);

        initRecyclerView();
        getRedInfo();

        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back_layout, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.iv_add:
                // Request code 2 is not checked in onActivityResult; any OK result reloads the
                // screen, whatever the request code.
                showActivityForResult(this, RedEditActivity.class, 2);
                break;
        }

    }


    private void initRecyclerView() {

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        redInfoAdapter = new RedInfoAdapter(this, mRedList);
        redInfoAdapter.setListener(new RedInfoAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {

                // The adapter position is used directly as an index into mRedList, so the adapter
                // must show exactly this list in this order.
                RedListBean redListBean = mRedList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("red_id", redListBean.getDraw_id());
                showActivityForResult(RedManagerActivity.this, RedDetailActivity.class, bundle, 1);
            }
        });
        recyclerview.setAdapter(redInfoAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Does not touch page: the last successful response already advanced it to the
                // next page number.
                getRedList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler clear mRedList, so the refresh
                // replaces the rows instead of appending to them.
                page = 1;
                getRedList();
            }
        });
        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {

            }
        });
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_red_no_date);
        loading_layout.setEmptyText("您还没有投放红包哦~");

        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Posts the shop_id from the application's user info and fills the three summary views. A null
     * response or null data only dismisses the loading dialog and leaves the previous values on
     * screen.
     */
    public void getRedInfo() {

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());

        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/shop/red-statis", new FastCallback<RedStatisBean>() {
            @Override
            public void onError(Call call, Exception e, int errId) {
                disLoadingDialog();
                ErrorHelper.getMessage(errId, e.getMessage(), RedManagerActivity.this);
            }

            @Override
            public void onResponse(RedStatisBean response, int id) {
                disLoadingDialog();

                // Guards both the body and its data, since the three setText calls dereference
                // getData().
                if (response == null || response.getData() == null)
                    return;
                tv_totoal_money.setText(FormatUtils.format(response.getData().getTotal_pub()));
                // Concatenating with "" turns the number into text; passing an int directly to
                // setText would be read as a string resource id.
                tv_total_num.setText("" + response.getData().getTotal_dig_num());
                tv_get_money.setText(FormatUtils.format(response.getData().getTotal_take()));

            }
        });
    }

    /**
     * Requests twenty items per page for the current page value and merges them into mRedList; it
     * can be called from refresh, from load-more, or after an activity result, so both finish
     * calls are used on failure paths.
     */
    public void getRedList() {

        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        map.put("page", page);
        map.put("size", 20);

        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/reds", new FastCallback<RedListResponse>() {
            @Override
            public void onError(Call call, Exception e, int errId) {
                // Either a refresh or a load-more may be in progress, so both are finished to stop
                // the spinner whichever one started this request.
                disLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ErrorHelper.getMessage(errId, e.getMessage(), RedManagerActivity.this);
            }

            @Override
            public void onResponse(RedListResponse response, int id) {
                disLoadingDialog();

                // A response with no data ends both gestures and returns before page++, so the
                // same page is requested again next time.
                if (response == null || response.getData() == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                tv_red_num.setText("" + response.getData().getCounts());
                // Example: with pages 1 and 2 loaded (40 rows), a refresh sets page to 1, so this
                // clears the list and the new 20 rows replace all 40.
                if (page == 1)
                    mRedList.clear();

                mRedList.addAll(response.getData().getList());
                redInfoAdapter.notifyDataSetChanged();

                // This success path calls neither finishRefresh nor finishLoadMore itself. It
                // passes the merged list, the response's page data, both layouts and a first-page
                // flag to LoadUtil.canLoadMore; the flag must be computed before page++ below.
                LoadUtil.canLoadMore(mRedList, response.getPage(), refreshLayout, loading_layout, page == 1);
                // The next load-more asks for the following page.
                page++;

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a back press from the opened screen, leaves
        // the current data unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Both the summary and page 1 of the list are fetched again, so the totals and the rows
        // reflect what the detail or edit screen changed.
        getRedInfo();
        page = 1;
        getRedList();

    }
}
