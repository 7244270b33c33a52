/*
 * Shows one sent red packet. initView reads the "redid" extra, loadData posts it as send_redid,
 * and the reply fills the header and the list of grab records. redList is created before the
 * adapter and is the list the adapter shows, so each reply refills it in place and then notifies
 * the adapter.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.shops.adapter.GrabRedAdapter;
import com.valvitec.redshop.shops.protocol.GrabRedBean;
import com.valvitec.redshop.shops.protocol.ShopSendRedDetailR;
import com.valvitec.redshop.shops.protocol.ShopSendRedDetailRequest;
import com.valvitec.redshop.shops.protocol.ShopSendRedDetailRequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情
 */
public class ShopSendRedDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView shopLogoView;
    private TextView shopNameView;
    private ImageView redTypeIcon;
    private TextView activityView;
    private TextView numStatusView;
    private ListView listView;
    private GrabRedAdapter redAdapter;

    /**
     * Shared with redAdapter, so it has to be changed in place rather than replaced for the
     * adapter to see new records.
     */
    private List<GrabRedBean> redList;

    private String redId;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shop_send_red_detail_view, container, false);
        return view;
    }

    @Override
    protected void initView() {
        redList = new ArrayList<>();
        titleText.setText("红包详情");

        // Null when the extra is absent; it is sent in the request unchanged.
        redId = getIntent().getStringExtra("redid");

        shopLogoView = (ImageView) findView(R.id.iv_shop_icon);
        shopNameView = (TextView) findView(R.id.tv_shop_name);
        redTypeIcon = (ImageView) findView(R.id.iv_red_type_icon);
        activityView = (TextView) findView(R.id.tv_shop_activity);
        numStatusView = (TextView) findView(R.id.tv_send_red_num_status);
        listView = (ListView) findView(R.id.lv_red_listview);

        redAdapter = new GrabRedAdapter(this, redList);
        listView.setAdapter(redAdapter);
    }

    @Override
    protected void initListener() {
        titleBackButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        requestDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                finish();
                break;
        }
    }

    private void requestDetail() {
        ShopSendRedDetailRequestBean requestBean = new ShopSendRedDetailRequestBean();
        requestBean.send_redid = redId;

        // Method code 1 is the only code handled in onRequestSuccess.
        ShopSendRedDetailRequest request = new ShopSendRedDetailRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "shopsendred", 1);
        request.run();
    }

    @Override
    public void onRequestSuccess(String url, int method, Object data) {
        super.onRequestSuccess(url, method, data);
        switch (method) {
            case 1:
                ShopSendRedDetailR r = (ShopSendRedDetailR) data;
                if (r != null) {
                    bindDetail(r);

                    // Clearing first makes each reply replace the rows instead of appending, so a
                    // repeated reply does not duplicate records.
                    redList.clear();
                    redList.addAll(r.getDatalist());
                    redAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void bindDetail(ShopSendRedDetailR data) {
        ImageLoader.defaultImage(R.drawable.iv_icon_default_img, 1).display(shopLogoView, data.getShoplogo());
        shopNameView.setText(data.getShopname());
        activityView.setText(data.getNotes());
        numStatusView.setText(data.getText());

        // The type is compared as a string: "1" picks one icon, and every other value, including
        // null, picks the other.
        if ("1".equals(data.getType())) {
            redTypeIcon.setImageResource(R.drawable.iv_pin_red_icon);
        } else {
            redTypeIcon.setImageResource(R.drawable.iv_dan_red_icon);
        }
    }

    @Override
    public boolean onRequestError(String url, int method, int code, String msg) {
        return super.onRequestError(url, method, code, msg);
    }
}
