/*
 * Shows a shop's products filtered by category and listing status, with categories in the left
 * list and a paged product list on the right. Categories load first, with a local "all" entry
 * prepended at index 0. That load then calls refresh, which resets page to 1 and fetches goods for
 * the current typeId and mStatus. The shared state (page, typeId, selectedPos, mStatus) changes
 * through category taps, status tabs, pull-to-refresh and load-more, and each path ends in
 * getGoodsList. The intent extra "type" selects the mode: 1 returns the tapped product id to the
 * caller, and any other value opens the product editor.
 */
package com.valvitec.redshop.view.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.valvitec.redshop.adapter.goods.GoodsTypeAdapter;
import com.valvitec.redshop.bean.goods.GoodsListBean;
import com.valvitec.redshop.bean.goods.GoodsTypeBean;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.LoadingLayout;
import com.valvitec.redshop.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoodsManagerActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.iv_add_goods)
    ImageView iv_add_goods;
    @BindView(R.id.left_recycler)
    RecyclerView left_recycler;
    @BindView(R.id.right_recycler)
    RecyclerView right_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.tv_on_self)
    TextView tv_on_self;
    @BindView(R.id.tv_off_self)
    TextView tv_off_self;
    @BindView(R.id.tv_wait_self)
    TextView tv_wait_self;


    private GoodsTypeAdapter leftAdapter;
    private GoodsItemAdapter rightAdapter;

    /**
     * Both lists are changed in place and never reassigned, so the adapters are notified rather
     * than rebuilt. After a successful load, index 0 of mTypeList is the local "all" entry.
     */
    private List<GoodsTypeBean.DataBean> mTypeList = new ArrayList<>();
    private List<GoodsListBean.DataBean> mGoodsList = new ArrayList<>();

    /**
     * Next page to request; 1 means the list is replaced rather than appended to.
     */
    private int page = 1;
    /**
     * Null or empty means no category filter, because my_type is then left out of the request.
     */
    private String typeId;
    private String keyWord;
    /**
     * Listing status sent to the server: 1 on sale, 2 taken down, 3 not yet listed, matching the
     * empty-state texts in setSelfStatus.
     */
    private int mStatus = 1;
    /**
     * 1 puts the screen in picker mode; a missing extra gives 0, which is editor mode.
     */
    private int type;
    /**
     * Index in mTypeList of the highlighted category. It starts at 0, the "all" entry, which
     * getAllType creates already selected.
     */
    private int selectedPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);

        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        type = getIntent().getIntExtra("type", 0);

        title_right.setText("分类管理");
        title_text.setText("商品管理");


        initLeftRecyclerView();
        initRightRecyclerView();
        // The goods list is not requested here; it is loaded from getGoodsType's success callback
        // once categories exist.
        getGoodsType();
    }


    private void initLeftRecyclerView() {
        left_recycler.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new GoodsTypeAdapter(this, mTypeList);
        leftAdapter.setListener(new GoodsTypeAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {
                // Tapping the already selected category is ignored, avoiding a duplicate request.
                if (position == selectedPos) return;
                typeId = mTypeList.get(position).getId();
                // The old selectedPos must be cleared before it is overwritten. For example, with
                // 0 selected, tapping 2 clears item 0, marks item 2, stores selectedPos 2 and
                // filters by item 2's id.
                mTypeList.get(selectedPos).setSelect(false);
                mTypeList.get(position).setSelect(true);
                leftAdapter.notifyDataSetChanged();

                selectedPos = position;

                refresh();
            }
        });

        left_recycler.setAdapter(leftAdapter);
    }


    private void initRightRecyclerView() {
        right_recycler.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new GoodsItemAdapter(this, mGoodsList);
        rightAdapter.setListener(new GoodsItemAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {
                GoodsListBean.DataBean goodsBean = mGoodsList.get(position);
                // In picker mode the product id goes back as RESULT_OK and the screen closes
                // without opening the editor.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("product_id", goodsBean.getProduct_id());
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("product_id", goodsBean.getProduct_id());
                    // Editor type 2 with a product id edits an existing product; request code 2
                    // makes a successful return refresh the list.
                    showActivityForResult(GoodsManagerActivity.this, SaveProductActivity.class, bundle, 2);
                }
            }
        });
        right_recycler.setAdapter(rightAdapter);

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the current page value, which the previous response advanced
                // when it had a next page.
                getGoodsList(typeId, keyWord);
            }
        });


        //加载页面
        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
            }
        });

        // Empty-state text and image match the default status 1; setSelfStatus replaces the text
        // when the tab changes.
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_good_nodata);
        loading_layout.setEmptyText("无出售中商品哦~");
        refreshLayout.setEnableLoadMore(true);
    }


    public void getGoodsType() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        HttpRequestUtils.getInstance().request(map, this, "https://redshop.example/api/keepers/product/get-type", new FastCallback<GoodsTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the loading dialog that may still be showing.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), GoodsManagerActivity.this);
            }

            @Override
            public void onResponse(GoodsTypeBean response, int id) {
                disLoadingDialog();

                if (response != null && response.getData() != null) {
                    // The list is rebuilt from scratch with a fresh selected "all" entry at index
                    // 0. If the response has no data, the list is left as it was and no goods are
                    // requested.
                    mTypeList.clear();
                    mTypeList.add(getAllType());
                    mTypeList.addAll(response.getData());
                    leftAdapter.notifyDataSetChanged();

                    // This is where the first goods request happens after categories arrive.
                    refresh();
                }
            }
        });
    }


    /**
     * An empty id makes TextUtils.isEmpty(typeId) true in getGoodsList, so selecting this entry
     * sends no my_type and lists every category.
     */
    private GoodsTypeBean.DataBean getAllType() {
        GoodsTypeBean.DataBean dataBean = new GoodsTypeBean.DataBean();
        dataBean.setId("");
        dataBean.setType_name("全部商品");
        dataBean.setSelect(true);
        return dataBean;
    }

    public void getGoodsList(String typeId, String keyword) {
        // Every goods request shows the loading dialog; both callbacks dismiss it.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        map.put("status", mStatus);
        if (!TextUtils.isEmpty(typeId)) {
            map.put("my_type", typeId);
        }

        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // Pages are requested 20 items at a time.
        map.put("page", page);
        map.put("limit", 20);

        HttpRequestUtils.getInstance().request(map, this, "https://redshop.example/api/keepers/product/get-list", new FastCallback<GoodsListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // The same callback serves pull-to-refresh, load-more and plain refreshes, so both
                // indicators are finished on error.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ErrorHelper.getMessage(id, e.getMessage(), GoodsManagerActivity.this);
            }

            @Override
            public void onResponse(GoodsListBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getData() != null) {
                    // Page 1 replaces the list; any later page appends to it.
                    if (page == 1) {
                        mGoodsList.clear();
                    }

                    mGoodsList.addAll(response.getData());
                    rightAdapter.notifyDataSetChanged();

                    // page only moves forward when the server reports a next page. For example,
                    // page 1 with has_next becomes 2, and the next load-more asks for page 2.
                    if (response.getPage().isHas_next()) {
                        page++;
                    }
                    // The last argument is evaluated after the increment, so it is true only when
                    // page stayed at 1, that is, a first page with no next page.
                    LoadUtil.canLoadMore(mGoodsList, response.getPage(), refreshLayout, loading_layout, page == 1);
                }
            }

        });
    }


    @OnClick({R.id.back_layout, R.id.tv_on_self, R.id.tv_off_self, R.id.title_right, R.id.tv_wait_self, R.id.iv_add_goods, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                // A successful request code 1 return reloads categories in onActivityResult.
                showActivityForResult(this, TypeManagerActivity.class, 1);
                break;
            case R.id.iv_add_goods:
                // A size of 1 or less means only the "all" entry (or nothing yet) is present, so
                // no real category exists to file a new product under.
                if (mTypeList == null || mTypeList.size() <= 1) {
                    HintDialog hintDialog = new HintDialog(this);
                    hintDialog.setHintTitle("您暂未添加店铺商品分类")
                            .setcancelbutton("取消").setsurebutton("去添加")
                            .setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                            .setEnsureClick(new MyOnClickListener() {
                                @Override
                                public void onMyClick(View v) {
                                    // Uses the same request code 1 as the title button, so a
                                    // successful return reloads categories.
                                    showActivityForResult(GoodsManagerActivity.this, TypeManagerActivity.class, 1);
                                }
                            }).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // Editor type 1 with no product id creates a new product; type 2 is used for
                // editing.
                bundle.putInt("type", 1);
                showActivityForResult(GoodsManagerActivity.this, SaveProductActivity.class, bundle, 2);
                break;
            // Each status tab sets mStatus and then refreshes; re-tapping the current tab still
            // reloads.
            case R.id.tv_on_self:
                mStatus = 1;
                setSelfStatus();
                break;
            case R.id.tv_off_self:
                mStatus = 2;
                setSelfStatus();
                break;
            case R.id.tv_wait_self:
                mStatus = 3;
                setSelfStatus();
                break;
            case R.id.ll_search:
                showActivity(this, GoodsSearchActivity.class);
                break;
        }
    }

    /**
     * Highlights exactly the tab matching mStatus, updates the empty-state text, and reloads from
     * page 1.
     */
    private void setSelfStatus() {
        tv_on_self.setTextColor(ContextCompat.getColor(this, mStatus == 1 ? R.color._ff5151 : R.color._999999));
        tv_on_self.setBackgroundResource(mStatus == 1 ? R.drawable.btn_bg_color_13 : R.drawable.btn_bg_color_14);

        tv_off_self.setTextColor(ContextCompat.getColor(this, mStatus == 2 ? R.color._ff5151 : R.color._999999));
        tv_off_self.setBackgroundResource(mStatus == 2 ? R.drawable.btn_bg_color_13 : R.drawable.btn_bg_color_14);


        tv_wait_self.setTextColor(ContextCompat.getColor(this, mStatus == 3 ? R.color._ff5151 : R.color._999999));
        tv_wait_self.setBackgroundResource(mStatus == 3 ? R.drawable.btn_bg_color_13 : R.drawable.btn_bg_color_14);


        loading_layout.setEmptyText(mStatus == 1 ? "无出售中商品哦~" : (mStatus == 2 ? "无已下架商品~" : "无未上架商品~"));
        refresh();
    }


    private void refresh() {
        page = 1;
        // Always passes an empty keyword, so the keyword filter is left out while the current
        // category filter stays.
        getGoodsList(typeId, "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful return from category management (code 1) reloads categories and goods.
        // A successful return from the product editor (code 2) reloads the goods list.
        if (resultCode != RESULT_OK) return;
        // The category list is rebuilt with "all" selected at index 0, so the old index and filter
        // are reset. Otherwise they could point past the new list or at a different category.
        if (requestCode == 1) {
            selectedPos = 0;
            typeId = null;
            getGoodsType();
        } else if (requestCode == 2) {
            refresh();
        }
    }
}
