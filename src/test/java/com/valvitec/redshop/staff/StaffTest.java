/*
 * Exercises the staff screens under Robolectric against StandInServer. Its employees collection
 * starts with a single staff member, 小王, whom openList waits for. Each test reaches
 * StaffListActivity from the home screen, then drives SaveStaffInfoActivity in add or edit mode
 * and StaffPerActivity for the powers, handing each child's result back to its opener with
 * Ui.deliver. Checks pair what the screens show with the employees records StandInServer keeps, so
 * a change is seen both in the record and in the reloaded list.
 */
package com.valvitec.redshop.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import server.StandInServer;

/** The staff screens: list and search, add with powers and head image, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() {
        // fresh() comes first and newer() second. The shop_id of 1 asserted in the add test comes
        // from this signed-in session.
        Session.fresh();
        Session.newer();
    }

    /** The staff list as the marketing tab opens it, with the stand-in's staff. */
    private static StaffListActivity openList() {
        // The list is reached through the home screen's staff entry rather than opened directly.
        HomeFragmentActivity home = Ui.home();
        Ui.tap(home, R.id.rl_staff_mgr);
        StaffListActivity list = Ui.follow(StaffListActivity.class);
        // Waits for the seeded name, so every test starts from a loaded list with one row.
        Ui.waitFor("the staff list", () -> Ui.screen(list).contains("小王"));
        return list;
    }

    @Test
    public void listShowsTheStaffAndSearchFiltersThem() {
        StaffListActivity list = openList();
        // The count label and the phone number both come from the single seeded record.
        assertEquals("员工数量：1", Ui.text(list, R.id.tv_staff_num));
        assertTrue(Ui.screen(list).contains("13900000001"));

        // A name with no match empties the list and shows the empty text. The clear icon appears
        // because the field now holds text.
        Ui.type(list, R.id.et_search, "老李");
        Ui.waitFor("the empty result", () -> Ui.screen(list).contains("暂无店铺员工~"));
        assertEquals(0, Ui.count(list.findViewById(R.id.recyclerview)));
        assertTrue(list.findViewById(R.id.iv_clear).isShown());

        // Clearing the field restores the one-row list and hides the icon again.
        Ui.tap(list, R.id.iv_clear);
        Ui.waitFor("the whole list again", () -> Ui.count(list.findViewById(R.id.recyclerview)) == 1);
        assertFalse(list.findViewById(R.id.iv_clear).isShown());
    }

    @Test
    public void addStaffWithPowersAndHeadImage() {
        StaffListActivity list = openList();
        // title_right opens the form in add mode. The intent is kept so the result can be handed
        // back to the list at the end.
        Ui.tap(list, R.id.title_right);
        Intent addIntent = Ui.next(SaveStaffInfoActivity.class);
        SaveStaffInfoActivity add = Ui.open(addIntent);
        assertTrue(Ui.screen(add).contains("添加员工"));

        Ui.type(add, R.id.et_user_name, "小张");
        Ui.type(add, R.id.et_phone, "13900000002");
        Ui.type(add, R.id.et_job, "收银");
        ((RadioGroup) add.findViewById(R.id.rg_sex)).check(R.id.rb_female);
        // Name, phone, job and sex are filled but powers are not, so the save is refused for the
        // powers alone.
        Ui.tap(add, R.id.tv_save);
        assertEquals("请设置员工权限", Ui.toast());

        // the head image: asked for the album first, then picked and uploaded
        Ui.allowPicker();
        // The head image row asks for album access in a dialog before the picker opens.
        Ui.tap(add, R.id.ll_user_header);
        Dialog ask = Ui.dialog();
        assertNotNull("the album permission is asked", ask);
        Ui.tap(ask.findViewById(R.id.conner_sure));
        Ui.next(PictureSelectorActivity.class);
        Ui.pickPicture(Ui.picture("staff.png"));
        Ui.waitFor("the upload", () -> "上传成功".equals(Ui.toast()));

        // the powers
        Ui.tap(add, R.id.tv_per);
        Intent perIntent = Ui.next(StaffPerActivity.class);
        StaffPerActivity per = Ui.open(perIntent);
        // The power list has 9 rows. The tests tap rows by position, so the order of that list
        // matters.
        Ui.waitFor("the powers", () -> Ui.count(per.findViewById(R.id.recyclerview)) == 9);
        assertTrue(Ui.screen(per).contains("扫码核销"));
        // Rows 0 and 2 are the powers stored below as scan_check,order_list, joined in list order.
        Ui.tap(Ui.row(per.findViewById(R.id.recyclerview), 0));
        Ui.tap(Ui.row(per.findViewById(R.id.recyclerview), 2));
        Ui.tap(per, R.id.title_right);
        assertTrue(per.isFinishing());
        // Handing the power screen's result back to the form switches tv_per to its set text.
        Ui.deliver(add, perIntent, per);
        assertEquals("已设置", Ui.text(add, R.id.tv_per));

        Ui.tap(add, R.id.tv_save);
        Ui.waitFor("the save", add::isFinishing);
        JsonObject saved = Ui.record("employees", "mobile", "13900000002");
        assertNotNull("the stand-in stores the new staff", saved);
        assertEquals("小张", saved.get("nick_name").getAsString());
        assertEquals("收银", saved.get("position").getAsString());
        // rb_female is stored as gender 2, and a new staff member with no account choice made is
        // stored with status 1.
        assertEquals("2", saved.get("gender").getAsString());
        assertEquals("1", saved.get("status").getAsString());
        assertEquals("scan_check,order_list", saved.get("actions").getAsString());
        assertEquals("the shop he signs in to", "1", saved.get("shop_id").getAsString());
        assertTrue(saved.get("header_img").getAsString().contains("/standin-files/"));

        // Handing the form's result back makes the list reload, which shows the new name and a
        // count of 2.
        Ui.deliver(list, addIntent, add);
        Ui.waitFor("the new staff in the list", () -> Ui.screen(list).contains("小张"));
        assertEquals("员工数量：2", Ui.text(list, R.id.tv_staff_num));
    }

    @Test
    public void powersScreenMarksTheGivenPowersAndClearingThemBlocksSaving() {
        StaffListActivity list = openList();
        // Tapping the seeded row opens the form in edit mode. Its detail already carries two
        // powers.
        Ui.tap(Ui.row(list.findViewById(R.id.recyclerview), 0));
        SaveStaffInfoActivity edit = Ui.open(Ui.next(SaveStaffInfoActivity.class));
        Ui.waitFor("the detail", () -> "已设置".equals(Ui.text(edit, R.id.tv_per)));

        Ui.tap(edit, R.id.tv_per);
        Intent perIntent = Ui.next(StaffPerActivity.class);
        // The current powers reach StaffPerActivity as the comma-separated string in the actions
        // extra.
        assertEquals("scan_check,order_list", perIntent.getStringExtra("actions"));
        StaffPerActivity per = Ui.open(perIntent);
        Ui.waitFor("the powers", () -> Ui.count(per.findViewById(R.id.recyclerview)) == 9);
        // Rows 0 and 2 start checked here, so the same taps that set them in the add test now
        // clear them.
        Ui.tap(Ui.row(per.findViewById(R.id.recyclerview), 0));
        Ui.tap(Ui.row(per.findViewById(R.id.recyclerview), 2));
        assertFalse(((CheckBox) ((RecyclerView) per.findViewById(R.id.recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_action)).isChecked());
        Ui.tap(per, R.id.title_right);
        // With nothing checked, the result carries an empty actions string rather than a missing
        // extra.
        assertEquals("", shadowOf(per).getResultIntent().getStringExtra("actions"));
        Ui.deliver(edit, perIntent, per);

        Ui.tap(edit, R.id.tv_save);
        // An empty power list blocks saving, and the stored record keeps its old actions.
        assertEquals("请设置员工权限", Ui.toast());
        assertEquals("scan_check,order_list", Ui.record("employees", "emp_id", "1").get("actions").getAsString());
    }

    @Test
    public void editShowsTheStaffAndSavesChanges() {
        StaffListActivity list = openList();
        Ui.tap(Ui.row(list.findViewById(R.id.recyclerview), 0));
        Intent editIntent = Ui.next(SaveStaffInfoActivity.class);
        SaveStaffInfoActivity edit = Ui.open(editIntent);
        // Waits for the loaded name, because the form fills in only after the detail arrives.
        Ui.waitFor("the detail", () -> "小王".equals(Ui.text(edit, R.id.et_user_name)));
        assertTrue(Ui.screen(edit).contains("编辑员工资料"));
        assertEquals("店员", Ui.text(edit, R.id.et_job));
        // An open account shows as rb_open. Switching to rb_close below is stored as status 0.
        assertEquals(R.id.rb_open, ((RadioGroup) edit.findViewById(R.id.rg_account)).getCheckedRadioButtonId());

        // Clearing the job alone is enough to block saving with the job toast.
        Ui.type(edit, R.id.et_job, "");
        Ui.tap(edit, R.id.tv_save);
        assertEquals("请填写员工职位", Ui.toast());

        Ui.type(edit, R.id.et_job, "店长");
        ((RadioGroup) edit.findViewById(R.id.rg_account)).check(R.id.rb_close);
        Ui.tap(edit, R.id.tv_save);
        Ui.waitFor("the save", edit::isFinishing);
        JsonObject saved = Ui.record("employees", "emp_id", "1");
        assertEquals("店长", saved.get("position").getAsString());
        assertEquals("0", saved.get("status").getAsString());
        // Editing changes the one record in place rather than adding a second.
        assertEquals(1, StandInServer.records("employees").size());

        Ui.deliver(list, editIntent, edit);
        // Once the result comes back, the list row shows the new job and the closed-account label.
        Ui.waitFor("the changed row", () -> Ui.screen(list).contains("店长") && Ui.screen(list).contains("停用"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheStaff() {
        StaffListActivity list = openList();
        Ui.tap(Ui.row(list.findViewById(R.id.recyclerview), 0));
        Intent editIntent = Ui.next(SaveStaffInfoActivity.class);
        SaveStaffInfoActivity edit = Ui.open(editIntent);
        Ui.waitFor("the detail", () -> "小王".equals(Ui.text(edit, R.id.et_user_name)));

        Ui.tap(edit, R.id.tv_del);
        Dialog ask = Ui.dialog();
        assertTrue(Ui.screen(edit).contains("此操作将会删除员工数据，员工将无法登录，确定删除吗"));
        // Cancel closes the dialog and keeps the record. Only the confirm button deletes.
        Ui.tap(ask.findViewById(R.id.conner_cancel));
        assertNull(Ui.dialog());
        assertEquals(1, StandInServer.records("employees").size());

        Ui.tap(edit, R.id.tv_del);
        Ui.tap(Ui.dialog().findViewById(R.id.conner_sure));
        // The form finishes only after the delete succeeds, and the record count then drops to
        // zero.
        Ui.waitFor("the delete", edit::isFinishing);
        assertEquals("删除成功", Ui.toast());
        assertEquals(0, StandInServer.records("employees").size());

        Ui.deliver(list, editIntent, edit);
        // Handing the result back reloads the list into its empty state with a count of 0.
        Ui.waitFor("the empty list", () -> Ui.screen(list).contains("暂无店铺员工~"));
        assertEquals("员工数量：0", Ui.text(list, R.id.tv_staff_num));
    }
}
