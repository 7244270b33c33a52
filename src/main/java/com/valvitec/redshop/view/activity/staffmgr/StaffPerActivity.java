/*
 * Lets the user choose which permission codes a staff member has. Codes passed in as a
 * comma-separated "actions" extra mark the starting selection. The full action list is fetched in
 * one request with no paging, and each item's select flag is set from that selection. Taps flip
 * the flags, and Save collects the codes of the flagged items into a comma-separated "actions"
 * result returned with RESULT_OK.
 */
package com.valvitec.redshop.view.activity.staffmgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.staff.StaffActionAdapter;
import com.valvitec.redshop.bean.staff.StaffActionResponse;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.LoadUtil;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 员工权限
 */
public class StaffPerActivity extends BaseActivity {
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
    private StaffActionAdapter actionAdapter;
    /**
     * Each item's select flag holds the live selection while the screen is open.
     */
    private List<StaffActionResponse.DataBean> mListData = new ArrayList<>();
    /**
     * Holds the incoming codes until the list loads; saveActions rebuilds it from the item flags.
     */
    private List<String> mSelectActions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_per_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        String actions = getIntent().getStringExtra("actions");
        if (!TextUtils.isEmpty(actions)) {
            // Example: "A1,B2" gives ["A1", "B2"]; there is no trimming, so "A1, B2" would give "
            // B2", which matches no code.
            mSelectActions.addAll(Arrays.asList(actions.split(",")));
        }
        title_text.setText("设置员工权限");
        title_right.setText("保存");
        title_right.setVisibility(View.VISIBLE);
        initRecyclerView();
        // The refresh listener set in initRecyclerView calls refresh(), which fetches the action
        // list.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        //设置RecyclerView纵向布局
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        actionAdapter = new StaffActionAdapter(this, mListData);
        actionAdapter.setListener(new StaffActionAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {
                StaffActionResponse.DataBean bean = mListData.get(position);
                // Only the item's flag changes here; mSelectActions keeps the original codes until
                // Save.
                bean.setSelect(!bean.isSelect());
                actionAdapter.notifyDataSetChanged();
            }
        });
        recyclerview.setAdapter(actionAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });
        //重试
        loading_layout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
                refresh();
            }
        });
        loading_layout.showContent();
        loading_layout.setEmptyText("暂无权限~");
        // The list comes in one response, so load-more is turned off and its callback does
        // nothing.
        refreshLayout.setEnableLoadMore(false);
    }

    private void refresh() {
        getActionList();
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                saveActions();
                break;

        }
    }

    /**
     * 获取权限列表
     */
    public void getActionList() {
        // The request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, "https://shop.example/api/keepers/employee/action-list", new FastCallback<StaffActionResponse>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshLayout.finishRefresh();
                ErrorHelper.getMessage(id, e.getMessage(), StaffPerActivity.this);
            }

            @Override
            public void onResponse(StaffActionResponse response, int id) {
                disLoadingDialog();
                if (response == null || response.getData() == null) {
                    return;
                }
                // Each load replaces the whole list.
                mListData.clear();
                mListData.addAll(response.getData());
                // The flags are set before the adapter is notified, so rows are drawn already
                // checked.
                checkSelectList();
                actionAdapter.notifyDataSetChanged();
                // false means no further pages; true treats this as the first page.
                LoadUtil.canLoadMore(mListData, false, refreshLayout, loading_layout, true);
            }
        });
    }

    private void checkSelectList() {
        // With no incoming codes, each item keeps the select value from the response.
        if (mSelectActions == null || mSelectActions.size() == 0) {
            return;
        }
        for (int i = 0; i < mListData.size(); i++) {
            // Because mSelectActions still holds the incoming codes, a pull-to-refresh resets any
            // unsaved toggles back to that starting selection.
            if (mSelectActions.contains(mListData.get(i).getCode())) {
                mListData.get(i).setSelect(true);
            } else {
                mListData.get(i).setSelect(false);
            }
        }
    }

    private void saveActions() {
        if (mSelectActions == null) {
            mSelectActions = new ArrayList<>();
        }
        // The result follows the server's list order. Example: if X and Z are flagged but Y is
        // not, the result is "X,Z"; if nothing is flagged, the result is an empty string.
        mSelectActions.clear();
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).isSelect()) {
                mSelectActions.add(mListData.get(i).getCode());
            }
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("actions", TextUtils.join(",", mSelectActions));
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        // The result is set before finish(), so the calling screen receives it in
        // onActivityResult.
        finish();
    }
}
