/*
 * Lets the user pick members of one shop, given by the "shopid" extra, and hands the chosen ids
 * back to the caller. Pages of users are fetched with request code 1. onResult appends each page,
 * reapplies selectedUserIds to the checked flags and advances page while more pages remain. Item
 * taps, the select-all icon and the pull/load-more handler all edit the same users list and
 * selectedUserIds map. The option button returns that map under the "map" extra with RESULT_OK.
 * The map starts from the caller's "map" extra, so ids picked earlier stay selected.
 */
package com.valvitec.redshop.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.adapter.SendRedUserAdapter;
import com.valvitec.redshop.shops.bean.SendRedUserBean;
import com.valvitec.redshop.shops.bean.SerializableMap;
import com.valvitec.redshop.shops.protocol.GetIndustryUsersR;
import com.valvitec.redshop.shops.protocol.GetUserforShopidRequest;
import com.valvitec.redshop.shops.protocol.GetUserforShopidRequestBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择发红包用户(ListView)
 *
 */
public class SelectSendRedShopUserActivity extends BaseActivity implements View.OnClickListener {

    private String shopId;
    private ImageView checkAllIcon;
    /**
     * Select-all toggle state. It flips only when the icon is tapped and is not updated when
     * single items are tapped.
     */
    private boolean allChecked;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Next page to request. It starts at 1, is reset to 1 on pull, and is advanced in onResult
     * only when the server reports more pages.
     */
    private int page = 1;
    private ListView listView;
    private SendRedUserAdapter userAdapter;
    private List<SendRedUserBean> users;
    /**
     * Selected user ids, stored as both key and value. It can also hold ids of users not in the
     * loaded list, such as ones carried over from the caller.
     */
    private Map<String,String> selectedUserIds;

    /**
     * 全选/取消全选
     */
    private void setAllChecked(boolean checked){

        // Selecting adds every loaded user. Deselecting removes only loaded users, so ids in the
        // map that belong to users not shown here survive.
        if(users!=null){
            if(checked){
                for (int i = 0; i < users.size(); i++) {
                    selectedUserIds.put(users.get(i).getUser_id(),users.get(i).getUser_id());
                    users.get(i).setChecked(true);
                }
            }else{
                for (int i = 0; i < users.size(); i++) {
                    if(selectedUserIds.containsKey(users.get(i).getUser_id())){
                        selectedUserIds.remove(users.get(i).getUser_id());
                        users.get(i).setChecked(false);
                    }
                }
            }
        }
        userAdapter.notifyDataSetChanged();

    }

    /**
     * 更新已选用户个数
     */
    private void updateCheckedCount(){
        // Counts checked flags in the loaded list, not map entries, so selected ids for users that
        // have not been loaded are not counted.
        int checkedCount=0;
        for (int i = 0; i < users.size(); i++) {
            if(users.get(i).isChecked()){
                checkedCount++;
            }
        }
        titleText.setText(checkedCount+"人");
    }

    /**
     * 获取用户
     */
    private void requestUsers() {

        GetUserforShopidRequestBean storeRequestBean = new GetUserforShopidRequestBean();
        // page is sent as a string. The reply comes back through onResult with request code 1,
        // which is the constructor's last argument.
        storeRequestBean.page = "" + page;
        storeRequestBean.shop_id = shopId;
        GetUserforShopidRequest request = new GetUserforShopidRequest(IntegrationManager.getInstance().getContext(), this,
                storeRequestBean, "get_user", 1);
        request.run();
    }

    /**
     * 刷新用户选中状态
     */
    private void refreshCheckedState() {

        // With nothing selected, the flags of the newly added beans stay as delivered and the
        // title is not touched.
        if (selectedUserIds == null || selectedUserIds.size() == 0) {
            userAdapter.notifyDataSetChanged();
            return;
        }
        // Otherwise every loaded bean's flag is reset from the map, so beans from a new page pick
        // up earlier selections. For example, map {u1,u3} over loaded u1,u2,u3 gives the title
        // "2人".
        int checkedCount=0;
        for (int i=0;i<users.size();i++) {
            SendRedUserBean bean = users.get(i);
            if (selectedUserIds.containsKey(bean.getUser_id())) {
                users.get(i).setChecked(true);
                checkedCount++;
            } else {
                users.get(i).setChecked(false);
            }
        }
        titleText.setText(checkedCount+"人");
        userAdapter.notifyDataSetChanged();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_select_sendred_shop_user_view, container, false);
    }

    @Override
    public void onResult(String tag, int requestCode, Object baseUIResult) {
        super.onResult(tag, requestCode, baseUIResult);
        // The refresh spinner is stopped before any checks, so it also stops on a null or empty
        // response.
        refreshLayout.refreshComplete();
        switch (requestCode) {
            case 1:
                GetIndustryUsersR response=(GetIndustryUsersR)baseUIResult;
                if(response!=null){
                    // An empty page shows the empty view and returns without clearing users, so a
                    // pull that finds nothing leaves the old list in place.
                    if(response.getDatalist()==null||response.getDatalist().size()==0){
                        showEmptyView(R.drawable.iv_nodata_default_icon,"赞无数据");
                        return;
                    }
                    hideEmptyView();
                    // Page 1 replaces the list, and later pages append to it.
                    if(page==1){
                        users.clear();
                    }
                    users.addAll(response.getDatalist());
                    refreshCheckedState();
                    // With total_page 3: after page 1, page becomes 2 and load-more stays on.
                    // After page 3, 3>=3 turns load-more off and page stays 3.
                    if(page>=response.getTotal_page()){
                        refreshLayout.setLoaderMore(false);
                    }else{
                        refreshLayout.setLoaderMore(true);
                        page++;
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        shopId=getIntent().getStringExtra("shopid");
        // Reuses the caller's selection map when one is present, so earlier choices show as
        // checked. Otherwise the selection starts empty.
        SerializableMap serializableMap=(SerializableMap)getIntent().getSerializableExtra("map");
        if(serializableMap!=null&&serializableMap.getMap()!=null){
            selectedUserIds=serializableMap.getMap();
        }else{
            selectedUserIds=new HashMap<>();
        }
        users=new ArrayList<>();
        titleText.setText("0个");
        optionText.setText("确定");
        optionText.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
        optionText.setVisibility(View.VISIBLE);
        checkAllIcon= (ImageView) findView(R.id.iv_checked);
        refreshLayout= (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(true);
        refreshLayout.setLoaderMore(false);
        listView= (ListView) findView(R.id.lv_listview);
        // The adapter shares the users list, so later edits to the list only need
        // notifyDataSetChanged.
        userAdapter=new SendRedUserAdapter(this,users);
        listView.setAdapter(userAdapter);

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        checkAllIcon.setOnClickListener(this);
        optionText.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Toggles the map entry and the bean's flag together so the two stay in agreement.
                // The title count is then recomputed from the flags.
                SendRedUserBean bean= users.get(position);
                if(selectedUserIds.containsKey(bean.getUser_id())){
                    selectedUserIds.remove(bean.getUser_id());
                    users.get(position).setChecked(false);

                }else{
                    selectedUserIds.put(bean.getUser_id(),bean.getUser_id());
                    users.get(position).setChecked(true);
                }
                userAdapter.notifyDataSetChanged();
                updateCheckedCount();
            }
        });
        // Loading more requests the current page. A pull resets page to 1 first, so it reloads from the first
        // page.
        refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                requestUsers();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                requestUsers();
            }
        });
    }

    @Override
    protected void initData() {
        requestUsers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_checked:
                // The title is set from users.size() before setAllChecked runs. setAllChecked then
                // updates the map and the flags.
                if(!allChecked){
                    allChecked=true;
                    checkAllIcon.setImageResource(R.drawable.iv_red_check_press);
                    titleText.setText(users.size()+"人");
                }else{
                    allChecked=false;
                    checkAllIcon.setImageResource(R.drawable.iv_red_check_normal);
                    titleText.setText("0人");
                }
                setAllChecked(allChecked);
                break;
            case R.id.btn_public_title_back:
                finish();
                break;
            case R.id.tv_public_title_option :
                // Returns the whole selection map under "map" for the caller's onActivityResult,
                // including ids that were passed in.
                Intent intent=new Intent();
                SerializableMap serializableMap=new SerializableMap();
                serializableMap.setMap(selectedUserIds);
                intent.putExtra("map", serializableMap);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }

    }
}
