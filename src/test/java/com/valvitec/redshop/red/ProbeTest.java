package com.valvitec.redshop.red;

import android.app.Application;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valvitec.redshop.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            new AMapLocationClient(app);
            System.out.println("PROBE: constructed without privacy");
        } catch (Throwable t) {
            System.out.println("PROBE: without privacy: " + t);
        }
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient c = new AMapLocationClient(app);
        System.out.println("PROBE: constructed with privacy");
        final AMapLocation[] got = new AMapLocation[1];
        c.setLocationOption(new AMapLocationClientOption());
        c.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation l) {
                got[0] = l;
                System.out.println("PROBE: location " + l.getErrorCode() + " " + l.getErrorInfo() + " " + l.getLatitude() + "," + l.getLongitude());
            }
        });
        c.startLocation();
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location loc = new android.location.Location("gps");
        loc.setLatitude(30.27415); loc.setLongitude(120.15515); loc.setAccuracy(5); loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled("gps", true);
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(loc);
        for (int i = 0; i < 50 && got[0] == null; i++) {
            Ui.settle(200);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        System.out.println("PROBE: got " + got[0]);
        c.onDestroy();
    }
}
