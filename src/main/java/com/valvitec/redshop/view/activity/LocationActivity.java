/*
 * Lets the user pick an address on a map and returns it to the caller. The map first centers on a
 * one-shot device fix, and a fixed pin marks the map center. Every camera move writes the center's
 * coordinates into mLocationData, and when a move ends the center is reverse-geocoded to fill in
 * the address parts. Typing in the search box runs a keyword POI search in the current city and
 * lists the results by distance; tapping one moves the camera there. The order of setup matters:
 * views are bound, the map view gets onCreate, and initMap creates the location client before
 * anything starts it.
 */
package com.valvitec.redshop.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.MapPoiAdapter;
import com.valvitec.redshop.bean.Location;
import com.valvitec.redshop.bean.MyLoc;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.LocationDialog;
import com.valvitec.redshop.dialog.PermissionDialog2;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.DistanceUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Owns the map, the location client, the reverse geocoder and the POI search, and routes all of
 * their callbacks into the shared fields below.
 */
public class LocationActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.map_mapview)
    TextureMapView mMapView;
    @BindView(R.id.iv_location_icon)
    ImageView mIvCenterIcon;
    @BindView(R.id.lv_poi_list)
    ListView mListView;
    @BindView(R.id.maplayout)
    RelativeLayout mRlMapLayout;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.hand_location)
    ImageView handLocation;
    @BindView(R.id.mEtSearch)
    ClearEditText mEtSearch;
    @BindView(R.id.layout)
    LinearLayout layout;

    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private GeocodeSearch mGeocodeSearch;
    /**
     * The one result object handed back to the caller. Its latitude and longitude change on every
     * camera move. Its province, city, area, street and address change only when a reverse geocode
     * succeeds, so while a geocode is pending they can describe an earlier point.
     */
    private Location mLocationData = new Location();
    /**
     * Read from the "entry_type" intent extra, which defaults to 0.
     */
    private int entryType;
    private LocationDialog locationDialog;
    /**
     * Last fix with error code 0, replayed by requestLocClick; it stays null until such a fix
     * arrives.
     */
    private AMapLocation mAMapLocation;
    /**
     * mCurLat and mCurLon are the origin for POI distances; they stay 0.0 until the first
     * successful fix.
     */
    private double mCurLat;
    private double mCurLon;
    private PoiSearch mPoiSearch;
    private MapPoiAdapter mAdapter;
    /**
     * Backs mAdapter; it is cleared and refilled in place and never replaced, so the adapter keeps
     * the same list reference.
     */
    private List<MyLoc> mLocList = new ArrayList<>();
    private PermissionDialog2 permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-nothing keeps the soft keyboard from resizing or panning the map layout, and
        // state-hidden stops the keyboard from opening on entry.
        ImmersionBar.with(this).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_location);
        // Must run before any view field is used, because initMap and the map lifecycle calls read
        // these fields.
        ButterKnife.bind(this);
        entryType = getIntent().getIntExtra("entry_type", 0);
        // The map view needs onCreate before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);//更新地图生命周期
        initMap();
        // If both location permissions are already held, the client created in initMap starts at
        // once. Otherwise the explanation dialog leads through the dispatcher, which starts
        // location once the permissions are granted.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
            mlocationClient.startLocation();
        }else {
            showLocPreDialog();
        }
    }

    /**
     * Cancel does nothing, so no fix is requested and the map keeps its initial camera.
     */
    private void showLocPreDialog() {
        AlertPermissionDialog permissionDialog = new AlertPermissionDialog(LocationActivity.this, "是否允许访问位置权限，定位您当前位置");
        permissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                LocationActivityPermissionsDispatcher.needPermissionWithPermissionCheck(LocationActivity.this);
            }

            @Override
            public void onCancel() {
            }
        });
        permissionDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the state so the map view can restore itself.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Sets up the POI list, the map, the location client, the geocoder and the camera listener. An
     * exception inside the try is only printed, and the list and search listeners below are still
     * attached afterwards.
     */
    private void initMap() {
        locationDialog = new LocationDialog(this);
        mAdapter = new MapPoiAdapter(this, mLocList);
        mListView.setAdapter(mAdapter);
        try {
            aMap = mMapView.getMap();
            // Zoom 17 is also used when centering on a fix and in refreshLocation.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            // The built-in location layer stays off; the activity's own center pin shows the
            // chosen point.
            aMap.setMyLocationEnabled(false);// 设置是否可触发定位并显示定位层
            //设置地图的UI的相关属性
            aMap.getUiSettings().setZoomControlsEnabled(false);//设置地图是否可以显示放大缩小按钮
            aMap.getUiSettings().setScaleControlsEnabled(false);//控制比例尺控件是否显示
            // The client uses default options and reports to locListener. It is only created here;
            // onCreate or needPermission starts it.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(locListener);
            // 地理位置搜索
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(geocodeSearchListener);
            // This listener drives both the coordinate updates and the reverse geocoding of the
            // map center.
            aMap.setOnCameraChangeListener(cameraChangeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping a result hides the keyboard, empties and hides the list, and then moves the
        // camera to that POI through refreshLocation.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyLoc data = mLocList.get(position);
                // 强制隐藏键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                mLocList.clear();
                mAdapter.notifyDataSetChanged();
                mListView.setVisibility(View.GONE);
                refreshLocation(data.getLat1(), data.getLon1());
            }
        });

        //搜索栏
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears and hides the list. Any other text starts a new search on
                // every keystroke, limited to mLocationData's city, which comes from the fix or
                // from the last reverse geocode.
                if (s.length() <= 0) {
                    mLocList.clear();
                    mAdapter.setLatitude(mLocationData.getLatitude());
                    mAdapter.setLongitude(mLocationData.getLongitude());
                    mAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.GONE);
                } else {
                    searchPoi(s.toString(), mLocationData.getCity());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //定位 搜索到地点信息后构造一个PoiSearch对象，设置监听器。
    private void searchPoi(String result, String city) {
        // A new PoiSearch is built for each query with an empty type filter. The search runs
        // asynchronously and its result arrives in poiSearchListener; any exception is only
        // printed.
        try {
            PoiSearch.Query mQuery = new PoiSearch.Query(result, "", city);
            mPoiSearch = new PoiSearch(this, mQuery);
            mPoiSearch.setOnPoiSearchListener(poiSearchListener);
            mPoiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 响应逆地理编码
     */
    private void geocoderSearch(double latitude, double longitude) {
        // Asks for the address within a 200-meter radius of the point, tagged with the "autonavi"
        // coordinate type. The answer arrives asynchronously in geocodeSearchListener.
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(lp, 200.0f, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //设置搜索图标
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvCenterIcon.getLayoutParams();
        // Places the pin so that its bottom-center tip sits on the map layout's center. For
        // example, with a 1080x1200 layout and a 60x80 icon, the margins are 540-30=510 and
        // 600-80=520, so the icon's bottom edge lands at y=600.
        int iconWidth = mRlMapLayout.getWidth() / 2 - mIvCenterIcon.getWidth() / 2;
        int iconHeight = mRlMapLayout.getHeight() / 2 - mIvCenterIcon.getHeight();
        params.setMargins(iconWidth, iconHeight, 0, 0);
        // Sizes are only known after layout, so this runs on every focus change and recomputes the
        // same margins.
        mIvCenterIcon.setLayoutParams(params);
    }

    /**
     * 获取地图当前中心点位置
     */
    public void getPosition(LatLng latLng) {
        // Called for every camera frame. Only the coordinates follow the map; the label shows a
        // placeholder until the geocode answer replaces it.
        mLocationData.setLatitude(latLng.latitude);
        mLocationData.setLongitude(latLng.longitude);
        mTvAddress.setText("定位中...");
    }

    /**
     * 点击回到定位点
     */
    public void requestLocClick() {
        // Clearing the text fires onTextChanged with empty text, which hides the POI list.
        mEtSearch.setText("");
        // Replays the cached fix through the listener, which re-centers the camera and geocodes
        // the fix again. Without a cached fix this method does nothing more.
        if (mAMapLocation != null) {
            locListener.onLocationChanged(mAMapLocation);
        }
    }

    //定位监听
    private AMapLocationListener locListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (null != location) {
                // Only error code 0 is handled; a failed fix is ignored without any message.
                if (location.getErrorCode() == 0) {
                    mCurLat = location.getLatitude();
                    mCurLon = location.getLongitude();
                    mAMapLocation = location;
                    LatLng southwestBound = new LatLng(location.getLatitude(), location.getLongitude());
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(southwestBound, 17));
                    mTvAddress.setText("定位中...");
                    mLocationData.setLatitude(location.getLatitude());
                    mLocationData.setLongitude(location.getLongitude());
                    // The city is taken from the fix so that POI search works before any reverse
                    // geocode has answered.
                    mLocationData.setCity(location.getCity());
                    geocoderSearch(location.getLatitude(), location.getLongitude());
                    // Makes each start a single fix: only a later startLocation call, in
                    // needPermission, gets a fresh one. A replay from requestLocClick also passes
                    // through here.
                    mlocationClient.stopLocation();//定位结束后停止定位
                }

            }

        }
    };

    //poi 地点信息的搜索返回监听
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int code) {
            // Drops stale responses whose query string no longer matches the box. For example,
            // typing "ab" fires searches for "a" and "ab"; if "a" answers last, it is discarded.
            if (result != null && result.getQuery() != null
                    && !TextUtils.equals(result.getQuery().getQueryString(), mEtSearch.getText().toString())) {
                return;
            }
            //显示listview
            if (result == null || result.getPois() == null || result.getPois().size() == 0) {
                DDToast.makeText(LocationActivity.this,"未找到结果");
                mLocList.clear();
                mAdapter.notifyDataSetChanged();
                mListView.setVisibility(View.GONE);
                return;
            } else {
                mListView.setVisibility(View.VISIBLE);

            }
            mLocList.clear();

            for (PoiItem poi : result.getPois()) {
                Log.i("test", "poi=" + poi.toString());
                MyLoc loc = new MyLoc();
                loc.setCity(poi.getCityName());

                loc.setLat1(poi.getLatLonPoint().getLatitude());
                loc.setLon1(poi.getLatLonPoint().getLongitude());
                loc.setPoi(poi.getTitle());
                //write data
                String province = poi.getProvinceName();
                String city = poi.getCityName();
                String dis = poi.getAdName();
                String address = poi.getTitle();
                // The display address is province, city, district and title joined with no
                // separator.
                loc.setAddr(province + city + dis + address);
                //distance
                LatLng sourceLatLng = new LatLng(mCurLat, mCurLon);
                LatLng endLatLng = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
                loc.setDistance(DistanceUtils.getDistance(sourceLatLng, endLatLng));
                mLocList.add(loc);
            }

            //按距离排序
            Collections.sort(mLocList, new Comparator<MyLoc>() {
                @Override
                public int compare(MyLoc o1, MyLoc o2) {
                    return o1.getDistance().compareTo(o2.getDistance());
                }
            });
            // The adapter also gets the current map-center coordinates along with the refreshed
            // list.
            mAdapter.setLatitude(mLocationData.getLatitude());
            mAdapter.setLongitude(mLocationData.getLongitude());
            mAdapter.notifyDataSetChanged();
            if (mLocList == null || mLocList.size() == 0) {
                DDToast.makeText(LocationActivity.this, "未找到结果");
                mListView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {

        }
    };
    //poi 根据经纬度搜索返回地址监听
    private GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int code) {
            // A non-success code or an empty result returns silently, which leaves the placeholder
            // text on the label.
            if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                return;
            }
            // Bounces the pin up by 10% of its own height over 1000 ms. Fill-after is not set, so
            // the pin snaps back when the animation ends.
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.1f);
            translateAnimation.setDuration(1000);
            animationSet.addAnimation(translateAnimation);
            mIvCenterIcon.startAnimation(animationSet);
            //set data
            mLocationData.setProvince(result.getRegeocodeAddress().getProvince());
            mLocationData.setCity(result.getRegeocodeAddress().getCity());
            mLocationData.setArea(result.getRegeocodeAddress().getDistrict());
            // Uses the street from the street-number part if it has one; otherwise it falls back
            // to the township name.
            if (!TextUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getStreet())) {
                mLocationData.setStreet(result.getRegeocodeAddress().getStreetNumber().getStreet());
            } else {
                mLocationData.setStreet(result.getRegeocodeAddress().getTownship());
            }
            // The formatted address goes both into the result and onto the label.
            mLocationData.setAddress(result.getRegeocodeAddress().getFormatAddress());
            mTvAddress.setText(result.getRegeocodeAddress().getFormatAddress());
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };

    //地图坐标改变监听
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {

        /**
         * 地图坐标改变的回调
         */
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // While the camera moves, only the coordinates update, so dragging does not send a
            // geocode request for each frame.
            getPosition(cameraPosition.target);
        }

        /**
         * 地图坐标改变完成后的回调
         */
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // A geocode request is sent only when the movement ends.
            geocoderSearch(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    };

    //定位移动
    private void refreshLocation(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        // Target at zoom 17 with tilt 0 and bearing 0, animated over 200 ms; both animation
        // callbacks are empty.
        CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(ll, 17, 0f, 0));
        aMap.animateCamera(mUpdate, 200, new AMap.CancelableCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {
            }
        });
        // The geocode is requested right away with the target coordinates, without waiting for the
        // animation to finish.
        geocoderSearch(latitude, longitude);
    }

    /**
     * A click on the layout id is consumed and does nothing. back_layout exits, and hand_location
     * returns the map to the cached fix.
     */
    @OnClick({R.id.back_layout, R.id.title_right, R.id.hand_location, R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                break;
            case R.id.back_layout:
                exit();
                break;
            case R.id.hand_location:
                requestLocClick();
                break;
            case R.id.title_right:
                // Returns mLocationData under "loc_data" with RESULT_OK and finishes the activity.
                // Whatever address fields have been resolved by then are sent.
                if (entryType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("loc_data", mLocationData);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("loc_data", mLocationData);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;

        }
    }

    //申请权限 定位需要2个权限
    void needPermission() {
        requestLocClick();
        mlocationClient.startLocation();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps the grant result to needPermission, neverAsk or permissionDenied.
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void permissionDenied() {

    }

    /**
     * Runs when the system will no longer show the permission prompt. The dialog is kept in a
     * field so that needPermission can dismiss it later.
     */
    void neverAsk() {
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        permissionDialog = new PermissionDialog2(this, permission);
        permissionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from a started activity runs the permission check again. This starts
        // location if the permissions are now held, or asks for them again.
        LocationActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }

    //生命周期方法
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and the location client are each destroyed here, and then the map view
        // field is cleared.
        mMapView.onDestroy();
        mlocationClient.onDestroy();
        mMapView = null;
    }

}
