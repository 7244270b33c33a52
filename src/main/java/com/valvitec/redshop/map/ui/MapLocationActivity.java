/*
 * Lets the user pick a shop location on a Baidu map and hands it back to the calling screen. One
 * device location fix centres the map. Each finished pan or move is reverse geocoded, and the
 * result fills the shared locationInfo and the address label. Typing asks for keyword suggestions
 * within locationInfo's city and lists them; tapping one moves the map there. Confirming returns
 * locationInfo as the "myloc" extra with RESULT_OK. The map view's lifecycle follows the
 * activity's, and onDestroy releases the location client, geocoder and suggestion search.
 */
package com.valvitec.redshop.map.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.map.adapter.PoiAdapter;
import com.valvitec.wzshopframe.util.ActivityStateUtil;
import com.valvitec.wzshopframe.model.LocationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺定位页面
 */
public class MapLocationActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mapViewLayout;
    private MapView mapView;//地图控件
    private BaiduMap baiduMap;//地图控制器
    private LocationClient locationClient;//定位服务

    private MyLocationData myLocationData;
    private GeoCoder geoCoder;

    private ImageView locationIcon;//定位图标
    private TextView addressText;//地址
    private TextView confirmText;//确定
    private EditText searchEdit;
    private LinearLayout searchCancelLayout;
    private ImageView clearIcon;//清除搜索按钮
    private TextView cancelText;//取消
    private ImageView locateButton;//定位
    private ListView poiListView;//搜索结果列表
    private List<LocationData> poiItems;//搜索结果
    private PoiAdapter poiAdapter;
    /**
     * Single record that location fixes, map moves and reverse geocode results all write into; it
     * is what confirm returns.
     */
    private LocationData locationInfo = new LocationData();
    private SuggestionSearch suggestionSearch;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The Baidu SDK is initialized before the layout holding the MapView is inflated, as the
        // map SDK requires.
        SDKInitializer.initialize(getApplicationContext());
        View view = inflater.inflate(R.layout.activity_map_location_view, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        poiItems = new ArrayList<LocationData>();

        titleText.setText("店铺定位");
        mapViewLayout = (RelativeLayout) findView(R.id.rl_map_view_layout);

        locationIcon = (ImageView) findView(R.id.iv_location_icon);
        searchEdit = (EditText) findView(R.id.et_map_search);
        searchCancelLayout = (LinearLayout) findView(R.id.ll_map_search_cancel_layout);
        clearIcon = (ImageView) findView(R.id.iv_clear_icon);
        cancelText = (TextView) findView(R.id.tv_map_cancel_txt);
        addressText = (TextView) findView(R.id.tv_map_address);
        confirmText = (TextView) findView(R.id.tv_map_address_ok);
        locateButton = (ImageView) findView(R.id.iv_location);
        poiListView = (ListView) findView(R.id.lv_poi_list);
        poiAdapter = new PoiAdapter(this, poiItems);
        poiListView.setAdapter(poiAdapter);

        mapView = (MapView) findView(R.id.map_mapview);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(this);
        MyLocationListener listener = new MyLocationListener();
        locationClient.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // Asks for a fix every 10000 ms, but the listener stops the client after its first fix, so
        // in practice one fix arrives per start.
        option.setScanSpan(10000);
        locationClient.setLocOption(option);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);

        // Zoom level 18 is set before locating starts, so the first fix only pans the map and
        // keeps this zoom.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18));
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);

        // Fixes arrive in MyLocationListener.
        locationClient.start();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped item is read before poiItems is cleared; clearing first would lose or
                // shift the entry.
                LocationData data = poiItems.get(position);
                hideKeyboard(MapLocationActivity.this, searchEdit.getWindowToken());
                poiItems.clear();
                poiAdapter.notifyDataSetChanged();
                poiListView.setVisibility(View.GONE);
                moveToLocation(data.getLatitude(), data.getLongitude());

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any non-empty text sends a suggestion request limited to the city stored by the
                // latest reverse geocode result; results arrive in suggestionListener.
                if (s.length() > 0) {

                    suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString())
                            .city(locationInfo.getCity()));
                    searchCancelLayout.setVisibility(View.VISIBLE);
                } else {

                    // Empty text clears and hides the list and hides the cancel area.
                    poiItems.clear();
                    poiAdapter.notifyDataSetChanged();
                    poiListView.setVisibility(View.GONE);
                    searchCancelLayout.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onLoadFinished() {

    }


    /**
     * Handles a device location fix: shows it on the map, centres on it, reverse geocodes it, then
     * stops the client.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                // mapView is set to null in onDestroy, so fixes arriving after teardown are
                // dropped.
                return;
            }
            LatLng ll =
                    new LatLng(location.getLatitude(), location.getLongitude());

            myLocationData =
                    new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection())
                            .latitude(ll.latitude).longitude(ll.longitude).build();
            // 设置定位数据
            baiduMap.setMyLocationData(myLocationData);

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.animateMapStatus(u);

            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

            // Lat is empty only before the first fix or after startLocating clears it; then the
            // fix coordinates are stored and the label shows the locating text until the reverse
            // geocode answers.
            if (TextUtils.isEmpty(locationInfo.getLat())) {
                locationInfo.setLat("" + location.getLatitude());
                locationInfo.setLon("" + location.getLongitude());
                addressText.setText("定位中...");
            }

            // Stopping here turns the periodic scan into a single fix; startLocating restarts the
            // client for the next one.
            locationClient.stop();
        }
    }

    /**
     * While the map moves, the centre's coordinates are stored and the label shows the locating
     * text; when movement ends, the centre is reverse geocoded and geoCoderListener fills in the
     * address.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int state) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.bound.getCenter()));

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            showLocating(mapStatus.bound.getCenter());
        }
    };

    /**
     * Only latitude and longitude change here; name, city, address and district keep their
     * previous values until the next reverse geocode result arrives.
     */
    public void showLocating(LatLng latLng) {
        locationInfo.setLat("" + latLng.latitude);
        locationInfo.setLon("" + latLng.longitude);
        addressText.setText("定位中...");
    }

    /**
     * Moves the map to a chosen point without animation, draws the location marker there, and
     * reverse geocodes the point so the label and locationInfo follow.
     */
    private void moveToLocation(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        myLocationData = null;
        // Accuracy 40 and direction -1 are fixed values for the marker, since a chosen point has
        // no real accuracy or heading.
        myLocationData =
                new MyLocationData.Builder().accuracy(40).direction(-1)
                        .latitude(ll.latitude).longitude(ll.longitude).build();
        baiduMap.setMyLocationData(myLocationData);
        MapStatusUpdate status =
                MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).build());
        baiduMap.setMapStatus(status);

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

    }

    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {

        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // A null or empty result clears and hides the list so stale suggestions are not shown.
            if (res == null || res.getAllSuggestions() == null || res.getAllSuggestions().size() == 0) {
                // 未找到相关结果
                ToastUtil.show("未找到结果", 1);
                poiItems.clear();
                poiAdapter.notifyDataSetChanged();
                poiListView.setVisibility(View.GONE);

                return;
            }

            poiListView.setVisibility(View.VISIBLE);
            poiItems.clear();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                // Suggestions without a uid are skipped, so the list can end up with fewer rows
                // than the result, or none.
                if (info.uid != null && !TextUtils.isEmpty(info.uid)) {
                    LocationData data = new LocationData();
                    data.setCity(info.city);
                    data.setLat("" + info.pt.latitude);
                    data.setLon("" + info.pt.longitude);
                    data.setLatitude(info.pt.latitude);
                    data.setLongitude(info.pt.longitude);
                    data.setName(info.key);
                    data.setDistrict(info.district);
                    // Display address is city, district and key joined with no separator, e.g.
                    // city "A", district "B", key "C" gives "ABC".
                    data.setAddress(info.city + info.district + info.key);
                    poiItems.add(data);
                }
                // Called once for each suggestion, skipped ones included.
                poiAdapter.notifyDataSetChanged();
            }
            // Covers a non-empty result in which every suggestion lacked a uid.
            if (poiItems == null || poiItems.size() == 0) {
                ToastUtil.show("未找到结果", 1);
                poiListView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * <p>隐藏键盘</p>
     *
     * @param context
     */
    public void hideKeyboard(Context context, IBinder token) {

        // Flags 0 hides the soft keyboard for the window that owns the given token.
        InputMethodManager imm =
                (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // 未找到相关结果
                return;
            }
            // Reverse geocode results can arrive after the screen is gone; they are ignored then.
            if (!ActivityStateUtil.isAlive(activity)) {
                return;
            }

            // Lifts the pin by a tenth of its own height over one second as feedback that the
            // address has been resolved.
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -0.1f);
            animation.setDuration(1000);

            set.addAnimation(animation);

            locationIcon.startAnimation(set);

            // Each field is overwritten only when the result has a non-empty value, so blank
            // fields keep what an earlier result stored.
            if (result.getPoiList() != null && !result.getPoiList().isEmpty()
                    && !TextUtils.isEmpty(result.getPoiList().get(0).name)) {
                locationInfo.setName(result.getPoiList().get(0).name);
            }

            if (!TextUtils.isEmpty(result.getAddressDetail().city)) {
                locationInfo.setCity(result.getAddressDetail().city);
            }
            if (!TextUtils.isEmpty(result.getAddress())) {
                locationInfo.setAddress(result.getAddress());
            }
            if (!TextUtils.isEmpty(result.getAddressDetail().district)) {
                locationInfo.setDistrict(result.getAddressDetail().district);
            }
            // The label shows the full address, which may be the earlier one if this result had
            // none.
            addressText.setText(locationInfo.getAddress());
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_clear_icon:
                searchEdit.setText("");
                break;
            // Clearing the text fires the TextWatcher, which empties and hides the list and the
            // cancel area; the keyboard is then hidden too.
            case R.id.tv_map_cancel_txt:
                searchEdit.setText("");
                hideKeyboard(MapLocationActivity.this, searchEdit.getWindowToken());
                break;
            case R.id.tv_map_address_ok:
                // Returns locationInfo as it is at this moment, even if a reverse geocode is still
                // pending and the address is not yet updated.
                Intent intent = new Intent();
                intent.putExtra("myloc", locationInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_location:
                startLocating();
                break;
            case R.id.btn_public_title_back:
                finish();
                break;
        }

    }

    /**
     * <p>启动定位</p>
     */
    public void startLocating() {
        // Clearing lat lets the next fix write its coordinates into locationInfo again.
        locationInfo.setLat("");
        // The listener stops the client after each fix, so this usually takes the start branch;
        // requestLocation only applies while it is still running.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
        ToastUtil.show("定位中...", 0);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the geocoder and suggestion search before tearing
        // down the map.
        super.onDestroy();

        // 退出时停止定位并释放检索服务
        locationClient.stop();
        geoCoder.destroy();
        suggestionSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Setting mapView to null makes any late location fix return early in MyLocationListener.
        mapView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Centres the pin horizontally and puts its bottom edge on the map's vertical centre, so
        // its tip marks the point that gets reverse geocoded. For a 1080x1600 layout and a 60x80
        // icon the margins are 510 left and 720 top.
        int marginLeft = (mapViewLayout.getWidth()) / 2 - locationIcon.getWidth() / 2;
        int marginTop = (mapViewLayout.getHeight()) / 2 - locationIcon.getHeight();
        // Runs on every focus change, after layout has given the views real sizes; before that the
        // sizes read as zero.
        RelativeLayout.LayoutParams paramsLocationIcon =
                (RelativeLayout.LayoutParams) locationIcon.getLayoutParams();
        paramsLocationIcon.setMargins(marginLeft, marginTop, 0, 0);
        locationIcon.setLayoutParams(paramsLocationIcon);
    }


}
