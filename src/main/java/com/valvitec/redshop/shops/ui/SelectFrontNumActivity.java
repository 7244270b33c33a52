/*
 * Shows a list of front-desk numbers passed in by the caller and returns the one the user picks.
 * The list arrives as a serializable extra and is shared with the adapter, so changing the checked
 * flags on its items and notifying the adapter redraws the marks. Only items whose is_select is 1
 * can be picked. The confirm button returns the picked item's stor and number, and does nothing
 * until an item has been picked.
 */
package com.valvitec.redshop.shops.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.adapter.FrontNumAdapter;
import com.valvitec.redshop.shops.bean.FrontNumBean;

import java.util.List;

/**
 * 前台号码选择
 */
public class SelectFrontNumActivity extends BaseActivity implements View.OnClickListener {

    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    private FrontNumAdapter frontNumAdapter;
    private List<FrontNumBean> frontNums; // 传入的数据
    /**
     * Starts at 0, so the first pick clears the checked flag of item 0 whether or not it was set.
     */
    private int selectedIndex; // 选中的位置

    private String stor; // 回传的标示符
    private int number; // 回传的号码

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_select_front_num_view, container, false);
    }

    @Override
    protected void initViews() {
        // Unchecked cast: the caller must put a serializable List of FrontNumBean under
        // front_num_list.
        frontNums = (List<FrontNumBean>) getIntent().getSerializableExtra("front_num_list");

        titleView.setText("选择");
        optionButton.setText("确定");
        optionButton.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
        optionButton.setVisibility(View.VISIBLE);

        refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(false);
        refreshLayout.setLoaderMore(false);

        listView = (ListView) findView(R.id.lv_listview);
        frontNumAdapter = new FrontNumAdapter(this, frontNums);
        listView.setAdapter(frontNumAdapter);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FrontNumBean frontNumBean = frontNums.get(position);
                // Items with any other is_select value ignore taps and keep the current choice.
                if ("1".equals(frontNumBean.getIs_select())) {
                    // Unchecks the old item before checking the new one; tapping the selected item
                    // again does both to the same item and leaves it checked.
                    frontNums.get(selectedIndex).setChecked(false);
                    frontNums.get(position).setChecked(true);
                    frontNumAdapter.notifyDataSetChanged();
                    selectedIndex = position;

                    stor = frontNumBean.getStor();
                    number = frontNumBean.getNumber();
                }
            }

        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_title_back:
                SelectFrontNumActivity.this.finish();
                break;
            case R.id.tv_public_title_option:
                // stor is set only by a valid pick, so an empty stor means nothing has been chosen
                // and the tap is ignored.
                if (!TextUtils.isEmpty(stor)) {
                    Intent intent = new Intent();
                    intent.putExtra("stor", stor);
                    intent.putExtra("number", number);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
