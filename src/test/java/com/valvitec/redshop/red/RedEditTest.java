/*
 * Drives the red-packet campaign form under Robolectric. setUp grants the storage permissions,
 * opens the campaign list through RedManagerTest.openList, taps its add button and opens the
 * RedEditActivity intent that produced, keeping that intent in asked. Tests fill fields with
 * Ui.type, choose options with Ui.pick on the form's pickers, add images through addImage, and
 * save with tv_save or tv_save_publish; the saved campaign is read back from StandInServer's
 * "reds" records through newest. The records hold one campaign before a test saves, which the
 * checks and back tests rely on to show nothing was saved. When a result must reach the calling
 * screen, Ui.deliver hands the finished screen's result back for the intent that opened it.
 */
package com.valvitec.redshop.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.LocationActivity;
import com.valvitec.redshop.view.activity.red.RedEditActivity;
import com.valvitec.redshop.view.activity.red.RedManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Creating a red-packet campaign: the form, its pickers, images, the place and its checks. */
@RunWith(RobolectricTestRunner.class)
public class RedEditTest {

    private RedManagerActivity list;
    /**
     * The intent that opened the form, kept so its result can be delivered back to the list.
     */
    private Intent asked;
    private RedEditActivity form;

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
        Ui.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list = RedManagerTest.openList();
        Ui.tap(list, R.id.iv_add);
        asked = Ui.next(RedEditActivity.class);
        form = Ui.open(asked);
    }

    private View root() {
        return form.getWindow().getDecorView();
    }

    /** Adds an image through the add cell (the last) of an image list and waits for its upload. */
    private void addImage(int recyclerId, String name) {
        // The add cell is the list's last row, so its index is the row count minus one: a list
        // holding two images has three rows, and the add cell is row 2.
        int last = Ui.count(form.findViewById(recyclerId)) - 1;
        // The toast is cleared first so the wait below sees this upload's 上传成功, not one left by an
        // earlier image.
        ShadowToast.reset();
        Ui.tap(Ui.row(form.findViewById(recyclerId), last).findViewById(R.id.image));
        Ui.pickPicture(Ui.picture(name));
        Ui.await("the upload of " + name, () -> "上传成功".equals(Ui.toast()));
    }

    /** The parts every campaign needs: title, images, amounts and counts. */
    private void fillCommon() {
        Ui.type(form, R.id.et_adv_title, "新店开张");
        addImage(R.id.home_recycler_view, "home.png");
        addImage(R.id.adv_recycler_view, "screen.png");
        Ui.type(form, R.id.et_single_money, "0.5");
        Ui.type(form, R.id.tv_total_money, "50");
        Ui.type(form, R.id.tv_day_top_money, "10");
        Ui.type(form, R.id.tv_user_dig_num, "3");
        Ui.type(form, R.id.tv_day_user_dig_num, "1");
    }

    /** The dialog now showing, whichever was made last. */
    private static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog to the oldest and returns the first still showing, so a
        // picker opened after the form's earlier dialogs is the one found.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    private JsonObject newest() {
        // Element 0 is taken as the campaign just saved.
        return StandInServer.records("reds").get(0);
    }

    @Test
    public void publishAProductCampaign() {
        assertEquals("投放广告红包", Ui.text(form, R.id.title_text));
        assertEquals("广告商品", Ui.text(form, R.id.tv_adv_type));
        assertEquals("全国", Ui.text(form, R.id.tv_range));
        fillCommon();

        Ui.tap(form, R.id.tv_select_goods);
        Ui.await("the goods picker", () -> Ui.texts(root()).contains("招牌拿铁"));
        Ui.pick(root(), 0);
        assertEquals("招牌拿铁", Ui.text(form, R.id.tv_select_goods));

        Ui.tap(form, R.id.tv_sex);
        // Sex item 2 shows 仅女性可领 and is saved as "2".
        Ui.pick(root(), 2);
        assertEquals("仅女性可领", Ui.text(form, R.id.tv_sex));
        Ui.tap(form, R.id.tv_age);
        // Two values picked, lower then upper, show and save as "18-30"; reversed, the checks test
        // shows they are refused.
        Ui.pick(root(), 18, 30);
        assertEquals("18-30", Ui.text(form, R.id.tv_age));

        Ui.tap(form, R.id.tv_end_date);
        // The end date is picked in whichever dialog is now showing, item 1, and the text it
        // leaves is compared with the saved end_time.
        Ui.pick(shownDialog().getWindow().getDecorView(), 1);
        String end = Ui.text(form, R.id.tv_end_date);

        // Saving with publish gives status 投放中; plain tv_save, as in the visit test, gives 已暂停.
        Ui.tap(form, R.id.tv_save_publish);
        Ui.await("the campaign", form::isFinishing);
        assertEquals("提交成功", Ui.toast());
        JsonObject red = newest();
        assertEquals("新店开张", red.get("adv_title").getAsString());
        assertEquals("1", red.get("product_id").getAsString());
        assertEquals("招牌拿铁", red.getAsJsonObject("product").get("product_title").getAsString());
        // The image field holds the path the upload returned, under /standin-files/.
        assertTrue(red.get("adv_img_file1").getAsString().contains("/standin-files/"));
        assertEquals("0.5", red.get("user_fee").getAsString());
        assertEquals("50", red.get("max_fee").getAsString());
        assertEquals("2", red.get("sex").getAsString());
        assertEquals("18-30", red.get("age").getAsString());
        assertEquals(end, red.get("end_time").getAsString());
        assertEquals("投放中", red.get("status_name").getAsString());

        // The finished form's result goes back to the list, which then holds two campaigns with
        // the new one first and a total of 150.00.
        Ui.deliver(list, asked, form);
        Ui.await("the new campaign in the list", () -> Ui.count(list.findViewById(R.id.recyclerview)) == 2
                && Ui.texts(Ui.row(list.findViewById(R.id.recyclerview), 0)).contains("新店开张"));
        Ui.await("the new totals", () -> Ui.text(list, R.id.tv_totoal_money).equals("150.00"));
    }

    @Test
    public void aVisitCampaignNeedsDetailImages() {
        Ui.tap(form, R.id.tv_adv_type);
        // Type item 1 switches the form to 进店看看: the detail-image section shows and the product
        // section hides.
        Ui.pick(root(), 1);
        assertEquals("进店看看", Ui.text(form, R.id.tv_adv_type));
        assertTrue(form.findViewById(R.id.ll_adv_detail_layout).isShown());
        assertFalse(form.findViewById(R.id.ll_adv_product_layout).isShown());
        fillCommon();

        Ui.tap(form, R.id.tv_save);
        assertEquals("请选择广告详情图片", Ui.toast());
        addImage(R.id.adv_detail_recycler_view, "d1.png");
        addImage(R.id.adv_detail_recycler_view, "d2.png");
        Ui.tap(form, R.id.tv_save);
        Ui.await("the campaign", form::isFinishing);
        JsonObject red = newest();
        // A visit campaign is saved with adv_type 4 and its two detail images as one
        // comma-separated field.
        assertEquals("4", red.get("adv_type").getAsString());
        assertEquals(2, red.get("adv_img_files").getAsString().split(",").length);
        assertEquals("已暂停", red.get("status_name").getAsString());
    }

    @Test
    public void checksShowTheFormsMessages() {
        Ui.tap(form, R.id.tv_save);
        assertEquals("请输入广告标题", Ui.toast());
        Ui.type(form, R.id.et_adv_title, "新店开张");
        Ui.tap(form, R.id.tv_save);
        assertEquals("请选择广告首页图片", Ui.toast());

        Ui.tap(form, R.id.tv_age);
        // A lower bound above the upper is refused with a toast and the field falls back to 不限制.
        Ui.pick(root(), 30, 18);
        assertEquals("年龄范围错误", Ui.toast());
        assertEquals("不限制", Ui.text(form, R.id.tv_age));

        fillCommon();
        Ui.tap(form, R.id.tv_save);
        assertEquals("请选择广告商品", Ui.toast());
        // The checks run in order, one message per tap: the emptied daily count is reported only
        // once a product is chosen, and the single record left shows nothing was saved.
        Ui.type(form, R.id.tv_day_user_dig_num, "");
        Ui.tap(form, R.id.tv_select_goods);
        Ui.await("the goods picker", () -> Ui.texts(root()).contains("招牌拿铁"));
        Ui.pick(root(), 0);
        Ui.tap(form, R.id.tv_save);
        assertEquals("请输入同一用户每天可挖总次数", Ui.toast());
        assertEquals(1, StandInServer.records("reds").size());
    }

    @Test
    public void aFixedRadiusCampaignTakesItsPlaceFromTheMap() {
        fillCommon();
        Ui.tap(form, R.id.tv_select_goods);
        Ui.await("the goods picker", () -> Ui.texts(root()).contains("招牌拿铁"));
        Ui.pick(root(), 0);
        Ui.tap(form, R.id.tv_range);
        // Range item 3, 固定位置半径, shows the place and radius fields and makes a place required.
        Ui.pick(root(), 3);
        assertEquals("固定位置半径", Ui.text(form, R.id.tv_range));
        assertTrue(form.findViewById(R.id.ll_loc_radius).isShown());
        Ui.tap(form, R.id.tv_save);
        assertEquals("请选择位置", Ui.toast());

        Ui.tap(form, R.id.tv_location);
        Intent where = Ui.next(LocationActivity.class);
        LocationActivity map = Ui.open(where);
        Ui.type(map, R.id.mEtSearch, "30.27415,120.15515");
        Ui.await("the place found", () -> map.findViewById(R.id.lv_poi_list).isShown());
        android.widget.ListView places = map.findViewById(R.id.lv_poi_list);
        places.performItemClick(null, 0, 0);
        Ui.await("its address", () -> Ui.text(map, R.id.address).equals("北纬30.27415° 东经120.15515°"));
        Ui.tap(map, R.id.title_right);
        assertTrue(map.isFinishing());
        // Ui.deliver hands the picker's result to the form for the intent that opened it, and the
        // form shows the chosen address.
        Ui.deliver(form, where, map);
        assertEquals("北纬30.27415° 东经120.15515°", Ui.text(form, R.id.tv_location));

        Ui.tap(form, R.id.tv_save);
        assertEquals("请输入半径", Ui.toast());
        Ui.type(form, R.id.et_radius, "500");
        Ui.tap(form, R.id.tv_save_publish);
        Ui.await("the campaign", form::isFinishing);
        JsonObject red = newest();
        // The fixed radius range is stored as draw_range 5, with the map's coordinates and the
        // radius typed as distance.
        assertEquals("5", red.get("draw_range").getAsString());
        assertEquals("固定位置半径", red.get("draw_range_text").getAsString());
        assertEquals(30.27415, red.get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.15515, red.get("longitude").getAsDouble(), 1e-9);
        assertEquals("500", red.get("distance").getAsString());
    }

    @Test
    public void backAsksBeforeDroppingTheForm() {
        Ui.type(form, R.id.et_adv_title, "新店开张");
        Ui.tap(form, R.id.back_layout);
        assertNotNull(Ui.dialog());
        assertTrue(Ui.screen(form).contains("确定要放弃投放红包吗？将不会保存数据"));
        // Confirming drops the form with RESULT_CANCELED, and the record count stays at one.
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertEquals(1, StandInServer.records("reds").size());
    }
}
