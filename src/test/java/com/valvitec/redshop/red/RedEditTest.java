package com.valvitec.redshop.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Creating a red-packet campaign: the form, its pickers, images, the place and its checks. */
@RunWith(RobolectricTestRunner.class)
public class RedEditTest {

    private RedManagerActivity list;
    private Intent asked;
    private RedEditActivity form;

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list = RedManagerTest.openList();
        Steps.tap(list, R.id.iv_add);
        asked = Steps.next(RedEditActivity.class);
        form = Ui.open(asked);
    }

    private View root() {
        return form.getWindow().getDecorView();
    }

    /** Adds an image through the add cell (the last) of an image list and waits for its upload. */
    private void addImage(int recyclerId, String name) {
        int last = ((RecyclerView) form.findViewById(recyclerId)).getAdapter().getItemCount() - 1;
        ShadowToast.reset();
        Steps.tap(Steps.row(form, recyclerId, last).itemView.findViewById(R.id.image));
        Steps.pickImage(name);
        Steps.await("the upload of " + name, () -> "上传成功".equals(Steps.toast()));
    }

    /** The parts every campaign needs: title, images, amounts and counts. */
    private void fillCommon() {
        Steps.type(form, R.id.et_adv_title, "新店开张");
        addImage(R.id.home_recycler_view, "home.png");
        addImage(R.id.adv_recycler_view, "screen.png");
        Steps.type(form, R.id.et_single_money, "0.5");
        Steps.type(form, R.id.tv_total_money, "50");
        Steps.type(form, R.id.tv_day_top_money, "10");
        Steps.type(form, R.id.tv_user_dig_num, "3");
        Steps.type(form, R.id.tv_day_user_dig_num, "1");
    }

    private JsonObject newest() {
        return StandInServer.records("reds").get(0);
    }

    @Test
    public void publishAProductCampaign() {
        assertEquals("投放广告红包", Steps.text(form, R.id.title_text));
        assertEquals("广告商品", Steps.text(form, R.id.tv_adv_type));
        assertEquals("全国", Steps.text(form, R.id.tv_range));
        fillCommon();

        Steps.tap(form, R.id.tv_select_goods);
        Steps.await("the goods picker", () -> Ui.texts(root()).contains("招牌拿铁"));
        Steps.pick(root(), 0);
        assertEquals("招牌拿铁", Steps.text(form, R.id.tv_select_goods));

        Steps.tap(form, R.id.tv_sex);
        Steps.pick(root(), 2);
        assertEquals("仅女性可领", Steps.text(form, R.id.tv_sex));
        Steps.tap(form, R.id.tv_age);
        Steps.pick(root(), 18, 30);
        assertEquals("18-30", Steps.text(form, R.id.tv_age));

        Steps.tap(form, R.id.tv_end_date);
        Steps.pick(Steps.shownDialog().getWindow().getDecorView(), 1);
        String end = Steps.text(form, R.id.tv_end_date);

        Steps.tap(form, R.id.tv_save_publish);
        Steps.await("the campaign", form::isFinishing);
        assertEquals("提交成功", Steps.toast());
        JsonObject red = newest();
        assertEquals("新店开张", red.get("adv_title").getAsString());
        assertEquals("1", red.get("product_id").getAsString());
        assertEquals("招牌拿铁", red.getAsJsonObject("product").get("product_title").getAsString());
        assertTrue(red.get("adv_img_file1").getAsString().contains("/standin-files/"));
        assertEquals("50", red.get("max_fee").getAsString());
        assertEquals("2", red.get("sex").getAsString());
        assertEquals("18-30", red.get("age").getAsString());
        assertEquals(end, red.get("end_time").getAsString());
        assertEquals("投放中", red.get("status_name").getAsString());

        Steps.deliver(list, asked, form);
        Steps.await("the new campaign in the list", () -> RedManagerTest.rows(list) == 2
                && Ui.texts(Steps.row(list, R.id.recyclerview, 0).itemView).contains("新店开张"));
        Steps.await("the new totals", () -> Steps.text(list, R.id.tv_totoal_money).equals("150.00"));
    }

    @Test
    public void aVisitCampaignNeedsDetailImages() {
        Steps.tap(form, R.id.tv_adv_type);
        Steps.pick(root(), 1);
        assertEquals("进店看看", Steps.text(form, R.id.tv_adv_type));
        assertTrue(form.findViewById(R.id.ll_adv_detail_layout).isShown());
        assertFalse(form.findViewById(R.id.ll_adv_product_layout).isShown());
        fillCommon();

        Steps.tap(form, R.id.tv_save);
        assertEquals("请选择广告详情图片", Steps.toast());
        addImage(R.id.adv_detail_recycler_view, "d1.png");
        addImage(R.id.adv_detail_recycler_view, "d2.png");
        Steps.tap(form, R.id.tv_save);
        Steps.await("the campaign", form::isFinishing);
        JsonObject red = newest();
        assertEquals("4", red.get("adv_type").getAsString());
        assertEquals(2, red.get("adv_img_files").getAsString().split(",").length);
        assertEquals("已暂停", red.get("status_name").getAsString());
    }

    @Test
    public void checksShowTheFormsMessages() {
        Steps.tap(form, R.id.tv_save);
        assertEquals("请输入广告标题", Steps.toast());
        Steps.type(form, R.id.et_adv_title, "新店开张");
        Steps.tap(form, R.id.tv_save);
        assertEquals("请选择广告首页图片", Steps.toast());

        Steps.tap(form, R.id.tv_age);
        Steps.pick(root(), 30, 18);
        assertEquals("年龄范围错误", Steps.toast());
        assertEquals("不限制", Steps.text(form, R.id.tv_age));

        fillCommon();
        Steps.tap(form, R.id.tv_save);
        assertEquals("请选择广告商品", Steps.toast());
        Steps.type(form, R.id.tv_day_user_dig_num, "");
        Steps.tap(form, R.id.tv_select_goods);
        Steps.await("the goods picker", () -> Ui.texts(root()).contains("招牌拿铁"));
        Steps.pick(root(), 0);
        Steps.tap(form, R.id.tv_save);
        assertEquals("请输入同一用户每天可挖总次数", Steps.toast());
        assertEquals(1, StandInServer.records("reds").size());
    }

    @Test
    public void aFixedRadiusCampaignTakesItsPlaceFromTheMap() {
        fillCommon();
        Steps.tap(form, R.id.tv_select_goods);
        Steps.await("the goods picker", () -> Ui.texts(root()).contains("招牌拿铁"));
        Steps.pick(root(), 0);
        Steps.tap(form, R.id.tv_range);
        Steps.pick(root(), 3);
        assertEquals("固定位置半径", Steps.text(form, R.id.tv_range));
        assertTrue(form.findViewById(R.id.ll_loc_radius).isShown());
        Steps.tap(form, R.id.tv_save);
        assertEquals("请选择位置", Steps.toast());

        Steps.tap(form, R.id.tv_location);
        Intent where = Steps.next(LocationActivity.class);
        LocationActivity map = Ui.open(where);
        Steps.type(map, R.id.mEtSearch, "30.27415,120.15515");
        Steps.await("the place found", () -> map.findViewById(R.id.lv_poi_list).isShown());
        android.widget.ListView places = map.findViewById(R.id.lv_poi_list);
        places.performItemClick(null, 0, 0);
        Steps.await("its address", () -> Steps.text(map, R.id.address).equals("北纬30.27415° 东经120.15515°"));
        Steps.tap(map, R.id.title_right);
        assertTrue(map.isFinishing());
        Steps.deliver(form, where, map);
        assertEquals("北纬30.27415° 东经120.15515°", Steps.text(form, R.id.tv_location));

        Steps.tap(form, R.id.tv_save);
        assertEquals("请输入半径", Steps.toast());
        Steps.type(form, R.id.et_radius, "500");
        Steps.tap(form, R.id.tv_save_publish);
        Steps.await("the campaign", form::isFinishing);
        JsonObject red = newest();
        assertEquals("5", red.get("draw_range").getAsString());
        assertEquals("固定位置半径", red.get("draw_range_text").getAsString());
        assertEquals(30.27415, red.get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.15515, red.get("longitude").getAsDouble(), 1e-9);
        assertEquals("500", red.get("distance").getAsString());
    }

    @Test
    public void backAsksBeforeDroppingTheForm() {
        Steps.type(form, R.id.et_adv_title, "新店开张");
        Steps.tap(form, R.id.back_layout);
        assertNotNull(Ui.dialog());
        assertTrue(Ui.screen(form).contains("确定要放弃投放红包吗？将不会保存数据"));
        Steps.tap(Steps.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertEquals(1, StandInServer.records("reds").size());
    }
}
