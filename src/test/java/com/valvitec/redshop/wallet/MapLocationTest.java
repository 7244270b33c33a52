/*
 * Covers MapLocationActivity, both opened from the shop upload form and opened alone. A typed
 * keyword of the form latitude,longitude yields one suggestion. Picking it moves the shown
 * address, and confirming returns a LocationData under myloc that the form then shows. A keyword
 * without coordinates finds nothing, and the clear and locate buttons reset the search and bring
 * back the default position.
 */
package com.valvitec.redshop.wallet;

import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.map.ui.MapLocationActivity;
import com.valvitec.redshop.shops.ui.UploadShopsActivity;
import com.valvitec.wzshopframe.model.LocationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking the shop's place on the map (older chain), from the shop form. The map stand-in has no
 * place data: the fix is the default point, and the search places only a "latitude,longitude"
 * keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class MapLocationTest {

    /**
     * The address text shows latitude then longitude with five decimals. This is the default
     * position the map starts at and returns to.
     */
    private static final String DEFAULT_ADDRESS = "北纬39.91500° 东经116.40400°";

    @Before
    public void setUp() {
        Session.fresh();
        Session.older();
        // Coarse location is granted up front so the map can locate without a permission prompt.
        Ui.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void theShopFormGetsBackTheSearchedPlace() {
        // The form is opened with the fromflag extra set to 1, and its place row starts the map
        // for a result.
        UploadShopsActivity form = Ui.open(new Intent(RuntimeEnvironment.getApplication(), UploadShopsActivity.class)
                .putExtra("fromflag", 1));
        form.findViewById(R.id.rl_shops_loc_layout).performClick();
        // The started intent is kept so the map's result can be delivered back to the form as the
        // answer to it.
        Intent started = Ui.started();
        MapLocationActivity map = Ui.open(started);
        assertEquals("店铺定位", text(map, R.id.tv_pulict_title_name));
        Ui.waitFor("the address of the fix", () -> DEFAULT_ADDRESS.equals(text(map, R.id.tv_map_address)));

        // Typing 31.23,121.47 gives one suggestion, shown padded to five decimals as
        // 31.23000,121.47000, and makes the cancel area visible.
        type(map, R.id.et_map_search, "31.23,121.47");
        ListView places = map.findViewById(R.id.lv_poi_list);
        Ui.waitFor("the suggestion", () -> places.getVisibility() == View.VISIBLE && places.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_map_search_cancel_layout).getVisibility());
        View row = places.getAdapter().getView(0, null, places);
        assertEquals("31.23000,121.47000", Ui.texts(row).get(0));
        // Picking the suggestion hides the list and moves the address to that point.
        places.performItemClick(row, 0, 0);
        assertEquals(View.GONE, places.getVisibility());
        Ui.waitFor("the place's address", () -> "北纬31.23000° 东经121.47000°".equals(text(map, R.id.tv_map_address)));

        map.findViewById(R.id.tv_map_address_ok).performClick();
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The returned LocationData keeps the coordinates as typed, 31.23 and 121.47, not the
        // five-decimal text shown on screen.
        LocationData place = (LocationData) result.getSerializableExtra("myloc");
        assertEquals("31.23", place.getLat());
        assertEquals("121.47", place.getLon());
        // Once delivered to the form, the result appears as the five-decimal address in
        // tv_shops_shop_loc.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("北纬31.23000° 东经121.47000°", text(form, R.id.tv_shops_shop_loc));
    }

    @Test
    public void aKeywordThatIsNoPlaceFindsNothingAndClearingHidesTheSearch() {
        // Opened alone, without the form, the map still locates to the default position.
        MapLocationActivity map = Ui.open(MapLocationActivity.class);
        Ui.waitFor("the address of the fix", () -> DEFAULT_ADDRESS.equals(text(map, R.id.tv_map_address)));
        type(map, R.id.et_map_search, "中关村");
        // A keyword without coordinates gets the no-result toast, and the suggestion list stays
        // hidden.
        Ui.waitFor("the answer", () -> "未找到结果".equals(Ui.toast()));
        assertEquals(View.GONE, map.findViewById(R.id.lv_poi_list).getVisibility());

        // The clear icon empties the field and makes the cancel area invisible rather than gone.
        map.findViewById(R.id.iv_clear_icon).performClick();
        assertEquals("", text(map, R.id.et_map_search));
        assertEquals(View.INVISIBLE, map.findViewById(R.id.ll_map_search_cancel_layout).getVisibility());

        // locating again comes back to the fix
        map.findViewById(R.id.iv_location).performClick();
        // Tapping locate shows a locating toast first, and then the address returns to the
        // default.
        assertEquals("定位中...", Ui.toast());
        Ui.waitFor("the fix again", () -> DEFAULT_ADDRESS.equals(text(map, R.id.tv_map_address)));
    }
}
