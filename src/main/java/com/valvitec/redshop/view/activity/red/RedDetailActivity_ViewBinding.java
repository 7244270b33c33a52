/*
 * Connects RedDetailActivity's annotated fields to views found under a given root view and routes
 * clicks on four views to its single onClick method. The constructor looks up each required view
 * by id, assigns it to the matching activity field, and keeps the clickable views so their
 * listeners can be removed later. unbind nulls every field and listener, and it may be called only
 * once per instance. All click listeners are debouncing, so rapid repeat taps do not reach
 * onClick.
 */
package com.valvitec.redshop.view.activity.red;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class RedDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a null value marks the bindings as
   * already cleared.
   */
  private RedDetailActivity target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View titleRightBound;
  private View recoveryBound;
  private View previewBound;
  private View backLayoutBound;

  public RedDetailActivity_ViewBinding(RedDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, which is
    // why onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RedDetailActivity_ViewBinding(final RedDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The description string names the field in that error.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // A view that is both a field and a click source is looked up once, then cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightBound = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come too soon after a previous
    // one. This keeps a quick double tap from, for example, sending setRedStatus twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which switches on the view id to pick the
        // action.
        target.onClick(p0);
      }
    });
    target.tv_totoal_money = Utils.findRequiredViewAsType(source, R.id.tv_totoal_money, "field 'tv_totoal_money'", TextView.class);
    target.tv_today_num = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tv_today_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.tv_stauts = Utils.findRequiredViewAsType(source, R.id.tv_stauts, "field 'tv_stauts'", TextView.class);
    target.tv_launch_money = Utils.findRequiredViewAsType(source, R.id.tv_launch_money, "field 'tv_launch_money'", TextView.class);
    target.tv_signgle_money = Utils.findRequiredViewAsType(source, R.id.tv_signgle_money, "field 'tv_signgle_money'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_day_date = Utils.findRequiredViewAsType(source, R.id.tv_day_date, "field 'tv_day_date'", TextView.class);
    target.tv_day_top_money = Utils.findRequiredViewAsType(source, R.id.tv_day_top_money, "field 'tv_day_top_money'", TextView.class);
    target.tv_today_get_money = Utils.findRequiredViewAsType(source, R.id.tv_today_get_money, "field 'tv_today_get_money'", TextView.class);
    target.tv_user_dig_num = Utils.findRequiredViewAsType(source, R.id.tv_user_dig_num, "field 'tv_user_dig_num'", TextView.class);
    target.tv_day_user_dig_num = Utils.findRequiredViewAsType(source, R.id.tv_day_user_dig_num, "field 'tv_day_user_dig_num'", TextView.class);
    target.tv_adv_title = Utils.findRequiredViewAsType(source, R.id.tv_adv_title, "field 'tv_adv_title'", TextView.class);
    target.iv_home_img = Utils.findRequiredViewAsType(source, R.id.iv_home_img, "field 'iv_home_img'", ImageView.class);
    target.tv_adb_type = Utils.findRequiredViewAsType(source, R.id.tv_adb_type, "field 'tv_adb_type'", TextView.class);
    target.iv_adv_img = Utils.findRequiredViewAsType(source, R.id.iv_adv_img, "field 'iv_adv_img'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tv_recovery is bound the same way as title_right: one lookup, a cast for the field, and a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_recovery, "field 'tv_recovery' and method 'onClick'");
    target.tv_recovery = Utils.castView(view, R.id.tv_recovery, "field 'tv_recovery'", TextView.class);
    recoveryBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_preview also gets a listener, even though onClick has no action for its id.
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'onClick'");
    target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    previewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The product card views are bound but only filled by initResponse when the advertising type
    // is 1.
    target.cl_product_layout = Utils.findRequiredViewAsType(source, R.id.cl_product_layout, "field 'cl_product_layout'", ConstraintLayout.class);
    target.iv_product_img = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'iv_product_img'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_group_price = Utils.findRequiredViewAsType(source, R.id.tv_product_group_price, "field 'tv_product_group_price'", TextView.class);
    target.tv_product_sale = Utils.findRequiredViewAsType(source, R.id.tv_product_sale, "field 'tv_product_sale'", TextView.class);
    // back_layout has no field in the activity, so only its click listener is bound, and unbind
    // clears only that listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the instance reference be cleared first while the activity's fields are
    // still reachable.
    RedDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy. Any code that
    // touches these fields after unbind will see null.
    target.title_text = null;
    target.title_right = null;
    target.tv_totoal_money = null;
    target.tv_today_num = null;
    target.tv_total_num = null;
    target.tv_range = null;
    target.tv_stauts = null;
    target.tv_launch_money = null;
    target.tv_signgle_money = null;
    target.tv_date = null;
    target.tv_day_date = null;
    target.tv_day_top_money = null;
    target.tv_today_get_money = null;
    target.tv_user_dig_num = null;
    target.tv_day_user_dig_num = null;
    target.tv_adv_title = null;
    target.iv_home_img = null;
    target.tv_adb_type = null;
    target.iv_adv_img = null;
    target.recyclerview = null;
    target.tv_recovery = null;
    target.tv_preview = null;
    target.cl_product_layout = null;
    target.iv_product_img = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_product_group_price = null;
    target.tv_product_sale = null;

    // Detaching the listeners stops these views from calling back into the activity once the
    // bindings are cleared.
    titleRightBound.setOnClickListener(null);
    titleRightBound = null;
    recoveryBound.setOnClickListener(null);
    recoveryBound = null;
    previewBound.setOnClickListener(null);
    previewBound = null;
    backLayoutBound.setOnClickListener(null);
    backLayoutBound = null;
  }
}
