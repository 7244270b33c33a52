/*
 * Connects a RedEditActivity's layout to the activity's view fields and sends clicks on thirteen
 * views to the activity's single onClick(View) method. The constructor finds each view under the
 * given root and casts it to the field's type. For each clickable view it also keeps the View in a
 * private field, so that unbind can detach its listener later. unbind is the teardown step: it
 * nulls the activity's bound fields and removes every listener, and calling it a second time
 * throws.
 */
package com.valvitec.redshop.view.activity.red;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

/**
 * Implements ButterKnife's Unbinder, so the only lifecycle calls are one constructor call followed
 * by at most one unbind.
 */
public class RedEditActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value here is how unbind
     * detects that it has already run.
     */
    private RedEditActivity target;

    /**
     * Each of these thirteen fields holds one view that received a click listener, so unbind can
     * reach it again; view7f0a005d holds back_layout, which has no field in the activity, so this
     * is the only reference kept to it.
     */
    private View view7f0a033b;
    private View view7f0a0399;
    private View view7f0a039c;
    private View view7f0a033c;
    private View view7f0a038b;
    private View view7f0a03ae;
    private View view7f0a0357;
    private View view7f0a0351;
    private View view7f0a0350;
    private View view7f0a0395;
    private View view7f0a0396;
    private View view7f0a0368;
    private View view7f0a005d;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups below find nothing and throw.
     */
    public RedEditActivity_ViewBinding(RedEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedEditActivity_ViewBinding(final RedEditActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: if the id is absent under source, or the view is not a TextView, Utils
        // throws an IllegalStateException that quotes the description string, rather than leaving
        // the field null.
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // For clickable views the View is looked up once and then used three ways: cast into the
        // activity field, stored in view7f0a033b, and given the listener. The description names
        // both the field and the method, so a failed lookup points at either one.
        view = Utils.findRequiredView(source, R.id.tv_adv_type, "field 'tv_adv_type' and method 'onClick'");
        target.tv_adv_type = Utils.castView(view, R.id.tv_adv_type, "field 'tv_adv_type'", TextView.class);
        view7f0a033b = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable that it posts to the
        // main thread has run, so a fast double tap calls onClick only once; doClick passes the
        // tapped view so onClick can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields with no click handler are only looked up and cast; nothing is stored for
        // them here, so unbind just nulls the activity field.
        target.et_adv_title = Utils.findRequiredViewAsType(source, R.id.et_adv_title, "field 'et_adv_title'", EditText.class);
        target.ll_adv_product_layout = Utils.findRequiredViewAsType(source, R.id.ll_adv_product_layout, "field 'll_adv_product_layout'", LinearLayout.class);
        target.ll_adv_detail_layout = Utils.findRequiredViewAsType(source, R.id.ll_adv_detail_layout, "field 'll_adv_detail_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_goods, "field 'tv_select_goods' and method 'onClick'");
        target.tv_select_goods = Utils.castView(view, R.id.tv_select_goods, "field 'tv_select_goods'", TextView.class);
        view7f0a0399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_single_money = Utils.findRequiredViewAsType(source, R.id.et_single_money, "field 'et_single_money'", EditText.class);
        // tv_total_money, tv_day_top_money and, below, the two dig-num fields are bound as
        // EditText. The activity must declare them with an EditText-compatible type, or the cast
        // check throws at bind time.
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", EditText.class);
        target.tv_day_top_money = Utils.findRequiredViewAsType(source, R.id.tv_day_top_money, "field 'tv_day_top_money'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view7f0a039c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'onClick'");
        target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
        view7f0a033c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_user_dig_num = Utils.findRequiredViewAsType(source, R.id.tv_user_dig_num, "field 'tv_user_dig_num'", EditText.class);
        target.tv_day_user_dig_num = Utils.findRequiredViewAsType(source, R.id.tv_day_user_dig_num, "field 'tv_day_user_dig_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_range, "field 'tv_range' and method 'onClick'");
        target.tv_range = Utils.castView(view, R.id.tv_range, "field 'tv_range'", TextView.class);
        view7f0a038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onClick'");
        target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        view7f0a03ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClick'");
        target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        view7f0a0357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day_start_time, "field 'tv_day_start_time' and method 'onClick'");
        target.tv_day_start_time = Utils.castView(view, R.id.tv_day_start_time, "field 'tv_day_start_time'", TextView.class);
        view7f0a0351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day_end_time, "field 'tv_day_end_time' and method 'onClick'");
        target.tv_day_end_time = Utils.castView(view, R.id.tv_day_end_time, "field 'tv_day_end_time'", TextView.class);
        view7f0a0350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view7f0a0395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_publish, "field 'tv_save_publish' and method 'onClick'");
        target.tv_save_publish = Utils.castView(view, R.id.tv_save_publish, "field 'tv_save_publish'", TextView.class);
        view7f0a0396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_loc_radius is bound here, between the save buttons and tv_location; the lookup order
        // only affects which missing view is reported first, since each lookup throws on its own.
        target.ll_loc_radius = Utils.findRequiredViewAsType(source, R.id.ll_loc_radius, "field 'll_loc_radius'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
        target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
        view7f0a0368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_radius = Utils.findRequiredViewAsType(source, R.id.et_radius, "field 'et_radius'", EditText.class);
        target.home_recycler_view = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'home_recycler_view'", RecyclerView.class);
        target.adv_recycler_view = Utils.findRequiredViewAsType(source, R.id.adv_recycler_view, "field 'adv_recycler_view'", RecyclerView.class);
        target.adv_detail_recycler_view = Utils.findRequiredViewAsType(source, R.id.adv_detail_recycler_view, "field 'adv_detail_recycler_view'", RecyclerView.class);
        // back_layout is only clicked and never stored on the activity, so findRequiredView is
        // used without a cast and the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        view7f0a005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedEditActivity target = this.target;
        // The message is the only signal of a double unbind; callers must ensure unbind runs once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block every bound activity field is null, so activity code that runs after
        // unbind must not touch these views.
        target.title_text = null;
        target.tv_adv_type = null;
        target.et_adv_title = null;
        target.ll_adv_product_layout = null;
        target.ll_adv_detail_layout = null;
        target.tv_select_goods = null;
        target.et_single_money = null;
        target.tv_total_money = null;
        target.tv_day_top_money = null;
        target.tv_sex = null;
        target.tv_age = null;
        target.tv_user_dig_num = null;
        target.tv_day_user_dig_num = null;
        target.tv_range = null;
        target.tv_start_date = null;
        target.tv_end_date = null;
        target.tv_day_start_time = null;
        target.tv_day_end_time = null;
        target.tv_save = null;
        target.tv_save_publish = null;
        target.ll_loc_radius = null;
        target.tv_location = null;
        target.et_radius = null;
        target.home_recycler_view = null;
        target.adv_recycler_view = null;
        target.adv_detail_recycler_view = null;

        // These fields are assigned unconditionally in the constructor, so they are non-null here
        // unless construction threw part way, in which case no Unbinder would exist to call this.
        view7f0a033b.setOnClickListener(null);
        view7f0a033b = null;
        view7f0a0399.setOnClickListener(null);
        view7f0a0399 = null;
        view7f0a039c.setOnClickListener(null);
        view7f0a039c = null;
        view7f0a033c.setOnClickListener(null);
        view7f0a033c = null;
        view7f0a038b.setOnClickListener(null);
        view7f0a038b = null;
        view7f0a03ae.setOnClickListener(null);
        view7f0a03ae = null;
        view7f0a0357.setOnClickListener(null);
        view7f0a0357 = null;
        view7f0a0351.setOnClickListener(null);
        view7f0a0351 = null;
        view7f0a0350.setOnClickListener(null);
        view7f0a0350 = null;
        view7f0a0395.setOnClickListener(null);
        view7f0a0395 = null;
        view7f0a0396.setOnClickListener(null);
        view7f0a0396 = null;
        view7f0a0368.setOnClickListener(null);
        view7f0a0368 = null;
        view7f0a005d.setOnClickListener(null);
        view7f0a005d = null;
    }
}
