/*
 * Shows a searchable, paged list of shop staff loaded from the employee list endpoint, and opens
 * the staff editor for adding or editing. Typing in the search box, pull-to-refresh, the retry
 * button and a successful return from the editor all go through refresh(), which resets page to 1
 * and then calls getStaffList(). Load-more calls getStaffList() directly with whatever page the
 * last applied reply left. Every request takes a new requestSeq value, so a reply is applied only
 * if no newer request has started. Page 1 replaces the list and the staff count, and later pages
 * are appended to it.
 */
package com.valvitec.redshop.view.activity.staffmgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valvitec.redshop.adapter.staff.StaffListAdapter;
import com.valvitec.redshop.bean.staff.StaffListResponse;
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

/**
 * 店铺员工
 */
public class StaffListActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_staff_num)
    TextView tv_staff_num;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    /**
     * Next page to request, counting from 1; refresh() resets it and each applied reply advances
     * it by one.
     */
    private int page = 1;
    /**
     * Current search text, set on every text change; when null or empty, no keyword is sent with
     * the request.
     */
    private String keyWords;
    private StaffListAdapter staffListAdapter;
    /**
     * This list object is passed to the adapter when it is built, and the code changes it in place
     * with clear and addAll before notifying the adapter.
     */
    private List<StaffListResponse.StaffBean> mListData = new ArrayList<>();
    /**
     * Counts list requests so that only the reply to the latest one is applied.
     */
    private int requestSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_mgr_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_text.setText("店铺员工");
        title_right.setText("添加员工");
        title_right.setTextColor(ContextCompat.getColor(this, R.color._111111));
        // Every keystroke starts a reload, so several requests can be in flight at once;
        // requestSeq makes sure only the last of them updates the screen.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWords = s.toString();
                if (TextUtils.isEmpty(keyWords)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
                refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRecyclerView();
        // This runs after initRecyclerView so that the refresh listener is already set; that
        // listener calls refresh() and loads page 1.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        //设置RecyclerView纵向布局
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        staffListAdapter = new StaffListAdapter(this, mListData);
        staffListAdapter.setListener(new StaffListAdapter.OnItemCallback() {
            @Override
            public void onClick(int position) {
                // The position indexes mListData, the same list the adapter shows.
                StaffListResponse.StaffBean bean = mListData.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2); //2 编辑
                bundle.putString("staff_id", bean.getEmp_id());
                // Request code 2 is shared with the add button, so onActivityResult reloads after
                // either a save or an edit.
                showActivityForResult(StaffListActivity.this, SaveStaffInfoActivity.class, bundle, 2);
            }
        });
        recyclerview.setAdapter(staffListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Does not reset page, so this asks for the page after the last one applied.
                getStaffList();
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
        loading_layout.setEmptyImage(R.mipmap.ic_no_staff);
        loading_layout.setEmptyText("暂无店铺员工~");
        // After each reply, the refresh layout is passed to LoadUtil.canLoadMore along with the
        // reply's page data.
        refreshLayout.setEnableLoadMore(true);
    }

    private void refresh() {
        page = 1;
        getStaffList();
    }

    @OnClick({R.id.back_layout, R.id.title_right, R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                showActivityForResult(this, SaveStaffInfoActivity.class, 2);
                break;
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged, which clears keyWords, hides this button
                // and reloads page 1.
                et_search.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns another result code and leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: //保存成功
                    refresh();
                    break;
            }
        }
    }

    /**
     * 获取员工列表
     */
    public void getStaffList() {
        // Example: typing "a" then "ab" starts requests 1 and 2; if reply 1 arrives last, 1 != 2
        // and it is ignored.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        // Page is sent as a string, with 20 rows per page.
        map.put("page", page + "");
        map.put("limit", "20");
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyword", keyWords);
        }
        HttpRequestUtils.getInstance().request(map, this, "https://shop.example/api/keepers/employee/get-list", new FastCallback<StaffListResponse>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed before the staleness check, so even a discarded reply
                // closes it.
                disLoadingDialog();
                if (seq != requestSeq) {
                    return;
                }
                // A failed request stops both spinners and leaves page unchanged, so the next
                // load-more asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ErrorHelper.getMessage(id, e.getMessage(), StaffListActivity.this);
            }

            @Override
            public void onResponse(StaffListResponse response, int id) {
                disLoadingDialog();
                if (seq != requestSeq) {
                    return;
                }
                // A null reply or null data only stops the spinners; page is not advanced.
                if (response == null || response.getData() == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Example: after refresh, page is 1, so the list is cleared and up to 20 rows are
                // added, and page becomes 2; the next load-more asks for page 2 and appends.
                if (page == 1) {
                    tv_staff_num.setText("员工数量：" + response.getData().getTotal());
                    mListData.clear();
                }
                mListData.addAll(response.getData().getList());
                staffListAdapter.notifyDataSetChanged();
                // The last argument is true only for the first page.
                LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loading_layout, page == 1);
                // 下一次加载更多请求下一页
                page++;
            }
        });
    }
}
