package com.valvitec.redshop.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** The red-packet list with its totals, a campaign's detail, pausing it and editing its ad. */
@RunWith(RobolectricTestRunner.class)
public class RedManagerTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
    }

    /** The list as the marketing tab's red-packet row opens it. */
    static RedManagerActivity openList() {
        HomeFragmentActivity home = Ui.open(HomeFragmentActivity.class);
        Ui.settle(300);
        while (Ui.started() != null) {
            // what the home tab opened by itself
        }
        Steps.tap(home, R.id.rl_red_mgr);
        RedManagerActivity list = Ui.follow(RedManagerActivity.class);
        Steps.await("the campaigns", () -> rows(list) > 0);
        return list;
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void listShowsTotalsAndCampaigns() {
        RedManagerActivity list = openList();
        Steps.await("the totals", () -> Steps.text(list, R.id.tv_totoal_money).equals("100.00"));
        assertEquals("13", Steps.text(list, R.id.tv_total_num));
        assertEquals("6.50", Steps.text(list, R.id.tv_get_money));
        assertEquals("1", Steps.text(list, R.id.tv_red_num));
        String row = Ui.texts(Steps.row(list, R.id.recyclerview, 0).itemView).toString();
        assertTrue(row, row.contains("开业大吉，进店领红包") && row.contains("投放中") && row.contains("已领取：13"));
    }

    @Test
    public void loadMoreShowsTheNextPage() throws IOException {
        OkHttpClient http = new OkHttpClient();
        for (int i = 1; i <= 20; i++) {
            FormBody form = new FormBody.Builder().add("adv_title", "活动" + i).add("status", "1").build();
            try (Response r = http.newCall(new Request.Builder()
                    .url("https://shop-api.example/api/keepers/reds/add").post(form).build()).execute()) {
                assertEquals(200, r.code());
            }
        }
        RedManagerActivity list = openList();
        assertEquals(20, rows(list));
        assertEquals("21", Steps.text(list, R.id.tv_red_num));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        Steps.await("the second page", () -> rows(list) == 21);
        assertTrue(Ui.texts(Steps.row(list, R.id.recyclerview, 20).itemView).contains("开业大吉，进店领红包"));
    }

    @Test
    public void detailShowsTheCampaignAndPausingEndsIt() {
        RedManagerActivity list = openList();
        Steps.tap(Steps.row(list, R.id.recyclerview, 0).itemView);
        android.content.Intent asked = Steps.next(RedDetailActivity.class);
        RedDetailActivity detail = Ui.open(asked);
        Steps.await("the detail", () -> Steps.text(detail, R.id.tv_adv_title).equals("开业大吉，进店领红包"));
        assertEquals("6.50", Steps.text(detail, R.id.tv_totoal_money));
        assertEquals("2", Steps.text(detail, R.id.tv_today_num));
        assertEquals("全国", Steps.text(detail, R.id.tv_range));
        assertEquals("2024-05-01-2024-12-31", Steps.text(detail, R.id.tv_date));
        assertEquals("广告类型，促销商品", Steps.text(detail, R.id.tv_adb_type));
        assertEquals("招牌拿铁", Steps.text(detail, R.id.tv_product_name));
        assertEquals("暂停投放", Steps.text(detail, R.id.tv_recovery));

        Steps.tap(detail, R.id.tv_recovery);
        Steps.await("the pause", detail::isFinishing);
        assertEquals("已暂停投放", Steps.toast());
        assertEquals(2, Steps.red("1").get("status").getAsInt());

        Steps.deliver(list, asked, detail);
        Steps.await("the list again", () -> Ui.texts(Steps.row(list, R.id.recyclerview, 0).itemView)
                .contains("手动暂停，投放结束"));
    }

    @Test
    public void editingTheAdFromTheDetailStoresIt() {
        RedManagerActivity list = openList();
        Steps.tap(Steps.row(list, R.id.recyclerview, 0).itemView);
        RedDetailActivity detail = Ui.open(Steps.next(RedDetailActivity.class));
        Steps.await("the detail", () -> Steps.text(detail, R.id.tv_adv_title).length() > 0);

        Steps.tap(detail, R.id.title_right);
        android.content.Intent asked = Steps.next(RedEditActivity.class);
        RedEditActivity edit = Ui.open(asked);
        assertEquals("修改广告红包", Steps.text(edit, R.id.title_text));
        assertEquals("开业大吉，进店领红包", Steps.text(edit, R.id.et_adv_title));
        assertEquals("招牌拿铁", Steps.text(edit, R.id.tv_select_goods));
        assertEquals("100.00", Steps.text(edit, R.id.tv_total_money));

        Steps.type(edit, R.id.et_adv_title, "周末特惠");
        Steps.type(edit, R.id.tv_day_top_money, "30");
        Steps.tap(edit, R.id.tv_save);
        Steps.await("the save", edit::isFinishing);
        assertEquals("提交成功", Steps.toast());
        assertEquals("周末特惠", Steps.red("1").get("adv_title").getAsString());
        assertEquals("30", Steps.red("1").get("max_fee_daily").getAsString());
        // "save" without publishing leaves the campaign paused.
        assertEquals("已暂停", Steps.red("1").get("status_name").getAsString());

        Steps.deliver(detail, asked, edit);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
