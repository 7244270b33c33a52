package com.valvitec.redshop.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.staffmgr.SaveStaffInfoActivity;
import com.valvitec.redshop.view.activity.staffmgr.StaffListActivity;
import com.valvitec.redshop.view.activity.staffmgr.StaffPerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The staff screens: list and search, add with powers and head image, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
    }

    /** The staff list as the marketing tab opens it, with the stand-in's staff. */
    private static StaffListActivity openList() {
        HomeFragmentActivity home = Ui.open(HomeFragmentActivity.class);
        Ui.settle(300);
        Steps.drain();
        Steps.tap(home, R.id.rl_staff_mgr);
        StaffListActivity list = Ui.follow(StaffListActivity.class);
        Ui.waitFor("the staff list", () -> Ui.screen(list).contains("小王"));
        return list;
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void listShowsTheStaffAndSearchFiltersThem() {
        StaffListActivity list = openList();
        assertEquals("员工数量：1", Steps.text(list, R.id.tv_staff_num));
        assertTrue(Ui.screen(list).contains("13900000001"));

        Steps.type(list, R.id.et_search, "老李");
        Ui.waitFor("the empty result", () -> Ui.screen(list).contains("暂无店铺员工~"));
        assertEquals(0, rows(list));
        assertTrue(list.findViewById(R.id.iv_clear).isShown());

        Steps.tap(list, R.id.iv_clear);
        Ui.waitFor("the whole list again", () -> rows(list) == 1);
        assertFalse(list.findViewById(R.id.iv_clear).isShown());
    }

    @Test
    public void addStaffWithPowersAndHeadImage() {
        StaffListActivity list = openList();
        Steps.tap(list, R.id.title_right);
        Intent addIntent = Steps.next(SaveStaffInfoActivity.class);
        SaveStaffInfoActivity add = Ui.open(addIntent);
        assertTrue(Ui.screen(add).contains("添加员工"));

        Steps.type(add, R.id.et_user_name, "小张");
        Steps.type(add, R.id.et_phone, "13900000002");
        Steps.type(add, R.id.et_job, "收银");
        ((RadioGroup) add.findViewById(R.id.rg_sex)).check(R.id.rb_female);
        Steps.tap(add, R.id.tv_save);
        assertEquals("请设置员工权限", Steps.toast());

        // the head image: asked for the album first, then picked and uploaded
        Steps.allowPicker();
        Steps.tap(add, R.id.ll_user_header);
        Dialog ask = Ui.dialog();
        assertNotNull("the album permission is asked", ask);
        Steps.tap(ask.findViewById(R.id.conner_sure));
        Steps.next(PictureSelectorActivity.class);
        Steps.pickImage("staff.png");
        Ui.waitFor("the upload", () -> "上传成功".equals(Steps.toast()));

        // the powers
        Steps.tap(add, R.id.tv_per);
        Intent perIntent = Steps.next(StaffPerActivity.class);
        StaffPerActivity per = Ui.open(perIntent);
        Ui.waitFor("the powers", () -> rows(per) == 9);
        assertTrue(Ui.screen(per).contains("扫码核销"));
        Steps.tapRow(per, R.id.recyclerview, 0);
        Steps.tapRow(per, R.id.recyclerview, 2);
        Steps.tap(per, R.id.title_right);
        assertTrue(per.isFinishing());
        Steps.deliver(add, perIntent, per);
        assertEquals("已设置", Steps.text(add, R.id.tv_per));

        Steps.tap(add, R.id.tv_save);
        Ui.waitFor("the save", add::isFinishing);
        JsonObject saved = Steps.record("employees", "mobile", "13900000002");
        assertNotNull("the stand-in stores the new staff", saved);
        assertEquals("小张", saved.get("nick_name").getAsString());
        assertEquals("收银", saved.get("position").getAsString());
        assertEquals("2", saved.get("gender").getAsString());
        assertEquals("1", saved.get("status").getAsString());
        assertEquals("scan_check,order_list", saved.get("actions").getAsString());
        assertTrue(saved.get("header_img").getAsString().contains("/standin-files/"));

        Steps.deliver(list, addIntent, add);
        Ui.waitFor("the new staff in the list", () -> Ui.screen(list).contains("小张"));
        assertEquals("员工数量：2", Steps.text(list, R.id.tv_staff_num));
    }

    @Test
    public void powersScreenMarksTheGivenPowersAndClearingThemBlocksSaving() {
        StaffListActivity list = openList();
        Steps.tapRow(list, R.id.recyclerview, 0);
        SaveStaffInfoActivity edit = Ui.open(Steps.next(SaveStaffInfoActivity.class));
        Ui.waitFor("the detail", () -> "已设置".equals(Steps.text(edit, R.id.tv_per)));

        Steps.tap(edit, R.id.tv_per);
        Intent perIntent = Steps.next(StaffPerActivity.class);
        assertEquals("scan_check,order_list", perIntent.getStringExtra("actions"));
        StaffPerActivity per = Ui.open(perIntent);
        Ui.waitFor("the powers", () -> rows(per) == 9);
        Steps.tapRow(per, R.id.recyclerview, 0);
        Steps.tapRow(per, R.id.recyclerview, 2);
        assertFalse(((CheckBox) ((RecyclerView) per.findViewById(R.id.recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_action)).isChecked());
        Steps.tap(per, R.id.title_right);
        assertEquals("", shadowOf(per).getResultIntent().getStringExtra("actions"));
        Steps.deliver(edit, perIntent, per);

        Steps.tap(edit, R.id.tv_save);
        assertEquals("请设置员工权限", Steps.toast());
        assertEquals("scan_check,order_list", Steps.record("employees", "emp_id", "1").get("actions").getAsString());
    }

    @Test
    public void editShowsTheStaffAndSavesChanges() {
        StaffListActivity list = openList();
        Steps.tapRow(list, R.id.recyclerview, 0);
        Intent editIntent = Steps.next(SaveStaffInfoActivity.class);
        SaveStaffInfoActivity edit = Ui.open(editIntent);
        Ui.waitFor("the detail", () -> "小王".equals(Steps.text(edit, R.id.et_user_name)));
        assertTrue(Ui.screen(edit).contains("编辑员工资料"));
        assertEquals("店员", Steps.text(edit, R.id.et_job));
        assertEquals(R.id.rb_open, ((RadioGroup) edit.findViewById(R.id.rg_account)).getCheckedRadioButtonId());

        Steps.type(edit, R.id.et_job, "");
        Steps.tap(edit, R.id.tv_save);
        assertEquals("请填写员工职位", Steps.toast());

        Steps.type(edit, R.id.et_job, "店长");
        ((RadioGroup) edit.findViewById(R.id.rg_account)).check(R.id.rb_close);
        Steps.tap(edit, R.id.tv_save);
        Ui.waitFor("the save", edit::isFinishing);
        JsonObject saved = Steps.record("employees", "emp_id", "1");
        assertEquals("店长", saved.get("position").getAsString());
        assertEquals("0", saved.get("status").getAsString());
        assertEquals(1, StandInServer.records("employees").size());

        Steps.deliver(list, editIntent, edit);
        Ui.waitFor("the changed row", () -> Ui.screen(list).contains("店长") && Ui.screen(list).contains("停用"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheStaff() {
        StaffListActivity list = openList();
        Steps.tapRow(list, R.id.recyclerview, 0);
        Intent editIntent = Steps.next(SaveStaffInfoActivity.class);
        SaveStaffInfoActivity edit = Ui.open(editIntent);
        Ui.waitFor("the detail", () -> "小王".equals(Steps.text(edit, R.id.et_user_name)));

        Steps.tap(edit, R.id.tv_del);
        Dialog ask = Ui.dialog();
        assertTrue(Ui.screen(edit).contains("此操作将会删除员工数据，员工将无法登录，确定删除吗"));
        Steps.tap(ask.findViewById(R.id.conner_cancel));
        assertNull(Ui.dialog());
        assertEquals(1, StandInServer.records("employees").size());

        Steps.tap(edit, R.id.tv_del);
        Steps.tap(Ui.dialog().findViewById(R.id.conner_sure));
        Ui.waitFor("the delete", edit::isFinishing);
        assertEquals("删除成功", Steps.toast());
        assertEquals(0, StandInServer.records("employees").size());

        Steps.deliver(list, editIntent, edit);
        Ui.waitFor("the empty list", () -> Ui.screen(list).contains("暂无店铺员工~"));
        assertEquals("员工数量：0", Steps.text(list, R.id.tv_staff_num));
    }
}
