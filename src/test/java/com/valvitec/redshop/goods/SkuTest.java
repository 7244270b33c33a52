/*
 * Drives, under Robolectric, the SKU list reached from the first product row of the goods manager,
 * and the SKU editor that list opens for adding, editing and deleting. setUp signs in and walks
 * manager, product editor and SKU list, leaving the list in the skus field once "大杯" shows, so
 * each test starts from that screen. Each change is checked twice: in StandInServer's "skus"
 * records through skusOf, and on the list after GoodsUi.returnResult hands the editor's result
 * back to it.
 */
package com.valvitec.redshop.goods;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.goods.GoodsUi.confirm;
import static com.valvitec.redshop.Ui.row;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static com.valvitec.redshop.goods.GoodsUi.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.view.activity.product.ProductSkuListActivity;
import com.valvitec.redshop.view.activity.product.SaveProductActivity;
import com.valvitec.redshop.view.activity.product.SaveSKUActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A product's SKUs (ProductSkuListActivity) and one SKU's editor (SaveSKUActivity), from the product editor. */
@RunWith(RobolectricTestRunner.class)
public class SkuTest {

    /**
     * The SKU list each test starts from, set only by setUp; both tests read SKUs of product "1",
     * the product behind row 0 of the manager.
     */
    private ProductSkuListActivity skus;

    /** Goods manager, the latte's editor, then its SKU list. */
    @Before
    public void setUp() {
        GoodsUi.signIn();
        GoodsManagerActivity manager = Ui.open(GoodsManagerActivity.class);
        waitText(manager, "招牌拿铁");
        // Row 0 of the right-hand list is the latte; waiting for its name first makes sure the row
        // exists before the click.
        Ui.row(manager.findViewById(R.id.right_recycler), 0).performClick();
        SaveProductActivity editor = Ui.follow(SaveProductActivity.class);
        waitText(editor, "招牌拿铁");
        // The spec entry of the product editor is the way into its SKU list.
        tap(editor, R.id.tv_goods_spec);
        skus = Ui.follow(ProductSkuListActivity.class);
        // Waiting for the seeded SKU "大杯" means the list has loaded before any test reads it.
        waitText(skus, "大杯");
    }

    /**
     * Keeps the "skus" records whose product_id string equals the given id, in the order
     * StandInServer lists them; the index-0 checks in the tests rely on that order, and an unknown
     * id gives an empty list.
     */
    private static List<JsonObject> skusOf(String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : StandInServer.records("skus")) {
            if (productId.equals(s.get("product_id").getAsString())) {
                out.add(s);
            }
        }
        return out;
    }

    @Test
    public void addsSkuWithPicture() {
        // Checks the seeded SKU's card line by line before anything is added: original price,
        // current price, stock and sort.
        assertTrue(Ui.screen(skus).contains("大杯\n原价:¥28.00\n现价:¥22.00\n库存:100\n排序:1"));
        tap(skus, R.id.title_right);
        SaveSKUActivity sku = Ui.follow(SaveSKUActivity.class);
        assertTrue(Ui.screen(sku).contains("添加规格"));
        // A new SKU has no delete action; tv_del only matters in edit mode.
        assertEquals(View.GONE, sku.findViewById(R.id.tv_del).getVisibility());

        // An empty name stops the save with its own toast; once the name is in, the missing
        // current price stops it next.
        tap(sku, R.id.tv_save);
        assertEquals("请输入规格名称", toast());
        type(sku, R.id.et_sku_attr, "超大杯");
        type(sku, R.id.et_sku_price, "32.00");
        tap(sku, R.id.tv_save);
        assertEquals("请输入现价", toast());
        type(sku, R.id.et_sku_group_price, "26.00");
        type(sku, R.id.et_sku_stock, "50");
        type(sku, R.id.et_sku_sort, "2");
        tap(sku, R.id.iv_sku_img);
        GoodsUi.pick("sku.jpg");
        // The image upload answers asynchronously, so the success toast is awaited before saving;
        // the saved record must then hold an image path under "/standin-files/".
        Ui.await("upload", () -> "上传成功".equals(toast()));

        tap(sku, R.id.tv_save);
        // The editor finishes itself once the save is accepted.
        Ui.await("saved", sku::isFinishing);
        List<JsonObject> stored = skusOf("1");
        // Two SKUs for product "1": the seeded "大杯" and the new one, which the server records list
        // at index 0.
        assertEquals(2, stored.size());
        assertEquals("超大杯", stored.get(0).get("attr").getAsString());
        assertTrue(stored.get(0).get("image").getAsString().contains("/standin-files/"));

        // The list only reloads when the editor's result is handed back to it.
        GoodsUi.returnResult(skus, sku);
        waitText(skus, "超大杯");
        // indexOf("大杯") also matches inside "超大杯": if "超大杯" came first at index i, "大杯" would be
        // found at i+1, so this holds only when the standalone "大杯" card is above.
        assertTrue(Ui.screen(skus).indexOf("大杯") < Ui.screen(skus).indexOf("超大杯"));
    }

    @Test
    public void editsAndDeletesSku() {
        // Row 0 is the seeded "大杯", so the editor opens in edit mode with its values filled in.
        Ui.row(skus.findViewById(R.id.recyclerview), 0).performClick();
        SaveSKUActivity sku = Ui.follow(SaveSKUActivity.class);
        assertTrue(Ui.screen(sku).contains("编辑规格"));
        assertEquals("22.00", ((TextView) sku.findViewById(R.id.et_sku_group_price)).getText().toString());
        type(sku, R.id.et_sku_group_price, "20.00");
        tap(sku, R.id.tv_save);
        Ui.await("saved", sku::isFinishing);
        // Read from the server rather than the screen, to prove the save sent the new current
        // price.
        assertEquals("20.00", skusOf("1").get(0).get("group_price").getAsString());
        GoodsUi.returnResult(skus, sku);
        // The card's current-price line shows the list reloaded after the result.
        waitText(skus, "现价:¥20.00");

        Ui.row(skus.findViewById(R.id.recyclerview), 0).performClick();
        SaveSKUActivity again = Ui.follow(SaveSKUActivity.class);
        tap(again, R.id.tv_del);
        // The delete request goes out only after this confirmation dialog is accepted.
        confirm("确定删除该规格吗？");
        Ui.await("deleted", again::isFinishing);
        assertEquals("删除成功", toast());
        // The product is left with no SKUs, so the list falls back to its empty-state text.
        assertEquals(0, skusOf("1").size());
        GoodsUi.returnResult(skus, again);
        waitText(skus, "暂无规格~");
    }
}
