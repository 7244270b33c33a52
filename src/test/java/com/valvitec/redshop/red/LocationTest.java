/*
 * Tests the place picker under Robolectric as the red-packet form opens it. setUp opens
 * RedEditActivity, taps its location field, opens the LocationActivity intent that tap produced,
 * and waits until the address shows the map's starting centre; the tests then search by
 * coordinates, drag the map or answer the permission dialog. A choice is read back through
 * title_right, which sets a result carrying a Location under "loc_data".
 */
package com.valvitec.redshop.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.Location;
import com.valvitec.redshop.view.activity.LocationActivity;
import com.valvitec.redshop.view.activity.red.RedEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The place picker as the red-packet form opens it: the map's centre and its address, the place
 * search, and the location permission it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * The picker opened in setUp; every test works on it.
     */
    private LocationActivity map;

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
        RedEditActivity form = Ui.open(RedEditActivity.class);
        Ui.tap(form, R.id.tv_location);
        map = Ui.open(Ui.next(LocationActivity.class));
        // The map starts where AMap's does, and the address of its centre follows.
        Ui.await("the centre's address", () -> Ui.text(map, R.id.address).equals("北纬39.90923° 东经116.39743°"));
    }

    private ListView places() {
        return map.findViewById(R.id.lv_poi_list);
    }

    /**
     * Sends one down, move and up sequence 50 ms apart, starting at (500, 500) and ending shifted
     * by dx and dy, as a single finger drag.
     */
    private void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    @Test
    public void searchListsThePlacesAndOneIsChosen() {
        // Two latitude,longitude pairs joined by a full-width semicolon give two places, hence the
        // count of 2.
        Ui.type(map, R.id.mEtSearch, "31.23,121.47；22.54,114.06");
        Ui.await("the places", () -> places().isShown() && places().getAdapter().getCount() == 2);
        String rows = Ui.texts(places()).toString();
        // Each row shows its pair with five decimals and a distance in km.
        assertTrue(rows, rows.contains("31.23000,121.47000") && rows.contains("22.54000,114.06000") && rows.contains("km"));

        // The order of the two rows is not assumed: the first child is checked for the 31.23 pair,
        // giving index 0 or 1.
        int shanghai = Ui.texts(places().getChildAt(0)).contains("31.23000,121.47000") ? 0 : 1;
        places().performItemClick(null, shanghai, shanghai);
        assertFalse(places().isShown());
        Ui.await("the chosen address", () -> Ui.text(map, R.id.address).equals("北纬31.23000° 东经121.47000°"));

        // title_right ends the picker with RESULT_OK and the chosen Location, whose street is the
        // address text shown.
        Ui.tap(map, R.id.title_right);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Location picked = (Location) shadowOf(map).getResultIntent().getSerializableExtra("loc_data");
        assertEquals(31.23, picked.getLatitude(), 1e-9);
        assertEquals(121.47, picked.getLongitude(), 1e-9);
        assertEquals("北纬31.23000° 东经121.47000°", picked.getStreet());
    }

    @Test
    public void aPlaceTheSearchCannotFindShowsNotFound() {
        Ui.type(map, R.id.mEtSearch, "31.23,121.47");
        Ui.await("the place", () -> places().isShown());
        // A query that is not a coordinate pair finds nothing: a 未找到结果 toast, and the earlier
        // result is cleared and hidden.
        Ui.type(map, R.id.mEtSearch, "西湖咖啡");
        Ui.await("nothing found", () -> "未找到结果".equals(Ui.toast()));
        assertFalse(places().isShown());
        assertEquals(0, places().getAdapter().getCount());
    }

    @Test
    public void draggingTheMapMovesThePlace() {
        // A drag 200 px to the left moves the centre east: latitude stays 39.90923 and longitude
        // grows past the start, shown rounded as 116.39743.
        drag(map.findViewById(R.id.map_mapview), -200, 0);
        Ui.await("the new address", () -> !Ui.text(map, R.id.address).equals("北纬39.90923° 东经116.39743°")
                && Ui.text(map, R.id.address).startsWith("北纬39.90923° 东经116."));
        String shown = Ui.text(map, R.id.address);

        Ui.tap(map, R.id.title_right);
        Location picked = (Location) shadowOf(map).getResultIntent().getSerializableExtra("loc_data");
        assertEquals(39.90923, picked.getLatitude(), 1e-9);
        assertTrue(picked.getLongitude() > 116.397428);
        assertEquals(shown, picked.getStreet());
    }

    @Test
    public void itAsksForTheLocationPermission() {
        assertTrue(Ui.screen(map).contains("是否允许访问位置权限，定位您当前位置"));
        Ui.tap(Ui.dialog().findViewById(R.id.conner_sure));
        // The request code and names come from the last request, so the denial handed back below
        // matches it.
        String[] asked = shadowOf(map).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // Refused for good: the screen sends the user to the app's settings.
        map.onRequestPermissionsResult(shadowOf(map).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(Ui.screen(map), Ui.screen(map).contains("当前应用缺少必要权限"));
    }
}
