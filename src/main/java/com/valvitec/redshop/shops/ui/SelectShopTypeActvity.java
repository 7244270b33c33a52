/*
 * Lets the user pick shop categories for a region and hands the picked ids back to the caller. The
 * province, city and area extras feed a category request with request id 1. A successful response
 * replaces the list behind the adapter, and the adapter reports taps through typeListener, which
 * toggles ids in selectedTypes. Pressing the option text joins the selected ids with "-" and
 * finishes with RESULT_OK, putting the joined string under the "smaillids" extra. The back button
 * finishes without setting a result here.
 */
package com.valvitec.redshop.shops.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.view.refresh.PtrClassicFrameLayout;
import com.valvitec.redshop.shops.adapter.ShopTypeAdapter;
import com.valvitec.redshop.shops.bean.BigCategory;
import com.valvitec.redshop.shops.protocol.GetShopTypeRequest;
import com.valvitec.redshop.shops.protocol.GetShopTypeRequestBean;
import com.valvitec.redshop.shops.protocol.ShopTypeR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SelectShopTypeActvity extends BaseActivity implements OnClickListener {

	private ListView listView;

	private PtrClassicFrameLayout refreshLayout;

	private ShopTypeAdapter adapter;

	/**
	 * Backing list shared with ShopTypeAdapter; it is cleared and refilled in place so the adapter
	 * keeps seeing the same list instance.
	 */
	private List<BigCategory> categories;

	/**
	 * Selected category ids, each stored as both key and value; only the keys are read when the
	 * result is built.
	 */
	private Map<String, String> selectedTypes;

	private String province = "";
	private String city = "";
	private String area = "";

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_select_shop_type_view, container, false);
	}

	@Override
	public void onRequestSuccess(String tag, int requestId, Object data) {
		super.onRequestSuccess(tag, requestId, data);
		switch (requestId) {
		case 1: {
			ShopTypeR data2 = (ShopTypeR) data;
			// A null response or an empty datalist shows the empty view and leaves the current
			// categories as they were.
			if (data2 == null || data2.getDatalist() == null || data2.getDatalist().size() == 0) {
				showEmpty(R.drawable.iv_nodata_default_icon, "暂无数据");
				return;
			}
			hideEmpty();
			categories.clear();
			categories.addAll(data2.getDatalist());
			adapter.notifyDataSetChanged();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onRequestError(String tag, int requestId, int error, String msg) {
		ToastUtil.show(msg, Toast.LENGTH_SHORT);
		return super.onRequestError(tag, requestId, error, msg);
	}

	@Override
	protected void initViews() {
		categories = new ArrayList<BigCategory>();
		selectedTypes = new HashMap<String, String>();

		// Missing extras give null here, replacing the empty-string defaults, and are passed into
		// the request as they are.
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");

		titleText.setText("行业分类");
		optionText.setText("确定");
		optionText.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
		optionText.setVisibility(View.VISIBLE);

		refreshLayout = (PtrClassicFrameLayout) findView(R.id.fl_refresh_layout);
		refreshLayout.setRefreshDate(true);
		refreshLayout.setLoaderMore(false);

		listView = (ListView) findView(R.id.lv_listview);
		adapter = new ShopTypeAdapter(this, categories, typeListener);
		listView.setAdapter(adapter);

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		optionText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		requestShopTypes();
	}

	/**
	 * Built when the activity is constructed, but it only touches selectedTypes when a tap
	 * arrives, and the map is created in initViews before the adapter is attached.
	 */
	ShopTypeAdapter.OnTypeClickListener typeListener = new ShopTypeAdapter.OnTypeClickListener() {

		@Override
		public void onTypeClick(String id) {

			// Tapping the same id twice removes it again, so the map holds only ids tapped an odd
			// number of times.
			if (selectedTypes.containsKey(id)) {
				selectedTypes.remove(id);
			} else {
				selectedTypes.put(id, id);
			}
		}
	};

	/**
	 * 商户类别ID拼接,用"-"分隔
	 */
	private String buildSelectedIds(Map<String, String> selectedTypes) {
		if (selectedTypes == null || selectedTypes.size() == 0)
			return "";
		StringBuilder builder = new StringBuilder();
		Iterator<Entry<String, String>> iterator = selectedTypes.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> next = iterator.next();
			// Every id gets a leading dash, e.g. ids 3 and 7 build "-3-7"; HashMap iteration order
			// is not fixed, so the ids may come out in either order.
			builder.append("-" + next.getKey());
		}
		// Drops the first dash, turning "-3-7" into "3-7"; the empty check above guarantees there
		// is a character to remove.
		builder.replace(0, 1, "");
		return builder.toString();
	}

	/**
	 * 获取商户分类
	 */
	private void requestShopTypes() {
		GetShopTypeRequestBean requestBean = new GetShopTypeRequestBean();
		requestBean.province = province;
		requestBean.city = city;
		requestBean.area = area;
		// Request id 1 is the value onRequestSuccess switches on to handle the category list.
		GetShopTypeRequest request = new GetShopTypeRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "shoptype", 1);
		request.run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.tv_public_title_option: {
			Intent start = new Intent();
			// An empty selection sends an empty string rather than leaving the extra out.
			start.putExtra("smaillids", buildSelectedIds(selectedTypes));
			setResult(RESULT_OK, start);
			finish();
		}
			break;
		default:
			break;
		}
	}

}
