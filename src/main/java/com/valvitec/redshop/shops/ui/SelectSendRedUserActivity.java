/*
 * Lets the user filter by area and category, then choose either users (fromflag 2) or shops as
 * red-packet recipients. It returns a filled SendRedUserRequestBean under "send_red_bean". In user
 * mode the list shows shops from request code 1, and tapping one opens
 * SelectSendRedShopUserActivity with request code 12 and the shared selectedIds map, whose result
 * replaces the map. In shop mode the list comes from request code 2, and taps toggle shops in
 * selectedIds directly. The area picker, the category screen (code 10) and pulls reset page to 1
 * and reload in the current mode. The count screen (code 11) or the option button finish the
 * screen with RESULT_OK.
 */
package com.valvitec.redshop.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.widget.AddressPicker;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.adapter.SendRedShopAdapter;
import com.valvitec.redshop.shops.adapter.SendRedShopCheckAdapter;
import com.valvitec.redshop.shops.bean.FrontNumBean;
import com.valvitec.redshop.shops.bean.SendRedShopBean;
import com.valvitec.redshop.shops.bean.SerializableMap;
import com.valvitec.redshop.shops.protocol.GetIndustryShopsR;
import com.valvitec.redshop.shops.protocol.GetIndustryShopsRequest;
import com.valvitec.redshop.shops.protocol.GetIndustryUsersRequest;
import com.valvitec.redshop.shops.protocol.GetIndustryUsersRequestBean;
import com.valvitec.redshop.shops.protocol.SendRedUserRequestBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.valvitec.redshop.baseui.view.refresh.PtrLoadMoreHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择发红包用户
 *
 */
public class SelectSendRedUserActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout cityLayout;
    private LinearLayout typeLayout;
    private LinearLayout numLayout;
    private PtrClassicFrameLayout refreshLayout;
    private TextView areaText;
    private TextView typeText;
    private ListView listView;
    private AddressPicker areaPicker;
    /**
     * Holds the filters (province, city, area, small_type_id) and the outputs (userid or shopid,
     * vip_user, front_number) that are returned to the caller.
     */
    private SendRedUserRequestBean requestBean;
    /**
     * Next page to request. It is reset to 1 whenever a filter changes or the list is pulled, and
     * advanced in onResult only while more pages remain.
     */
    private int page=1;
    private List<SendRedShopBean> shops;
    /**
     * Options for the count screen, taken from the latest code-1 response. The count button is
     * refused while this is null or empty.
     */
    private List<FrontNumBean> frontNumList;
    private SendRedShopAdapter shopAdapter;
    private SendRedShopCheckAdapter checkAdapter;
    private List<SendRedShopBean> checkShops;
    /**
     * Selected user ids in mode 2, or selected shop ids in mode 3, each stored as both key and
     * value.
     */
    private Map<String,String> selectedIds;
    private int sourceType;//2选用户 3选商家
    private String presetIds;//已选商家/用户，以"-"分隔
    /**
     * User total from the latest code-1 response, used to cap the send count from the code-11
     * result. It stays 0 until such a response arrives.
     */
    private int userTotal;

    /**
     * 组合用户/商家IDs
     */
    private String joinKeys(Map<String,String> map){
        // Prefixes each key with a dash and then deletes the first character. For example, keys 12
        // and 40 give "-12-40" and then "12-40". Key order follows the map's iteration order, and
        // a null or empty map gives the empty string.
        String format="";
        if(map!=null&&map.size()!=0){
            StringBuilder sb=new StringBuilder();
            for (Map.Entry<String,String> entry:map.entrySet()) {
                sb.append("-"+entry.getKey() );
            }
            sb.replace(0,1,"");
            format=sb.toString();
        }
        return format;
    }

    /**
     * 恢复之前选择数据
     */
    private void restorePresetIds(){
        // Reverses joinKeys: "12-40" puts 12 and 40 into selectedIds and shows "2个". This runs in
        // initView after selectedIds is created, since it writes into that map.
        if(!TextUtils.isEmpty(presetIds)) {
            String[] ids=presetIds.split("-");
            for (int i = 0; i < ids.length; i++) {
                selectedIds.put(ids[i],ids[i]);
            }
            titleText.setText(selectedIds.size() + "个");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_select_sendred_user_view, container, false);
    }

    /**
     * 地区选择
     */
    private void setupAreaPicker() {
        areaPicker = new AddressPicker(this, new AddressPicker.AddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String area) {
                // Any area change invalidates the paged list, so page returns to 1 before the list
                // reloads in the current mode.
                areaText.setText("地区已选");
                requestBean.province = province;
                requestBean.city = city;
                requestBean.area = area;
                page=1;
                if(sourceType==2){
                    requestUsers();
                }else{
                    requestShops();
                }
            }
        });

    }

    /**
     * 获取商家用户
     */
    private void requestUsers() {

        // Sends the current filters with request code 1. The reply is handled in onResult case 1.
        GetIndustryUsersRequestBean bean = new GetIndustryUsersRequestBean();
        bean.page = "" + page;
        bean.province = requestBean.province;
        bean.city = requestBean.city;
        bean.area = requestBean.area;
        bean.small_type_id = requestBean.small_type_id;
        GetIndustryUsersRequest request = new GetIndustryUsersRequest(IntegrationManager.getInstance().getContext(), this, bean, "get_user", 1);
        request.run();
    }

    /**
     * 获取商家
     */
    private void requestShops() {

        // Uses the same filter fields as requestUsers, but sends a shop request with code 2,
        // handled in onResult case 2.
        GetIndustryUsersRequestBean bean = new GetIndustryUsersRequestBean();
        bean.page = "" + page;
        bean.province = requestBean.province;
        bean.city = requestBean.city;
        bean.area = requestBean.area;
        bean.small_type_id = requestBean.small_type_id;
        GetIndustryShopsRequest request = new GetIndustryShopsRequest(IntegrationManager.getInstance().getContext(), this,
                bean, "get_shop", 2);
        request.run();
    }

    /**
     * 刷新商家选择状态
     */
    private void refreshShopCheckState(){

        // With nothing selected, the flags stay as delivered. Otherwise every loaded shop's flag
        // is set from selectedIds.
        if(selectedIds==null||selectedIds.size()==0){
            checkAdapter.notifyDataSetChanged();
            return;
        }
        for (int i=0;i<checkShops.size();i++) {
            SendRedShopBean bean = checkShops.get(i);
            if (selectedIds.containsKey(bean.getShop_id())) {
                checkShops.get(i).setChecked(true);
            } else {
                checkShops.get(i).setChecked(false);
            }
        }
        checkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(String tag, int requestCode, Object baseUIResult) {
        super.onResult(tag, requestCode, baseUIResult);
        refreshLayout.refreshComplete();
        switch (requestCode) {
            case 1:
                // The code-1 reply is read as GetIndustryShopsR. select_front_num and user_total
                // are saved before the empty check, so they update even when the page has no rows.
                GetIndustryShopsR response=(GetIndustryShopsR)baseUIResult;
                if(response!=null){
                    frontNumList=response.getSelect_front_num();
                    userTotal=Integer.valueOf(response.getUser_total());
                    if(response.getDatalist()==null||response.getDatalist().size()==0){
                        showEmptyView(R.drawable.iv_nodata_default_icon,"赞无数据");
                        return;
                    }
                    hideEmptyView();
                    // Page 1 replaces the list, and later pages append. With total_page 2: after
                    // page 1, page becomes 2 and load-more is on. After page 2, load-more goes
                    // off.
                    if(page==1){
                        shops.clear();
                    }
                    shops.addAll(response.getDatalist());
                    shopAdapter.notifyDataSetChanged();
                    if(page>=response.getTotal_page()){
                        refreshLayout.setLoaderMore(false);
                    }else{
                        refreshLayout.setLoaderMore(true);
                        page++;
                    }
                }
                break;
            case 2:
                // Shop-mode reply. Unlike case 1 it keeps no count data, and it reapplies
                // selections through refreshShopCheckState.
                response=(GetIndustryShopsR)baseUIResult;
                if(response!=null){
                    if(response.getDatalist()==null||response.getDatalist().size()==0){
                        showEmptyView(R.drawable.iv_nodata_default_icon,"赞无数据");
                        return;
                    }
                    hideEmptyView();
                    if(page==1){
                        checkShops.clear();
                    }
                    checkShops.addAll(response.getDatalist());
                    refreshShopCheckState();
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
    public boolean onError(String tag, int requestCode, int errorCode, String errorMessage) {
        // On failure the spinner is stopped and the empty view shown before the base class decides
        // the return value.
        refreshLayout.refreshComplete();
        showEmptyView(R.drawable.iv_nodata_default_icon,"赞无数据");
        return super.onError(tag, requestCode, errorCode, errorMessage);
    }

    @Override
    protected void initView() {
        requestBean=new SendRedUserRequestBean();
        shops=new ArrayList<>();
        checkShops=new ArrayList<>();
        selectedIds=new HashMap<>();
        titleText.setText("0个");
        optionText.setText("确定");
        optionText.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
        optionText.setVisibility(View.VISIBLE);
        // fromflag picks the mode. 2 uses the shop list with drill-down and shows the count
        // button. Any other value uses the checkable shop list and hides the count button.
        sourceType=getIntent().getIntExtra("fromflag",0);
        presetIds=getIntent().getStringExtra("ids");
        restorePresetIds();
        cityLayout= (LinearLayout) findView(R.id.ll_select_city);
        typeLayout= (LinearLayout) findView(R.id.ll_select_type);
        numLayout= (LinearLayout) findView(R.id.ll_select_num);
        areaText= (TextView) findView(R.id.tv_area);
        typeText= (TextView) findView(R.id.tv_type);
        refreshLayout= (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
        refreshLayout.setRefreshDate(false);
        refreshLayout.setLoaderMore(false);
        listView= (ListView) findView(R.id.lv_listview);
        if(sourceType == 2){
            shopAdapter=new SendRedShopAdapter(this,shops);
            listView.setAdapter(shopAdapter);
            numLayout.setVisibility(View.VISIBLE);
        }else{
            checkAdapter=new SendRedShopCheckAdapter(this,checkShops);
            listView.setAdapter(checkAdapter);
            numLayout.setVisibility(View.GONE);
        }
        // The picker is built after areaText and requestBean exist, because its callback writes to
        // both.
        setupAreaPicker();

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        titleExtraButton.setOnClickListener(this);
        optionText.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        numLayout.setOnClickListener(this);
        // Loading more requests the current page in the active mode. A pull first resets page to 1.
        refreshLayout.setPtrHandler(new PtrLoadMoreHandler() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if(sourceType==2){
                    requestUsers();
                }else{
                    requestShops();
                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                if(sourceType==2){
                    requestUsers();
                }else{
                    requestShops();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mode 2 opens the per-shop user picker with the current map and waits for code
                // 12. Mode 3 toggles the tapped shop. Taps in any other mode do nothing.
                switch (sourceType){
                    case 2:
                        SerializableMap serializableMap=new SerializableMap();
                        serializableMap.setMap(selectedIds);
                        Intent intent=new Intent(SelectSendRedUserActivity.this,SelectSendRedShopUserActivity.class);
                        intent.putExtra("map",serializableMap);
                        intent.putExtra("shopid",shops.get(position).getShop_id());
                        startActivityForResult(intent,12);
                        break;
                    case 3:
                        SendRedShopBean bean= checkShops.get(position);
                        if(selectedIds.containsKey(bean.getShop_id())){
                            selectedIds.remove(bean.getShop_id());
                            checkShops.get(position).setChecked(false);
                        }else{
                            selectedIds.put(bean.getShop_id(),bean.getShop_id());
                            checkShops.get(position).setChecked(true);
                        }
                        titleText.setText(selectedIds.size()+"个");
                        // In shop mode, vip_user tracks the number of selected shops.
                        requestBean.vip_user=selectedIds.size()+"";
                        checkAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


    }

    @Override
    protected void initData() {
        if(sourceType == 2){
            requestUsers();
        }else{
            requestShops();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled screen changes nothing. When the result
        // is RESULT_OK, data is read without a null check.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 10 ://分类
                    typeText.setText("分类已选");
                    // Reads the "smaillids" extra as spelled. A new category restarts paging at 1.
                    requestBean.small_type_id=data.getStringExtra("smaillids");
                    page=1;
                    if(sourceType==2){
                        requestUsers();
                    }else{
                        requestShops();
                    }
                    break;
                case 11://条件设置
                    String storStr=data.getStringExtra("stor");
                    int sendNumber=data.getIntExtra("number",0);
                    // For example, number 50 with userTotal 30 gives "30", and number 20 gives
                    // "20". A missing number extra counts as 0.
                    requestBean.vip_user=(sendNumber>userTotal?userTotal :sendNumber)+"";//发红包用户数不能大于选择结果中用户总和
                    requestBean.front_number=storStr;
                    // Finishes at once with the bean as it stands. userid and shopid are filled
                    // only by the option button.
                    Intent sendIntent=new Intent();
                    sendIntent.putExtra("send_red_bean",requestBean);
                    setResult(RESULT_OK,sendIntent);
                    finish();
                    break;
                case 12://选中店铺用户
                    SerializableMap serializableMap=(SerializableMap)data.getSerializableExtra("map");
                    // The returned map replaces selectedIds, so later taps and the option button
                    // use the shop screen's selection. The title and vip_user follow its size.
                    selectedIds=serializableMap.getMap();
                    titleText.setText(selectedIds.size()+"人");
                    requestBean.vip_user=selectedIds.size()+"";
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_select_city :
                areaPicker.show();
                break;
            case R.id.ll_select_type :
                // Passes the current area filters to the category screen. Its result arrives as
                // code 10.
                ShopManager.getInstance().startSelectTypeForResult(this,10,requestBean.province,requestBean.city,requestBean.area);
                break;
            case R.id.ll_select_num :
                // Count options come only from a code-1 response, so until one arrives the button
                // only shows a toast.
                if(frontNumList==null||frontNumList.size()==0){
                    ToastUtil.show("无可选项",0);
                    return;
                }
                ShopManager.getInstance().startSelectNumForResult(this,11,frontNumList);
                break;
            case R.id.btn_public_title_back :
                finish();
                break;
            case R.id.tv_public_title_option :
                // When nothing is selected, the option button does nothing.
                if(selectedIds==null||selectedIds.size()==0)return;
                Intent intent=new Intent();
                // Mode 2 fills userid and mode 3 fills shopid with the joined ids. Any other mode
                // fills neither.
                switch (sourceType){
                    case 2:
                        requestBean.userid=joinKeys(selectedIds);
                        break;
                    case 3:
                        requestBean.shopid=joinKeys(selectedIds);
                        break;
                }
                intent.putExtra("send_red_bean",requestBean);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }

    }
}
