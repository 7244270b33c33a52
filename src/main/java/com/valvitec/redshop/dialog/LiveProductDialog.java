/*
 * Shows a shop's live-room product list in a bottom sheet and lets the user select items to delete
 * or pick new items to add. Each list, add or delete request sends the shop_id from the fragment
 * arguments. Tapping a row toggles its checked flag and adds it to or removes it from the
 * selection list. A delete request uses the selected items. An add starts GoodsManagerActivity and
 * sends the product ids it returns. After a successful add or delete, getShopProduct reloads the
 * list, and the reload resets the selection.
 */
package com.valvitec.redshop.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.LiveProductAdapter;
import com.valvitec.redshop.bean.StringResultBean;
import com.valvitec.redshop.bean.goods.GoodsListBean;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LiveProductDialog extends BottomSheetDialogFragment {

    private View mView;

    /**
     * Passed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; each change must be followed by notifyDataSetChanged.
     */
    private List<GoodsListBean.DataBean> mData = new ArrayList<>();
    /**
     * Holds the same objects as the checked entries of mData. Removal goes through
     * List.remove(Object), so it matches with the bean's equals.
     */
    private List<GoodsListBean.DataBean> mSelectList = new ArrayList<>();
    private LiveProductAdapter productAdapter;

    private ImageView iv_close;
    private TextView tv_title_add, tv_title_del;
    private TextView tv_to_add;
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;


    private String shopId;

    /** The system recreates the dialog through this one; shopId comes back from the arguments. */
    public LiveProductDialog() {
    }

    /**
     * shopId is sent as shop_id with every list, add and delete request this dialog makes. It is
     * kept in the arguments too, so that a recreated dialog has it.
     */
    public LiveProductDialog(String shopId) {
        this.shopId = shopId;
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reading shopId from the arguments lets a recreated dialog keep it. The dialog must be
        // built with the String constructor, because the empty one sets no arguments.
        shopId = getArguments().getString("shop_id");
        mView = inflater.inflate(R.layout.dialog_live_product_list_view, null);

        iv_close = mView.findViewById(R.id.iv_close);
        tv_title_add = mView.findViewById(R.id.tv_title_add);
        tv_title_del = mView.findViewById(R.id.tv_title_del);
        recyclerView = mView.findViewById(R.id.recycler_view);
        ll_no_data = mView.findViewById(R.id.ll_no_data);
        tv_to_add = mView.findViewById(R.id.tv_to_add);

        iv_close.setOnClickListener(listener);
        tv_title_add.setOnClickListener(listener);
        tv_title_del.setOnClickListener(listener);
        tv_to_add.setOnClickListener(listener);

        // The adapter gets the same mData list that getShopProduct refills later.
        productAdapter = new LiveProductAdapter(getActivity(), mData);
        productAdapter.setOnItemClickListener(new LiveProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodsListBean.DataBean dataBean, int position) {
                // The bean is fetched again from mData by position. For example, tapping the
                // unchecked row 2 sets it checked and appends it to mSelectList; tapping it again
                // unchecks it and removes it.
                if (dataBean.isChecked) {
                    mData.get(position).isChecked = false;
                    mSelectList.remove(mData.get(position));
                } else {
                    mData.get(position).isChecked = true;
                    mSelectList.add(mData.get(position));
                }
                // A full refresh redraws the row's check state.
                productAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(productAdapter);

        // The first load starts as soon as the view is built; the list stays empty until the
        // response arrives.
        getShopProduct();

        return mView;
    }

    /**
     * One listener serves all four clickable views and branches on the view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    getDialog().dismiss();
                    break;
                // The empty-state button and the header add button do the same thing. Because the
                // fragment's own startActivityForResult is used, the result comes back to this
                // fragment's onActivityResult.
                case R.id.tv_to_add:
                case R.id.tv_title_add:
                    Intent intent = new Intent(getActivity(), GoodsManagerActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REQUEST_ADD_PRODUCT_CODE);
                    break;
                case R.id.tv_title_del:
                    // With nothing selected, only a toast is shown and no request is sent.
                    if (mSelectList.size() == 0) {
                        ToastUtils.showShort("请选中删除商品");
                        return;
                    }
                    delProducts();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Fetches the shop's products. Only a response whose code reads "0" changes the screen; other
     * codes and network errors leave it as it was.
     */
    public void getShopProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop.example/api/users/shops/shop-car", new FastCallback<GoodsListBean>() {
            @Override
            public void onResponse(GoodsListBean bean, int id) {
                // The code is turned into text before comparing, so a numeric 0 and a string "0"
                // both count as success.
                if (bean != null && !TextUtils.isEmpty("" + bean.getCode())) {
                    if (!"0".equals("" + bean.getCode())) {
                        return;
                    }
                    // A null or empty list shows the no-data layout and hides the RecyclerView.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mData.clear();
                        // the reloaded items are unchecked, so drop the old selection
                        mSelectList.clear();
                        mData.addAll(bean.getData());
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Builds a comma-joined id string from the selection; for example, selected product ids 5 and
     * 9 give "5,9," with a trailing comma.
     */
    public void delProducts() {
        String ids = "";
        for (int i = 0; i < mSelectList.size(); i++) {
            ids += mSelectList.get(i).getProduct_id() + ",";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("product_ids", ids);
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop.example/api/keepers/live/del_product", new FastCallback<StringResultBean>() {
            @Override
            public void onResponse(StringResultBean bean, int id) {

                if (bean != null && !TextUtils.isEmpty("" + bean.getCode())) {
                    if (!"0".equals("" + bean.getCode())) {
                        return;
                    }
                    ToastUtils.showShort("删除成功");
                    // The selection is dropped here so that it never refers to items the reload no
                    // longer shows.
                    mSelectList.clear();
                    getShopProduct();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * The productIds string is sent exactly as the picking activity returned it.
     */
    public void addProducts(String productIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("product_ids", productIds);
        HttpRequestUtils.getInstance().request(map, getActivity(), "https://shop.example/api/keepers/live/add_product", new FastCallback<StringResultBean>() {
            @Override
            public void onResponse(StringResultBean bean, int id) {
                if (bean != null && !TextUtils.isEmpty("" + bean.getCode())) {
                    if (!"0".equals("" + bean.getCode())) {
                        return;
                    }
                    ToastUtils.showShort("添加成功");
                    // Reloading is what makes the added products appear.
                    getShopProduct();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 添加商品标识
     */
    public final static int REQUEST_ADD_PRODUCT_CODE = 0x0001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the add request is handled. The ids come in the "product_id"
        // string extra, and an empty value sends nothing.
        if (requestCode == REQUEST_ADD_PRODUCT_CODE
                && resultCode == Activity.RESULT_OK) {
            String productIds = data.getStringExtra("product_id");
            if (!TextUtils.isEmpty(productIds)) {
                addProducts(productIds);
            }
        }

    }
}
