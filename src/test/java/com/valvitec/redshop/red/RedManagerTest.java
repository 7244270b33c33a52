/*
 * Drives the red-packet campaign screens reached from the marketing tab under Robolectric, and
 * checks what they show and what the server stores after each action. openList is the shared entry
 * point: it opens the home screen, taps the red-packet row and waits for the campaign list to
 * fill, and every test starts from it. From the list the tests follow the first campaign into its
 * detail and then either pause it or go on to the edit screen and save. Each finished screen's
 * result is handed back with Ui.deliver to the screen that started it, so the caller reacts as it
 * would after a real return.
 */
package com.valvitec.redshop.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.red.RedDetailActivity;
import com.valvitec.redshop.view.activity.red.RedEditActivity;
import com.valvitec.redshop.view.activity.red.RedManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;


import static org.robolectric.Shadows.shadowOf;

/** The red-packet list with its totals, a campaign's detail, pausing it and editing its ad. */
@RunWith(RobolectricTestRunner.class)
public class RedManagerTest {

    @Before
    public void setUp() {
        // The figures asserted below, such as the single campaign and its 13 taken packets, rely
        // on what these two calls set up, in this order.
        Session.fresh();
        Session.newer();
    }

    /** The list as the marketing tab's red-packet row opens it. */
    static RedManagerActivity openList() {
        HomeFragmentActivity home = Ui.home();
        Ui.tap(home, R.id.rl_red_mgr);
        RedManagerActivity list = Ui.follow(RedManagerActivity.class);
        // The helper waits for at least one row rather than a fixed count, so it also serves the
        // test that adds twenty campaigns first.
        Ui.await("the campaigns", () -> Ui.count(list.findViewById(R.id.recyclerview)) > 0);
        return list;
    }

    @Test
    public void listShowsTotalsAndCampaigns() {
        RedManagerActivity list = openList();
        // Only the first total is waited for; the three totals read after it are expected to be in
        // place by then.
        Ui.await("the totals", () -> Ui.text(list, R.id.tv_totoal_money).equals("100.00"));
        assertEquals("13", Ui.text(list, R.id.tv_total_num));
        assertEquals("6.50", Ui.text(list, R.id.tv_get_money));
        assertEquals("1", Ui.text(list, R.id.tv_red_num));
        // Row 0 is turned into the text of all its views, so the check only needs the title, the
        // running status and the taken count to appear somewhere in it.
        String row = Ui.texts(Ui.row(list.findViewById(R.id.recyclerview), 0)).toString();
        assertTrue(row, row.contains("开业大吉，进店领红包") && row.contains("投放中") && row.contains("已领取：13"));
    }

    @Test
    public void loadMoreShowsTheNextPage() throws IOException {
        // Twenty campaigns are added through the API, each answered with HTTP 200, so together
        // with the existing one there are 21.
        for (int i = 1; i <= 20; i++) {
            assertEquals(200, Ui.post("https://shop-api.example/api/keepers/reds/add", "adv_title", "活动" + i, "status", "1", "shop_id", "1"));
        }
        RedManagerActivity list = openList();
        // The first page holds 20 rows, fewer than the 21 counted in tv_red_num, so a second page
        // has to exist.
        assertEquals(20, Ui.count(list.findViewById(R.id.recyclerview)));
        assertEquals("21", Ui.text(list, R.id.tv_red_num));

        // The layout takes a load-more only once the first page's refresh has settled.
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoLoadMore returns false until the layout accepts it, so the await keeps calling it
        // until one call starts the load.
        Ui.await("the load-more to start", refresh::autoLoadMore);
        Ui.await("the second page", () -> Ui.count(list.findViewById(R.id.recyclerview)) == 21);
        // The 21st row, index 20, carries the original campaign's title, so the newly added
        // campaigns are listed before it.
        assertTrue(Ui.texts(Ui.row(list.findViewById(R.id.recyclerview), 20)).contains("开业大吉，进店领红包"));
    }

    @Test
    public void detailShowsTheCampaignAndPausingEndsIt() {
        RedManagerActivity list = openList();
        Ui.tap(Ui.row(list.findViewById(R.id.recyclerview), 0));
        // The intent the list started is kept so that the detail's result can later be delivered
        // against it.
        android.content.Intent asked = Ui.next(RedDetailActivity.class);
        RedDetailActivity detail = Ui.open(asked);
        Ui.await("the detail", () -> Ui.text(detail, R.id.tv_adv_title).equals("开业大吉，进店领红包"));
        assertEquals("6.50", Ui.text(detail, R.id.tv_totoal_money));
        assertEquals("2", Ui.text(detail, R.id.tv_today_num));
        assertEquals("全国", Ui.text(detail, R.id.tv_range));
        assertEquals("2024-05-01-2024-12-31", Ui.text(detail, R.id.tv_date));
        assertEquals("广告类型，促销商品", Ui.text(detail, R.id.tv_adb_type));
        assertEquals("招牌拿铁", Ui.text(detail, R.id.tv_product_name));
        // While the campaign is running, the recovery button offers to pause it.
        assertEquals("暂停投放", Ui.text(detail, R.id.tv_recovery));

        Ui.tap(detail, R.id.tv_recovery);
        // The detail screen finishes once the pause succeeds, and the stored record then has
        // status 2.
        Ui.await("the pause", detail::isFinishing);
        assertEquals("已暂停投放", Ui.toast());
        assertEquals(2, Ui.record("reds", "draw_id", "1").get("status").getAsInt());

        // Delivering the detail's result to the list makes it reload, and row 0 then shows the
        // paused, ended state.
        Ui.deliver(list, asked, detail);
        Ui.await("the list again", () -> Ui.texts(Ui.row(list.findViewById(R.id.recyclerview), 0))
                .contains("手动暂停，投放结束"));
    }

    @Test
    public void editingTheAdFromTheDetailStoresIt() {
        RedManagerActivity list = openList();
        Ui.tap(Ui.row(list.findViewById(R.id.recyclerview), 0));
        RedDetailActivity detail = Ui.open(Ui.next(RedDetailActivity.class));
        // Any non-empty title is enough here, because this test only needs the detail loaded
        // before it opens the editor.
        Ui.await("the detail", () -> Ui.text(detail, R.id.tv_adv_title).length() > 0);

        Ui.tap(detail, R.id.title_right);
        android.content.Intent asked = Ui.next(RedEditActivity.class);
        RedEditActivity edit = Ui.open(asked);
        // The editor opens pre-filled from the campaign, with the same title, chosen product and
        // total money that the detail showed.
        assertEquals("修改广告红包", Ui.text(edit, R.id.title_text));
        assertEquals("开业大吉，进店领红包", Ui.text(edit, R.id.et_adv_title));
        assertEquals("招牌拿铁", Ui.text(edit, R.id.tv_select_goods));
        assertEquals("100.00", Ui.text(edit, R.id.tv_total_money));

        Ui.type(edit, R.id.et_adv_title, "周末特惠");
        // The daily cap typed here is stored as max_fee_daily.
        Ui.type(edit, R.id.tv_day_top_money, "30");
        Ui.tap(edit, R.id.tv_save);
        Ui.await("the save", edit::isFinishing);
        assertEquals("提交成功", Ui.toast());
        assertEquals("周末特惠", Ui.record("reds", "draw_id", "1").get("adv_title").getAsString());
        assertEquals("30", Ui.record("reds", "draw_id", "1").get("max_fee_daily").getAsString());
        // "save" without publishing leaves the campaign paused.
        assertEquals("已暂停", Ui.record("reds", "draw_id", "1").get("status_name").getAsString());

        // Handing the editor's result to the detail makes the detail finish with RESULT_OK as
        // well, so a save is passed up to whoever opened the detail.
        Ui.deliver(detail, asked, edit);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
