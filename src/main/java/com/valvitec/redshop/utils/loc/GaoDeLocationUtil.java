/*
 * Gets one fix with a resolved address from the AMap location SDK and hands it to the caller as
 * the app's Location bean. startLoc stores the callback and builds a single high-accuracy client
 * with address lookup through initConfig, then starts it. locListener converts the first
 * successful result, reports it and stops the client, so each further fix needs another startLoc
 * call.
 */
package com.valvitec.redshop.utils.loc;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valvitec.redshop.bean.Location;

public class GaoDeLocationUtil implements LocationInter {

    private Context context;

    public GaoDeLocationUtil(Context context) {
        this.context = context;
    }

    private LocationListener locationListener;

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;

    @Override
    public void startLoc(LocationListener locationListener) {
        // The listener is replaced on every call, so only the most recent caller receives the
        // result, even if an earlier request is still running.
        this.locationListener = locationListener;
        initConfig();
        // If client construction threw in initConfig, the client is still null, so nothing starts
        // and the listener is never called.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    private void initConfig() {
        // The client and its options are built only once and reused on later calls. Any exception
        // is printed and swallowed rather than passed back to startLoc.
        try {
            //初始化定位
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(context);
                //设置定位回调监听
                mlocationClient.setLocationListener(locListener);
                //初始化AMapLocationClientOption对象
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setNeedAddress(true);//设置定位结果包含地址信息
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                mlocationClient.setLocationOption(mLocationOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AMapLocationListener locListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            Log.i("test", "onLocationChanged" + loc);
            if (loc != null) {
                // Only error code 0 counts as a fix. Other codes are ignored and the client keeps
                // running, so failures never reach the listener.
                if (loc.getErrorCode() == 0) {
                    // The street goes into the constructor and is set again below; the address
                    // field gets the POI name, not a formatted address.
                    Location location = new Location(loc.getLatitude(), loc.getLongitude(), loc.getStreet());
                    location.setLoc(true);
                    location.setProvince(loc.getProvince());
                    location.setCity(loc.getCity());
                    location.setArea(loc.getDistrict());
                    location.setStreet(loc.getStreet());
                    location.setAddress(loc.getPoiName());
                    if (locationListener != null) {
                        locationListener.onLocateCompleted(location);
                    }
                    //定位完成后停止定位，再次定位需重新开启
                    mlocationClient.stopLocation();
                }
            }
        }
    };

}
