/*
 * Wires ShopApplyActivity's layout to the activity. The constructor looks up each required view,
 * stores it in the activity's fields, and routes clicks on nine views to the activity's single
 * onClick, which tells them apart by id. Each click target is also kept in a field of this class
 * so unbind can detach its listener. unbind must run after binding and at most once.
 */
package com.valvitec.redshop.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class ShopApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how unbind detects that
   * bindings were already cleared.
   */
  private ShopApplyActivity target;

  /**
   * Each View field here keeps one click target so unbind can remove its listener. back_layout,
   * llShopCoverLayout and llShopInImg are held only here, not in the activity.
   */
  private View view7f0c00e8;

  private View view7f0c00ec;

  private View view7f0c00ef;

  private View view7f0c00f1;

  private View view7f0c00ff;

  private View view7f0c0105;

  private View view7f0c00ab;

  private View view7f0c00a7;

  private View view7f0c00a9;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopApplyActivity_ViewBinding(final ShopApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has a different type, so a layout change that drops one of these views fails at bind time
    // rather than later.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.ivShopCoverImg = Utils.findRequiredViewAsType(source, R.id.ivShopCoverImg, "field 'ivShopCoverImg'", ImageView.class);
    target.ivShopInImg = Utils.findRequiredViewAsType(source, R.id.ivShopInImg, "field 'ivShopInImg'", ImageView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    // A view that is both a field and a click target is found once and cast separately for the
    // field. The raw reference is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.et_shop_class, "field 'et_shop_class' and method 'onClick'");
    target.et_shop_class = Utils.castView(view, R.id.et_shop_class, "field 'et_shop_class'", TextView.class);
    view7f0c00ec = view;
    // The debouncing listener ignores repeat clicks until the main thread has processed the
    // previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shop_city, "field 'et_shop_city' and method 'onClick'");
    target.et_shop_city = Utils.castView(view, R.id.et_shop_city, "field 'et_shop_city'", TextView.class);
    view7f0c00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shop_latlon, "field 'et_shop_latlon' and method 'onClick'");
    target.et_shop_latlon = Utils.castView(view, R.id.et_shop_latlon, "field 'et_shop_latlon'", TextView.class);
    view7f0c00f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_shop_addr_info, et_shop_phone and et_vercode are bound as plain EditText fields with no
    // click handling.
    target.et_shop_addr_info = Utils.findRequiredViewAsType(source, R.id.et_shop_addr_info, "field 'et_shop_addr_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_open_status, "field 'et_open_status' and method 'onClick'");
    target.et_open_status = Utils.castView(view, R.id.et_open_status, "field 'et_open_status'", TextView.class);
    view7f0c0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_shop_phone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'et_shop_phone'", EditText.class);
    target.et_vercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'et_vercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view7f0c00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view7f0c00e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: no activity field is set, and the view reference lives only in this
    // class.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f0c00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopCoverLayout, "method 'onClick'");
    view7f0c00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopInImg, "method 'onClick'");
    view7f0c00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled first, so a second unbind throws instead
    // of clearing everything twice.
    ShopApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout's views.
    target.title_text = null;
    target.ivShopCoverImg = null;
    target.ivShopInImg = null;
    target.et_shop_name = null;
    target.et_shop_class = null;
    target.et_shop_city = null;
    target.et_shop_latlon = null;
    target.et_shop_addr_info = null;
    target.et_open_status = null;
    target.et_shop_phone = null;
    target.et_vercode = null;
    target.tv_get_code = null;
    target.btn_submit = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captured the activity as its target.
    view7f0c00ec.setOnClickListener(null);
    view7f0c00ec = null;
    view7f0c00ef.setOnClickListener(null);
    view7f0c00ef = null;
    view7f0c00f1.setOnClickListener(null);
    view7f0c00f1 = null;
    view7f0c0105.setOnClickListener(null);
    view7f0c0105 = null;
    view7f0c00ff.setOnClickListener(null);
    view7f0c00ff = null;
    view7f0c00e8.setOnClickListener(null);
    view7f0c00e8 = null;
    view7f0c00ab.setOnClickListener(null);
    view7f0c00ab = null;
    view7f0c00a7.setOnClickListener(null);
    view7f0c00a7 = null;
    view7f0c00a9.setOnClickListener(null);
    view7f0c00a9 = null;
  }
}
