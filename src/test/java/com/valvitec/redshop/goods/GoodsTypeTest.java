/*
 * Exercises adding, renaming and deleting the shop's goods types, reached from the goods manager's
 * title bar. It checks the dialog's input checks, the list's text and the server's goods_types
 * records. setUp leaves the manager open and the type list loaded with two seeded types: 咖啡 (id 1,
 * sort 1, one product) and 烘焙 (id 2, sort 2, one product).
 */
package com.valvitec.redshop.goods;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.goods.GoodsUi.confirm;
import static com.valvitec.redshop.Ui.row;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.goods.GoodsUi.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.product.GoodsManagerActivity;
import com.valvitec.redshop.view.activity.product.TypeManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The shop's goods types (TypeManagerActivity and GoodsTypeDialog), from the goods manager's title bar. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTypeTest {

    /**
     * Kept so the type screen's result can be delivered back to it when that screen closes.
     */
    private GoodsManagerActivity manager;
    private TypeManagerActivity types;

    @Before
    public void setUp() {
        GoodsUi.signIn();
        manager = Ui.open(GoodsManagerActivity.class);
        waitText(manager, "招牌拿铁");
        // The manager's title-bar right button opens type management.
        tap(manager, R.id.title_right);
        types = Ui.follow(TypeManagerActivity.class);
        waitText(types, "烘焙");
    }

    private static Dialog typeDialog(String title, String name, String sort) {
        // Ui.dialog() gives the dialog now showing, so while it stays open repeated calls fill the
        // same dialog the tests hold as d. The title tells the new-type dialog from the edit one.
        Dialog d = Ui.dialog();
        assertNotNull(d);
        assertTrue(Ui.texts(d.getWindow().getDecorView()).contains(title));
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_sort)).setText(sort);
        return d;
    }

    private static String nameOf(String id) {
        JsonObject type = Ui.record("goods_types", "id", id);
        // A deleted type has no record, so this gives null rather than failing on a missing field.
        return type == null ? null : type.get("type_name").getAsString();
    }

    @Test
    public void addsTypeAfterTheDialogsChecks() {
        // Each list row reads name, product count, then sort value.
        assertTrue(Ui.screen(types).contains("咖啡\n共1件商品\n排序1"));
        tap(types, R.id.title_right);
        Dialog d = typeDialog("新建分类", "", "");
        d.findViewById(R.id.conner_sure).performClick();
        // The empty name is rejected first, before the sort is looked at.
        assertEquals("请输入分类名称", toast());
        typeDialog("新建分类", "甜点", " ");
        d.findViewById(R.id.conner_sure).performClick();
        // A sort of only a space counts as missing, and the dialog stays open after a failed check
        // so the same d can be filled again.
        assertEquals("请输入排序", toast());
        assertTrue(d.isShowing());

        typeDialog("新建分类", "甜点", "3");
        d.findViewById(R.id.conner_sure).performClick();
        waitText(types, "甜点");
        List<JsonObject> stored = StandInServer.records("goods_types");
        // Three records after adding; the new one is the first returned, with sort 3.
        assertEquals(3, stored.size());
        assertEquals("3", stored.get(0).get("sort").getAsString());
        assertTrue(Ui.screen(types).contains("甜点\n共0件商品\n排序3"));

        // Going back closes the type screen; delivering its result makes the manager reload, so
        // the new type appears among its filters.
        tap(types, R.id.back_layout);
        GoodsUi.returnResult(manager, types);
        waitText(manager, "甜点");
    }

    @Test
    public void renamesType() {
        Ui.row(types.findViewById(R.id.recyclerview), 0).findViewById(R.id.iv_edit).performClick();
        Dialog d = Ui.dialog();
        // The edit dialog opens filled with the row's current name.
        assertEquals("咖啡", ((EditText) d.findViewById(R.id.et_name)).getText().toString());
        typeDialog("编辑分类", "精品咖啡", "1");
        d.findViewById(R.id.conner_sure).performClick();
        waitText(types, "精品咖啡");
        assertEquals("精品咖啡", nameOf("1"));
        // Renaming changes record 1 in place, so the count stays at two.
        assertEquals(2, StandInServer.records("goods_types").size());
    }

    @Test
    public void deletesTypeAfterConfirming() {
        // Row 1 is 烘焙, id 2; its delete icon asks for confirmation first.
        Ui.row(types.findViewById(R.id.recyclerview), 1).findViewById(R.id.iv_del).performClick();
        confirm("确定删除分类吗");
        Ui.await("deleted", () -> !Ui.screen(types).contains("烘焙"));
        assertEquals(null, nameOf("2"));
        // No row with one product and sort 2 is left, so no other row took the deleted type's
        // place with those values.
        assertFalse(Ui.screen(types).contains("共1件商品\n排序2"));
    }
}
