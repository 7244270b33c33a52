/*
 * Lets the user search for shops near a chosen location and pick one to pass on to
 * ShopApplyActivity. Tapping title_right opens LocationActivity under request 1; the location it
 * returns sets myLoc and the title_right label. The search button needs both a name and that
 * location, then calls getShopList, whose response replaces mShopList in place and refreshes the
 * adapter. Tapping a row opens ShopApplyActivity under request 2, and an OK result from it
 * finishes this screen with RESULT_OK as well.
 */
package com.valvitec.redshop.view.activity.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.account.ShopClaimAdapter;
import com.valvitec.redshop.bean.Location;
import com.valvitec.redshop.bean.account.ShopClaimResponse;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.view.activity.LocationActivity;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShopClaimActivity extends BaseActivity {

    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.title_text)
    TextView title_text;


    /**
     * The adapter is built on the mShopList object itself, so results are changed inside that list
     * and the adapter is notified, rather than the list being replaced.
     */
    private ShopClaimAdapter shopClaimAdapter;
    private List<ShopClaimResponse.DataBean> mShopList = new ArrayList<>();
    /**
     * The location returned by LocationActivity. It is null until a result arrives, and a search
     * is refused while it is null or its longitude is 0.
     */
    private Location myLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_claim);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        title_text.setText("主动认领");

        // setCompoundDrawables draws nothing unless bounds are set, so both drawables get explicit
        // bounds here.
        Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_loc_black);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_arrow);
        drawable2.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        title_right.setCompoundDrawables(drawable1, null, drawable2, null);
        title_right.setCompoundDrawablePadding(10);
        title_right.setText("请选择位置");


        initRecyclerView();
        // Called with the still-empty list, so the loading layout and refresh layout start in the
        // state LoadUtil derives for no results, the same call made after a search.
        LoadUtil.canLoadMore(mShopList, false, refreshLayout, loading_layout, true);
    }


    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        shopClaimAdapter = new ShopClaimAdapter(this, mShopList);
        shopClaimAdapter.setListener(new ShopClaimAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {
                // The row's DataBean and entry_type 2 go to ShopApplyActivity. Its result comes
                // back in onActivityResult under request code 2.
                ShopClaimResponse.DataBean shopBean = mShopList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("entry_type", 2);
                bundle.putSerializable("shop_info", shopBean);
                showActivityForResult(ShopClaimActivity.this, ShopApplyActivity.class, bundle, 2);
            }
        });
        recyclerview.setAdapter(shopClaimAdapter);

        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {

            }
        });
        // Content is shown at first, and the empty image and text are set up for the layout's
        // empty state.
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_good_nodata);
        loading_layout.setEmptyText("暂未匹配到附近商户~");
        refreshLayout.setEnableLoadMore(true);


    }

    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.title_right:
                showActivityForResult(this, LocationActivity.class, 1);
                break;
            case R.id.tv_search:
                // The checks run in order: an empty name stops with a toast first, then a missing
                // location, so getShopList only runs when both are present.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    DDToast.makeText(this, "请输入搜索店铺名称");
                    return;
                }

                // A longitude of exactly 0 counts as no location, so a point on the prime meridian
                // is refused too.
                if (myLoc == null || myLoc.getLongitude() == 0) {
                    DDToast.makeText(this, "请选择店铺所在位置");
                    return;
                }
                getShopList();
                break;
        }
    }

    /**
     * Posts the search text, myLoc's coordinates and a limit of 20 to the lookup endpoint. The
     * loading dialog shown here is dismissed on both error and response.
     */
    public void getShopList() {
        showLoading();
        Map<String, Object> params = new HashMap();
        if (myLoc != null) {
            // The coordinates are sent as text through string concatenation, whereas limit is sent
            // as an Integer.
            params.put("lng", "" + myLoc.getLongitude());
            params.put("lat", "" + myLoc.getLatitude());
        }
        params.put("shop_name", et_search.getText().toString());
        params.put("limit", 20);
        HttpRequestUtils.getInstance().request(params, this, "https://shop-api.example/api/keepers/shop/find-by-pos", new FastCallback<ShopClaimResponse>() {


            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ShopClaimActivity.this);
            }

            @Override
            public void onResponse(ShopClaimResponse response, int id) {
                disLoadingDialog();
                // Only a non-empty result replaces the list. A null or empty response leaves the
                // previous results on screen and just shows a toast.
                if (response != null && response.getData() != null &&response.getData().size() != 0) {
                    mShopList.clear();
                    mShopList.addAll(response.getData());
                    shopClaimAdapter.notifyDataSetChanged();
                    LoadUtil.canLoadMore(mShopList, false, refreshLayout, loading_layout, true);
                } else {
                    DDToast.makeText(ShopClaimActivity.this, "未搜索到相关店铺名称");
                }
            }
        });
    }


    /**
     * Called by ShopClaimActivityPermissionsDispatcher once location permission is held. It opens
     * the same location picker as a title_right tap, under request code 1.
     */
    public void needPermission() {
        showActivityForResult(this, LocationActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so myLoc keeps its previous value.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            myLoc = (Location) data.getSerializableExtra("loc_data");
            if (myLoc != null) {
                // Streets longer than 5 characters are cut to their first 5 plus "...". For
                // example, a 7-character street shows as 5 characters followed by three dots,
                // while a 5-character one is shown whole.
                String tmp = myLoc.getStreet();
                if(tmp.length()>5){
                    tmp = tmp.substring(0,5)+"...";
                }
                title_right.setText(tmp);
            }
        } else if(requestCode == 2){
            // An OK result from ShopApplyActivity closes this screen too and reports RESULT_OK to
            // whatever started it.
            setResult(RESULT_OK);
            finish();
        }
    }

    public void neverAsk() {

    }

    public void permissionDenied() {

    }
}
