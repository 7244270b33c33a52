/*
 * Lists the logged-in user's shop videos in a two-column grid and opens a tapped one in
 * PicShowDetailActivity. onCreate finds the views, initUi builds the adapter over the videos list,
 * and then the list is requested by shop_id. The response callback refills that same list in place
 * and switches between the grid and the no-data view.
 */
package com.valvitec.redshop.view.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.video.ProductVideoAdapter;
import com.valvitec.redshop.bean.BannerBean;
import com.valvitec.redshop.bean.VideoBean;
import com.valvitec.redshop.bean.VideoListBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.view.activity.PicShowDetailActivity;
import com.valvitec.redshop.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The shop's product videos, two to a row as cover and title (opened from the marketing tab).
 * Tapping one plays it full screen in PicShowDetailActivity.
 */
public class ProductVideoListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout llNoData;

    /**
     * Shared with the adapter by reference. It is cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private final List<VideoBean> videos = new ArrayList<>();
    private ProductVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_video_list);
        recyclerView = findViewById(R.id.recycler_view);
        llNoData = findViewById(R.id.ll_no_data);
        // initUi must run before the request, so the adapter exists when the callback calls
        // notifyDataSetChanged.
        initUi();
        getVideoList(MyApplication.getInstance().getUserInfo().getShop_id());
    }

    @Override
    public void initUi() {
        super.initUi();
        ((TextView) findViewById(R.id.title_text)).setText("商品视频");
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        adapter = new ProductVideoAdapter(this, videos);
        adapter.setmListener(new ProductVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemclick(VideoBean entity, int position) {
                // The viewer takes a list and a start index, so the single video goes into a
                // one-item list opened at index 0.
                ArrayList<BannerBean> list = new ArrayList<>();
                list.add(new BannerBean(entity.video, true));
                Intent intent = new Intent(ProductVideoListActivity.this, PicShowDetailActivity.class);
                intent.putExtra(PicShowDetailActivity.EXTRA_IMAGE_INDEX, 0);
                intent.putParcelableArrayListExtra(PicShowDetailActivity.EXTRA_IMAGE_URLS, list);
                startActivity(intent);
            }
        });
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the shop's videos; an empty list shows the no-data view.
     */
    public void getVideoList(String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);
        showLoading();
        HttpRequestUtils.getInstance().request(params, this, "https://shop-api.example/api/keepers/video/get-list", new FastCallback<VideoListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ProductVideoListActivity.this);
            }

            @Override
            public void onResponse(VideoListBean response, int id) {
                disLoadingDialog();
                // A null response only closes the dialog; the list and the visible views stay as
                // they were.
                if (response == null) {
                    return;
                }
                // A failure code shows the server message and keeps the old list.
                if (!"0".equals(response.getCode())) {
                    DDToast.makeText(ProductVideoListActivity.this, response.getMsg());
                    return;
                }
                // Clearing first makes each load replace the list; null data leaves it empty,
                // which shows the no-data view.
                videos.clear();
                if (response.getData() != null) {
                    videos.addAll(response.getData());
                }
                adapter.notifyDataSetChanged();
                // The no-data view and the grid always have opposite visibility.
                llNoData.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
