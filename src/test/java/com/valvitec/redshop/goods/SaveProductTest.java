/*
 * Covers adding and editing a product in SaveProductActivity as started from the goods manager:
 * save checks field by field, the platform and shop type pickers, picture and video uploads
 * through the picture selector, and what the server stores in goods and skus. addPicture and
 * chooseTypes drive the editor's pickers; an upload counts as done when a new toast appears. Each
 * editor that finishes hands its result to the manager opened in setUp, which must then list the
 * saved title.
 */
package com.valvitec.redshop.goods;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.row;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static com.valvitec.redshop.goods.GoodsUi.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.BannerBean;
import com.valvitec.redshop.view.activity.PicShowDetailActivity;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.view.activity.product.SaveProductActivity;
import com.valvitec.redshop.view.activity.video.ProductVideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

/** Adding and editing a product (SaveProductActivity), opened from the goods manager. */
@RunWith(RobolectricTestRunner.class)
public class SaveProductTest {

    private GoodsManagerActivity manager;

    @Before
    public void setUp() {
        GoodsUi.signIn();
        manager = Ui.open(GoodsManagerActivity.class);
        waitText(manager, "招牌拿铁");
    }

    /** Taps the add cell of a picture row, picks a file and waits for its upload. */
    private void addPicture(Activity editor, int listId, String name) {
        // The count is taken before the tap so the await waits for a toast newer than any left by
        // an earlier upload.
        int toasts = ShadowToast.shownToastCount();
        // A picture list's add cell is its last row, hence index count - 1; with two pictures and
        // the add cell, count is 3 and the tap goes to row 2.
        Ui.row(editor.findViewById(listId), Ui.count(editor.findViewById(listId)) - 1).findViewById(R.id.image).performClick();
        GoodsUi.pick(name);
        Ui.await("upload of " + name, () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", toast());
    }

    /** The first of each picker: the platform's category (its first child) and the shop's type. */
    private static void chooseTypes(Activity editor) {
        // Each picker's text is awaited before Ui.pick so the choice is made only after its
        // options have loaded.
        tap(editor, R.id.et_goods_type);
        waitText(editor, "日用百货");
        Ui.pick(editor.getWindow().getDecorView());
        tap(editor, R.id.et_shop_goods_type);
        waitText(editor, "烘焙");
        Ui.pick(editor.getWindow().getDecorView());
    }

    private SaveProductActivity openAdd() {
        tap(manager, R.id.iv_add_goods);
        SaveProductActivity editor = Ui.follow(SaveProductActivity.class);
        assertTrue(Ui.screen(editor).contains("添加商品"));
        return editor;
    }

    @Test
    public void addsProductWithTypesSpecAndPictures() {
        SaveProductActivity editor = openAdd();
        type(editor, R.id.et_goods_title, "冰美式");
        chooseTypes(editor);
        // The category field shows the chosen category and its first child joined by a space; the
        // shop type field shows 咖啡.
        assertEquals("美食 饮品", ((TextView) editor.findViewById(R.id.et_goods_type)).getText().toString());
        assertEquals("咖啡", ((TextView) editor.findViewById(R.id.et_shop_goods_type)).getText().toString());
        type(editor, R.id.et_goods_apec_attr, "中杯");
        type(editor, R.id.et_goods_price, "20.00");
        type(editor, R.id.et_lump_price, "16.00");
        type(editor, R.id.et_goods_stock, "30");
        addPicture(editor, R.id.home_img_recycler, "home.jpg");
        addPicture(editor, R.id.small_img_recycler, "small.jpg");
        addPicture(editor, R.id.banner_recycler, "banner1.jpg");
        addPicture(editor, R.id.banner_recycler, "banner2.jpg");
        addPicture(editor, R.id.goods_detail_recycler, "detail.jpg");
        // the home picture takes one only: no add cell is left
        assertEquals(1, Ui.count(editor.findViewById(R.id.home_img_recycler)));
        tap(editor, R.id.iv_video);
        GoodsUi.pick("clip.mp4");
        // The video upload is awaited by its own toast text rather than by a toast count.
        Ui.await("upload of the video", () -> "视频上传成功".equals(toast()));

        // This save button also puts the product on shelf, so status is stored as "1", where
        // taking goods off shelf stored "2".
        tap(editor, R.id.tv_save_upload);
        Ui.await("saved", editor::isFinishing);
        JsonObject saved = StandInServer.records("goods").get(0);
        assertEquals("冰美式", saved.get("product_title").getAsString());
        assertEquals("101", saved.get("product_type_id").getAsString());
        assertEquals("1", saved.get("shop_product_type_id").getAsString());
        assertEquals("1", saved.get("status").getAsString());
        // The two banner uploads are stored as two show_images entries, and the home picture's
        // path points into the server's upload folder.
        assertEquals(2, saved.getAsJsonArray("show_images").size());
        assertTrue(saved.get("big_img_file").getAsString().contains("/standin-files/"));
        // The spec goes into a separate skus record linked to the new product by product_id.
        JsonObject sku = StandInServer.records("skus").get(0);
        assertEquals(saved.get("product_id").getAsString(), sku.get("product_id").getAsString());
        assertEquals("中杯", sku.get("attr").getAsString());

        GoodsUi.returnResult(manager, editor);
        waitText(manager, "冰美式");
        // the product's video is among the shop's videos
        ProductVideoListActivity videos = Ui.open(ProductVideoListActivity.class);
        waitText(videos, "冰美式");
        Ui.tap(Ui.row(videos.findViewById(R.id.recycler_view), 0));
        // Tapping a video starts PicShowDetailActivity with a list of BannerBeans; the first
        // entry's url must be the stored video_file.
        BannerBean played = Ui.started().<BannerBean>getParcelableArrayListExtra(PicShowDetailActivity.EXTRA_IMAGE_URLS).get(0);
        assertEquals(saved.get("video_file").getAsString(), played.url);
    }

    @Test
    public void saveChecksEachFieldInTurn() {
        SaveProductActivity editor = openAdd();
        // Save checks run in a fixed order: title, category, spec, then home picture. Each tap
        // shows only the first failing check, so the fields are filled one step at a time. Price
        // and stock are typed with the spec, so the check after it is the home picture.
        tap(editor, R.id.tv_save);
        assertEquals("请输入商品标题", toast());
        type(editor, R.id.et_goods_title, "冰美式");
        tap(editor, R.id.tv_save);
        assertEquals("请选择商品分类", toast());
        chooseTypes(editor);
        tap(editor, R.id.tv_save);
        assertEquals("请输入商品规格", toast());
        type(editor, R.id.et_goods_apec_attr, "中杯");
        type(editor, R.id.et_goods_price, "20");
        type(editor, R.id.et_lump_price, "16");
        type(editor, R.id.et_goods_stock, "30");
        tap(editor, R.id.tv_save);
        assertEquals("请上传首页商品图片", toast());
        // None of the failed saves added a goods record; the three seeded ones remain.
        assertEquals(3, StandInServer.records("goods").size());
    }

    @Test
    public void editSavesChangesOnceEveryPictureIsThere() {
        Ui.row(manager.findViewById(R.id.right_recycler), 0).performClick();
        SaveProductActivity editor = Ui.follow(SaveProductActivity.class);
        waitText(editor, "招牌拿铁");
        assertTrue(Ui.screen(editor).contains("编辑商品"));
        // In edit mode the spec section is hidden, so the spec and price fields are not filled.
        assertEquals(View.GONE, editor.findViewById(R.id.ll_goods_sku_layout).getVisibility());

        type(editor, R.id.et_goods_title, "招牌拿铁(热)");
        // Edit mode saves from the title bar's right button, which refuses while the product has
        // no banner pictures.
        tap(editor, R.id.title_right);
        assertEquals("请上传商品轮播图", toast());
        addPicture(editor, R.id.banner_recycler, "banner.jpg");
        addPicture(editor, R.id.goods_detail_recycler, "detail.jpg");
        tap(editor, R.id.title_right);
        Ui.await("saved", editor::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject saved = Ui.record("goods", "product_id", "1");
        assertEquals("招牌拿铁(热)", saved.get("product_title").getAsString());
        // The one detail picture uploaded here is stored as a single detail_images entry.
        assertEquals(1, saved.getAsJsonArray("detail_images").size());

        GoodsUi.returnResult(manager, editor);
        waitText(manager, "招牌拿铁(热)");
    }

    @Test
    public void shipTipShowsTheServersText() {
        SaveProductActivity editor = openAdd();
        tap(editor, R.id.iv_switch_ship_tip);
        Ui.await("tips", () -> Ui.screen(editor).contains("商品上架后将展示在店铺首页"));
        // The tips dialog's OK button closes it, leaving no dialog showing.
        Ui.dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(null, Ui.dialog());
    }
}
