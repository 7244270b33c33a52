/*
 * Drives the goods manager and goods search screens through Robolectric, checking both screen text
 * and the records the server stores. Each test signs in with GoodsUi.signIn, then opens
 * GoodsManagerActivity directly or reaches it from the home screen. Screens it starts are picked
 * up with Ui.follow, and their results go back through GoodsUi.returnResult, after which the list
 * is expected to reload. The seeded goods the assertions assume are product 1 (招牌拿铁, coffee, on
 * shelf), product 2 (黄油可颂, bakery) and an off-shelf 抹茶蛋糕.
 */
package com.valvitec.redshop.goods;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.goods.GoodsUi.confirm;
import static com.valvitec.redshop.Ui.row;
import static com.valvitec.redshop.goods.GoodsUi.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.view.activity.product.GoodsSearchActivity;
import com.valvitec.redshop.view.activity.product.SaveProductActivity;
import com.valvitec.redshop.view.activity.product.TypeManagerActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

/** Goods management (GoodsManagerActivity) and goods search, as the marketing tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerTest {

    /**
     * The manager the test works on; GoodsUi.returnResult delivers the results of screens it
     * started to this instance.
     */
    private GoodsManagerActivity manager;

    @Before
    public void setUp() {
        GoodsUi.signIn();
    }

    /** The marketing tab's goods row starts the manager with no extras; this opens it so. */
    private GoodsManagerActivity openManager() {
        // Started without extras, so it is in management mode: tapping a row opens the editor
        // rather than returning the product, as the type extra does in the picker test.
        manager = Ui.open(GoodsManagerActivity.class);
        waitText(manager, "招牌拿铁");
        return manager;
    }

    @Test
    public void listsGoodsByShelfAndType() {
        HomeFragmentActivity home = Ui.open(HomeFragmentActivity.class);
        // The tab layout's first child is the strip of tabs; index 1 is the marketing tab, whose
        // page holds the goods management row.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitText(home, "商品管理");
        tap(home, R.id.rl_product_mgr);
        manager = Ui.follow(GoodsManagerActivity.class);
        waitText(manager, "招牌拿铁");
        String screen = Ui.screen(manager);
        // The left list shows the type filters with all goods first. The right list shows only
        // on-shelf goods at first, each as title, price with two decimals and the sold count, so
        // the off-shelf 抹茶蛋糕 is missing.
        assertTrue(screen.contains("全部商品\n咖啡\n烘焙"));
        assertTrue(screen.contains("招牌拿铁\n22.00\n已售：12"));
        assertTrue(screen.contains("黄油可颂"));
        assertFalse(screen.contains("抹茶蛋糕"));

        // Filter rows count from 0 for all goods, so index 2 is the third filter, 烘焙.
        Ui.row(manager.findViewById(R.id.left_recycler), 2).performClick();
        Ui.await("bakery only", () -> !Ui.screen(manager).contains("招牌拿铁"));
        assertTrue(Ui.screen(manager).contains("黄油可颂"));

        tap(manager, R.id.tv_off_self);
        waitText(manager, "抹茶蛋糕");
        assertFalse(Ui.screen(manager).contains("黄油可颂"));
        // Row 0 of the off-shelf tab carries the off-shelf status label on its item.
        assertEquals("已下架", Ui.texts(Ui.row(manager.findViewById(R.id.right_recycler), 0).findViewById(R.id.fl_goods_status)).get(0));

        tap(manager, R.id.tv_wait_self);
        // No goods wait to go on shelf, so the tab shows its empty-state text.
        waitText(manager, "无未上架商品~");
    }

    @Test
    public void takingGoodsOffShelfMovesThemToTheOffShelfTab() {
        openManager();
        // Row 0 of the right list is product 1, 招牌拿铁.
        Ui.row(manager.findViewById(R.id.right_recycler), 0).performClick();
        SaveProductActivity editor = Ui.follow(SaveProductActivity.class);
        // The editor's off-shelf button gets its label from the loaded detail; waiting for it
        // makes sure the detail is in before the tap.
        Ui.await("detail", () -> "下架".contentEquals(((android.widget.TextView) editor.findViewById(R.id.tv_off_self)).getText()));

        tap(editor, R.id.tv_off_self);
        confirm("确定下架该商品吗");
        Ui.await("taken down", editor::isFinishing);
        // The server now stores status "2" for product 1, the state the off-shelf tab lists.
        assertEquals("2", Ui.record("goods", "product_id", "1").get("status").getAsString());
        assertEquals("下架成功", Ui.toast());

        // Handing the editor's result to the manager is what makes it reload, so the on-shelf list
        // drops the product.
        GoodsUi.returnResult(manager, editor);
        Ui.await("list reloaded", () -> !Ui.screen(manager).contains("招牌拿铁"));
        tap(manager, R.id.tv_off_self);
        waitText(manager, "招牌拿铁");
    }

    @Test
    public void deletingGoodsRemovesThem() {
        openManager();
        // Row 1 is product 2, 黄油可颂.
        Ui.row(manager.findViewById(R.id.right_recycler), 1).performClick();
        SaveProductActivity editor = Ui.follow(SaveProductActivity.class);
        waitText(editor, "黄油可颂");

        tap(editor, R.id.title_right_left);
        confirm("确定删除该商品吗？删除后无法恢复");
        Ui.await("deleted", editor::isFinishing);
        // Ui.record gives null when no goods record has that product_id, so null means the server
        // deleted it.
        assertEquals(null, Ui.record("goods", "product_id", "2"));

        GoodsUi.returnResult(manager, editor);
        Ui.await("list reloaded", () -> !Ui.screen(manager).contains("黄油可颂"));
    }

    @Test
    public void addingGoodsWithoutShopTypesLeadsToTypeManagement() {
        AtomicBoolean gone = new AtomicBoolean();
        // Deletes both seeded types (1 and 2) of shop 1 through the newer request chain before the
        // manager opens. The empty onError means a failed deletion shows only as the await below
        // timing out.
        HttpRequestUtils.getInstance().request(Map.of("type_id", "1,2", "shop_id", "1"), RuntimeEnvironment.getApplication(),
                "https://shop-api.example/api/keepers/product/del-type", new FastCallback<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        gone.set(true);
                    }
                });
        Ui.await("types deleted", gone::get);

        manager = Ui.open(GoodsManagerActivity.class);
        waitText(manager, "招牌拿铁");
        tap(manager, R.id.iv_add_goods);
        // With no shop types left, tapping add asks to create a type first; confirming leads to
        // type management rather than the editor.
        confirm("您暂未添加店铺商品分类");
        Ui.follow(TypeManagerActivity.class);
    }

    @Test
    public void pickerModeReturnsTheTappedProduct() {
        // The type extra set to 1 puts the manager in picker mode: a tapped row ends the screen
        // with RESULT_OK and its product_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsManagerActivity.class).putExtra("type", 1);
        manager = Ui.open(intent);
        waitText(manager, "黄油可颂");
        Ui.row(manager.findViewById(R.id.right_recycler), 1).performClick();
        // The result is set during the click, so no follow or await is needed.
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals("2", shadowOf(manager).getResultIntent().getStringExtra("product_id"));
    }

    @Test
    public void searchFindsGoodsByTitle() {
        openManager();
        tap(manager, R.id.ll_search);
        GoodsSearchActivity search = Ui.follow(GoodsSearchActivity.class);
        // Before any keyword is typed, the search shows its no-result text.
        waitText(search, "未搜索到商品哦~");

        Ui.type(search, R.id.et_search, "可颂");
        waitText(search, "黄油可颂");
        assertFalse(Ui.screen(search).contains("招牌拿铁"));
        // The clear icon shows once the field holds text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_clear).getVisibility());

        Ui.row(search.findViewById(R.id.recyclerview), 0).performClick();
        // A search result opens the editor for that product, passing product_id "2".
        Intent edit = Ui.started();
        assertEquals(SaveProductActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("product_id"));

        tap(search, R.id.iv_clear);
        // Clearing empties the list at once, before the no-result text is checked.
        assertEquals(0, Ui.count(search.findViewById(R.id.recyclerview)));
        waitText(search, "未搜索到商品哦~");

        // a keyword cleared before its answer is in: the late answer fills nothing
        ((EditText) search.findViewById(R.id.et_search)).setText("拿铁");
        tap(search, R.id.iv_clear);
        // Half a second gives the pending search for 拿铁 time to answer; the list must still hold
        // no rows.
        Ui.settle(500);
        assertEquals(0, Ui.count(search.findViewById(R.id.recyclerview)));
    }
}
