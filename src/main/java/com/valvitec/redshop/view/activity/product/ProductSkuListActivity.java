/*
 * Shows the SKUs of one product, whose id arrives in the "product_id" intent extra, and opens
 * SaveSKUActivity to add one (type 1) or edit the tapped one (type 2, with the SKU attached).
 * getSKUList loads the whole list in one request, and both pull-to-refresh and load-more call it.
 * initUi starts the first load through autoRefresh. Each successful answer replaces mTypeList in
 * place, and an OK result from SaveSKUActivity loads the list again.
 */
package com.valvitec.redshop.view.activity.product;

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
import com.valvitec.redshop.adapter.goods.GoodsSkuAdapter;
import com.valvitec.redshop.bean.goods.GoodsSkuResponse;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProductSkuListActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private GoodsSkuAdapter typeListAdapter;
    /**
     * The adapter draws from this same list object, so it is cleared and refilled rather than
     * replaced.
     */
    private List<GoodsSkuResponse.DataBean> mTypeList = new ArrayList<>();

    /**
     * Read once in initUi; it is null when the intent has no "product_id" extra.
     */
    private String mProductId;
    /**
     * Add and edit both use this code, so an OK result from either reloads the list.
     */
    public static final int REQUEST_SAVE_SKU_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sku_list_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        // The id is read before autoRefresh because the request that autoRefresh starts sends it.
        mProductId = getIntent().getStringExtra("product_id");
        title_text.setText("商品规格");
        title_right.setText("添加");
        initRecyclerView();
        // autoRefresh fires onRefresh, which runs getSKUList for the first load.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(ProductSkuListActivity.this));
        typeListAdapter = new GoodsSkuAdapter(ProductSkuListActivity.this, mTypeList);
        typeListAdapter.setListener(new GoodsSkuAdapter.OnItemCallback() {
            @Override
            public void onItemClick(int position) {
                GoodsSkuResponse.DataBean dataBean = mTypeList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("product_id", mProductId);
                // The edit screen receives the tapped SKU as a Serializable extra together with
                // the product id.
                bundle.putSerializable("sku_info", dataBean);
                showActivityForResult(ProductSkuListActivity.this, SaveSKUActivity.class, bundle, REQUEST_SAVE_SKU_CODE);
            }
        });
        recyclerview.setAdapter(typeListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSKUList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more repeats the full request; there is no paging, and load-more is
                // disabled below.
                getSKUList();
            }
        });
        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
                showLoading();
                getSKUList();
            }
        });
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_good_nodata);
        loading_layout.setEmptyText("暂无规格~");
        refreshLayout.setEnableLoadMore(false);
    }

    public void getSKUList() {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", mProductId);
        HttpRequestUtils.getInstance().request(params, this, "https://shop.example/api/keepers/product/sku-list", new FastCallback<GoodsSkuResponse>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                disLoadingDialog();
                // Passing false ends the refresh as failed, and the list already shown stays
                // unchanged.
                refreshLayout.finishRefresh(false);
                ErrorHelper.getMessage(code, e.getMessage(), ProductSkuListActivity.this);
            }

            @Override
            public void onResponse(GoodsSkuResponse response, int id) {
                disLoadingDialog();
                if (response != null && response.getData() != null) {
                    // Each answer carries the complete list, so the old entries are dropped before
                    // the new ones are added.
                    mTypeList.clear();
                    mTypeList.addAll(response.getData());
                    typeListAdapter.notifyDataSetChanged();
                    // false says there is nothing more to load, and true treats the answer as a
                    // first page.
                    LoadUtil.canLoadMore(mTypeList, false, refreshLayout, loading_layout, true);
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                Bundle bundle = new Bundle();
                // Type 1 opens the editor without sku_info, for a new SKU.
                bundle.putInt("type", 1);
                bundle.putString("product_id", mProductId);
                showActivityForResult(ProductSkuListActivity.this, SaveSKUActivity.class, bundle, REQUEST_SAVE_SKU_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other non-OK result skips the reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SAVE_SKU_CODE:
                getSKUList();
                break;
        }
    }
}
