/*
 * Searches the shop's goods by keyword while the user types and shows the results page by page.
 * Each text change stores the text in keyWord and then either empties the list or restarts at page
 * 1 through refresh, which calls getGoodsList. Load-more calls getGoodsList with the same keyword
 * and the page already advanced by the last answer. The text watcher, the refresh listeners and
 * the network callback share page, keyWord and mGoodsList, and the callback drops answers whose
 * keyword no longer matches. Tapping an item opens SaveProductActivity, and an OK result reloads
 * the first page.
 */
package com.valvitec.redshop.view.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.goods.GoodsItemAdapter;
import com.valvitec.redshop.bean.goods.GoodsListBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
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

public class GoodsSearchActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    private GoodsItemAdapter goodsItemAdapter;
    /**
     * The adapter is built on this same list object, so it is only changed in place and then the
     * adapter is notified.
     */
    private List<GoodsListBean.DataBean> mGoodsList = new ArrayList<>();
    /**
     * Next page to request: starts at 1, is reset by refresh and setEmptyData, and is raised only
     * when the server reports a next page.
     */
    private int page = 1;
    /**
     * Latest text of et_search; it stays null until the first text change.
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        initRecyclerView();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke that leaves text in the field starts a new page-1 request
                // straight away.
                keyWord = charSequence.toString();
                if (TextUtils.isEmpty(keyWord)) {
                    iv_clear.setVisibility(View.GONE);
                    setEmptyData();
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                    refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Puts the screen into the empty state before anything has been typed.
        setEmptyData();
    }

    private void setEmptyData() {
        page = 1;
        mGoodsList.clear();
        // page was just set to 1, so the last argument here is true, and the list passed in is
        // empty.
        LoadUtil.canLoadMore(mGoodsList, false, refreshLayout, loading_layout, page == 1);
        // Pull-to-refresh is switched off while there is no keyword to search with.
        refreshLayout.setEnableRefresh(false);
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        goodsItemAdapter = new GoodsItemAdapter(this, mGoodsList);
        goodsItemAdapter.setListener(new GoodsItemAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {
                // position indexes mGoodsList, which is the list the adapter draws from.
                GoodsListBean.DataBean dataBean = mGoodsList.get(position);
                Bundle bundle = new Bundle();
                // Opens the product editor with type 2 and request code 2; onActivityResult
                // reloads on an OK result for code 2.
                bundle.putInt("type", 2);
                bundle.putString("product_id", dataBean.getProduct_id());
                showActivityForResult(GoodsSearchActivity.this, SaveProductActivity.class, bundle, 2);
            }
        });
        recyclerview.setAdapter(goodsItemAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current page, which the previous answer raised if a next
                // page existed.
                getGoodsList(keyWord);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
                // The loading dialog shown here is closed by either branch of the request
                // callback.
                showLoading();
                refresh();
            }
        });
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_good_nodata);
        loading_layout.setEmptyText("未搜索到商品哦~");
        refreshLayout.setEnableLoadMore(false);
    }

    private void refresh() {
        page = 1;
        getGoodsList(keyWord);
    }

    /**
     * Builds the request from topId and the current page: for example, topId "tea" with page 1
     * sends shop_id, keyword "tea", page 1 and limit 20, while an empty or null topId leaves out
     * the keyword.
     */
    public void getGoodsList(String topId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        if (!TextUtils.isEmpty(topId)) {
            params.put("keyword", topId);
        }
        params.put("page", page);
        params.put("limit", 20);
        HttpRequestUtils.getInstance().request(params, this, "https://shop.example/api/keepers/product/get-list", new FastCallback<GoodsListBean>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                // On error the current list and page stay as they were. The dialog is dismissed,
                // the refresh or load-more ends and the message is shown.
                disLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ErrorHelper.getMessage(code, e.getMessage(), GoodsSearchActivity.this);
            }

            @Override
            public void onResponse(GoodsListBean response, int id) {
                disLoadingDialog();
                // The answer for a keyword that has since been changed or cleared is dropped.
                if (!TextUtils.equals(topId, keyWord)) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    // Page 1 replaces the list and later pages append to it; for example, 20 items
                    // with a next page fill the list and set page to 2, and the next load-more
                    // adds page 2's items.
                    if (page == 1) {
                        mGoodsList.clear();
                    }
                    mGoodsList.addAll(response.getData());
                    goodsItemAdapter.notifyDataSetChanged();
                    // Without a next page, page stays at the page just loaded.
                    if (response.getPage().isHas_next()) {
                        page++;
                    }
                    // The last argument is true only when page is still 1: a first answer that has
                    // a next page moves page to 2 and passes false, while one without a next page
                    // passes true.
                    LoadUtil.canLoadMore(mGoodsList, response.getPage(), refreshLayout, loading_layout, page == 1);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.iv_clear:
                // Emptying the field fires onTextChanged, which hides this button and empties the
                // list without a request.
                et_search.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancel, leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                refresh();
                break;
        }
    }
}
