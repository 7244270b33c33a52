/*
 * Screen that lists the current shop's product categories and lets the user create, edit and
 * delete them. onCreate binds the views and calls initUi, which sets up the list, the
 * pull-to-refresh and retry handlers, and then starts a refresh that loads the list through
 * getGoodsType. Row callbacks and the title button open dialogs whose confirm actions call delType
 * or saveProduct. When the server answers with code "0", either call marks the result RESULT_OK
 * and reloads the list, so all three requests share mTypeList and the adapter built on it.
 */
package com.valvitec.redshop.view.activity.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.goods.GoodsTypeListAdapter;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.goods.GoodsTypeBean;
import com.valvitec.redshop.dialog.GoodsTypeDialog;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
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

public class TypeManagerActivity extends BaseActivity {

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

    /**
     * Handed to the adapter at construction; getGoodsType refills it in place with clear and
     * addAll and then notifies the adapter, and the row callbacks index into it by adapter
     * position.
     */
    private List<GoodsTypeBean.DataBean> mTypeList = new ArrayList<>();
    private GoodsTypeListAdapter typeListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_manager_list);
        // Binding has to happen before initUi, because initUi uses the bound fields right away.
        ButterKnife.bind(this);

        initUi();
    }


    @Override
    public void initUi() {
        title_text.setText("分类管理");
        title_right.setText("新建");

        initRecyclerView();
        // initRecyclerView must run first so the refresh listener is already set; the refresh then
        // calls getGoodsType for the first load.
        refreshLayout.autoRefresh();// 触发自动刷新
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        typeListAdapter = new GoodsTypeListAdapter(this, mTypeList);
        typeListAdapter.setListener(new GoodsTypeListAdapter.OnItemCallback() {
            @Override
            public void onDel(int position) {
                // The position comes from the adapter built on mTypeList, so it indexes the same
                // list that is on screen.
                GoodsTypeBean.DataBean bean = mTypeList.get(position);
                showDelDialog(bean.getId());
            }

            @Override
            public void onEdit(int position) {
                GoodsTypeBean.DataBean bean = mTypeList.get(position);
                // Passing the existing id, name and sort pre-fills the dialog, and the non-empty
                // id makes saveProduct update this category rather than create one.
                showEditTypeDialog(bean.getId(), bean.getType_name(), bean.getSort());
            }
        });
        recyclerview.setAdapter(typeListAdapter);

        // Refresh and load-more both reload the whole list, because getGoodsType sends no page
        // value; load-more is also switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGoodsType();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGoodsType();
            }
        });


        //错误重试
        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
                // The loading state is shown before the request; every callback of getGoodsType
                // calls disLoadingDialog to end it.
                showLoading();
                getGoodsType();
            }
        });
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_good_nodata);
        loading_layout.setEmptyText("暂无分类~");
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 获取产品分类
     */
    public void getGoodsType() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());

        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/get-type", new FastCallback<GoodsTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Stops the refresh spinner on failure so it does not keep spinning.
                refreshLayout.finishRefresh();
                ErrorHelper.getMessage(id, e.getMessage(), TypeManagerActivity.this);
            }

            @Override
            public void onResponse(GoodsTypeBean response, int id) {
                disLoadingDialog();
                // If the response or its data is null, the old list stays on screen and only the
                // refresh animation is ended.
                if (response != null && response.getData() != null) {
                    // The list is cleared before the new data is added, so repeated loads replace
                    // the entries instead of duplicating them.
                    mTypeList.clear();
                    mTypeList.addAll(response.getData());
                    typeListAdapter.notifyDataSetChanged();
                    LoadUtil.canLoadMore(mTypeList, false, refreshLayout, loading_layout, true);
                } else {
                    refreshLayout.finishRefresh();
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
                // Empty id, name and sort open a blank dialog, and the empty id makes saveProduct
                // leave out type_id and so create a new category.
                showEditTypeDialog("", "", "");
                break;
        }
    }

    /*删除分类*/
    private void showDelDialog(String typeid) {
        // The delete request goes out only after the user presses the confirm button; closing the
        // dialog any other way sends nothing.
        new HintDialog(this).setHintTitle("确定删除分类吗").setsurebutton("确定").setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
                    @Override
                    public void onMyClick(View v) {
                        super.onMyClick(v);
                        delType(typeid);
                    }
                }).show();
    }

    /*编辑分类*/
    private void showEditTypeDialog(String typeid, String typeName, String sort) {
        new GoodsTypeDialog(this, typeName, sort)
                .setEnsureClick(new GoodsTypeDialog.OnCallback() {
                    @Override
                    public void onClick(String msg, String sort) {
                        // msg and sort are the values entered in the dialog; typeid is the value
                        // captured when the dialog was opened, so it decides between create and
                        // update.
                        saveProduct(typeid, msg, sort);
                    }
                }).show();
    }

    /**
     * 删除商品分类
     */
    public void delType(String typeId) {
        // The loading state is shown before the request, and both callbacks end it with
        // disLoadingDialog.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        map.put("type_id", typeId);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/del-type", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // A failed delete shows the exception message directly, while the other two
                // requests pass errors to ErrorHelper.
                ToastUtils.showShort( e.getMessage());
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                disLoadingDialog();
                // The server message is shown whether or not the delete succeeded. Only code "0"
                // reloads the list, and the screen then returns RESULT_OK.
                if (response != null) {
                    ToastUtils.showShort( response.getMsg());
                }
                if (response != null && response.getCode().equals("0")) {
                    setResult(RESULT_OK);
                    getGoodsType();
                }
            }
        });
    }


    /**
     * 新建编辑子商品分类
     */
    public void saveProduct(String typeId, String typeName, String sort) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        // TextUtils.isEmpty covers both null and "", so for a new category no type_id key is sent
        // and create and update share the save-type endpoint.
        if (!TextUtils.isEmpty(typeId)) {
            map.put("type_id", typeId);
        }
        map.put("type_name", typeName);
        // sort is sent exactly as the dialog returned it, as a string.
        map.put("sort", sort);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/keepers/product/save-type", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), TypeManagerActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                disLoadingDialog();
                // On success no message is shown, the list is reloaded and the screen then returns
                // RESULT_OK. Otherwise the server message is shown.
                if (response != null && response.getCode().equals("0")) {
                    setResult(RESULT_OK);
                    getGoodsType();
                } else if (response != null) {
                    DDToast.makeText(TypeManagerActivity.this, response.getMsg());
                }
            }
        });
    }
}
