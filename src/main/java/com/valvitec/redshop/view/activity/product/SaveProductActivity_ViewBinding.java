/*
 * Wires SaveProductActivity's form into its fields at construction and takes it apart in unbind.
 * Each id is found under source, and twenty-one views land in activity fields. Twelve ids get a
 * DebouncingOnClickListener that forwards to the single onClick(View), so that method must tell
 * the sources apart by id. Seven of these clickable views are also activity fields, and five
 * (back_layout, tv_save_upload, tv_save, tv_goods_spec, iv_switch_ship_tip) are not; all twelve
 * are held here so that unbind can remove their listeners.
 */
package com.valvitec.redshop.view.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.SwitchButton;

/**
 * Binds SaveProductActivity's views, as ButterKnife's processor writes it from the activity's
 * {@code @BindView} fields and its {@code @OnClick} method: every id listed there sends its clicks
 * to onClick(View). unbind() clears the views and listeners and may run only once.
 */
public class SaveProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null here to refuse a second call.
   */
  private SaveProductActivity target;
  /**
   * Each of these twelve fields keeps one click source, so unbind can detach it even when the
   * activity holds no field for it.
   */
  private View view_et_goods_type;
  private View view_et_shop_goods_type;
  private View view_iv_video;
  private View view_iv_close_video;
  private View view_tv_off_self;
  private View view_title_right;
  private View view_title_right_left;
  private View view_back_layout;
  private View view_tv_save_upload;
  private View view_tv_save;
  private View view_tv_goods_spec;
  private View view_iv_switch_ship_tip;

  /**
   * The decor view is the search root, so this must run after setContentView, when every id below
   * exists.
   */
  public SaveProductActivity_ViewBinding(SaveProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener below captures it; the listeners call into the
   * activity until unbind removes them.
   */
  public SaveProductActivity_ViewBinding(final SaveProductActivity target, View source) {
    this.target = target;

    View view;
    // switch_ship must be a SwitchButton; findRequiredViewAsType throws IllegalStateException,
    // naming the field, if the id is absent or the class differs.
    target.switch_ship = Utils.findRequiredViewAsType(source, R.id.switch_ship, "field 'switch_ship'", SwitchButton.class);
    target.ll_bottom_add = Utils.findRequiredViewAsType(source, R.id.ll_bottom_add, "field 'll_bottom_add'", LinearLayout.class);
    target.ll_bottom_edit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'll_bottom_edit'", LinearLayout.class);
    target.ll_goods_sku_layout = Utils.findRequiredViewAsType(source, R.id.ll_goods_sku_layout, "field 'll_goods_sku_layout'", LinearLayout.class);
    target.et_goods_title = Utils.findRequiredViewAsType(source, R.id.et_goods_title, "field 'et_goods_title'", EditText.class);
    // et_goods_type is bound as a TextView, not an EditText, and also serves as a tap target that
    // calls onClick.
    view = Utils.findRequiredView(source, R.id.et_goods_type, "field 'et_goods_type' and method 'onClick'");
    target.et_goods_type = Utils.castView(view, R.id.et_goods_type, "field 'et_goods_type'", TextView.class);
    view_et_goods_type = view;
    // Debouncing drops a second tap that arrives before the main thread runs again, so one quick
    // double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_shop_goods_type works the same way as et_goods_type: it is a TextView field that also
    // sends its taps to onClick.
    view = Utils.findRequiredView(source, R.id.et_shop_goods_type, "field 'et_shop_goods_type' and method 'onClick'");
    target.et_shop_goods_type = Utils.castView(view, R.id.et_shop_goods_type, "field 'et_shop_goods_type'", TextView.class);
    view_et_shop_goods_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The inputs bound from here through et_goods_stock are EditText views with no listener in
    // this class.
    target.et_goods_apec_attr = Utils.findRequiredViewAsType(source, R.id.et_goods_apec_attr, "field 'et_goods_apec_attr'", EditText.class);
    target.et_goods_price = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'et_goods_price'", EditText.class);
    target.et_lump_price = Utils.findRequiredViewAsType(source, R.id.et_lump_price, "field 'et_lump_price'", EditText.class);
    target.et_goods_stock = Utils.findRequiredViewAsType(source, R.id.et_goods_stock, "field 'et_goods_stock'", EditText.class);
    // The four RecyclerView lists are only assigned here; no adapter or layout manager is set in
    // this class.
    target.home_img_recycler = Utils.findRequiredViewAsType(source, R.id.home_img_recycler, "field 'home_img_recycler'", RecyclerView.class);
    target.small_img_recycler = Utils.findRequiredViewAsType(source, R.id.small_img_recycler, "field 'small_img_recycler'", RecyclerView.class);
    target.banner_recycler = Utils.findRequiredViewAsType(source, R.id.banner_recycler, "field 'banner_recycler'", RecyclerView.class);
    target.goods_detail_recycler = Utils.findRequiredViewAsType(source, R.id.goods_detail_recycler, "field 'goods_detail_recycler'", RecyclerView.class);
    // iv_video and iv_close_video are both fields and click sources, so onClick receives the
    // ImageView itself as its argument.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onClick'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    view_iv_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_video, "field 'iv_close_video' and method 'onClick'");
    target.iv_close_video = Utils.castView(view, R.id.iv_close_video, "field 'iv_close_video'", ImageView.class);
    view_iv_close_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_self, "field 'tv_off_self' and method 'onClick'");
    target.tv_off_self = Utils.castView(view, R.id.tv_off_self, "field 'tv_off_self'", TextView.class);
    view_tv_off_self = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_text is for display only, while the two right-hand title entries below are clickable.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view_title_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_left, "field 'title_right_left' and method 'onClick'");
    target.title_right_left = Utils.castView(view, R.id.title_right_left, "field 'title_right_left'", TextView.class);
    view_title_right_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From back_layout on, the clickable views have no activity field: onClick sees them only
    // through its argument, and the stored view fields here are their only holders.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view_back_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_upload, "method 'onClick'");
    view_tv_save_upload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view_tv_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_spec, "method 'onClick'");
    view_tv_goods_spec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_switch_ship_tip is separate from switch_ship; only the tip image is wired to onClick, and
    // the SwitchButton gets no listener here.
    view = Utils.findRequiredView(source, R.id.iv_switch_ship_tip, "method 'onClick'");
    view_iv_switch_ship_tip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and nulled first, so the guard makes a repeated unbind throw
    // IllegalStateException.
    SaveProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one activity fields are nulled, so the activity drops its references to the bound
    // views.
    target.switch_ship = null;
    target.ll_bottom_add = null;
    target.ll_bottom_edit = null;
    target.ll_goods_sku_layout = null;
    target.et_goods_title = null;
    target.et_goods_type = null;
    target.et_shop_goods_type = null;
    target.et_goods_apec_attr = null;
    target.et_goods_price = null;
    target.et_lump_price = null;
    target.et_goods_stock = null;
    target.home_img_recycler = null;
    target.small_img_recycler = null;
    target.banner_recycler = null;
    target.goods_detail_recycler = null;
    target.iv_video = null;
    target.iv_close_video = null;
    target.tv_off_self = null;
    target.title_text = null;
    target.title_right = null;
    target.title_right_left = null;

    // Listeners are removed in the order they were set, and each stored view is then nulled, so
    // this class keeps no view either.
    view_et_goods_type.setOnClickListener(null);
    view_et_goods_type = null;
    view_et_shop_goods_type.setOnClickListener(null);
    view_et_shop_goods_type = null;
    view_iv_video.setOnClickListener(null);
    view_iv_video = null;
    view_iv_close_video.setOnClickListener(null);
    view_iv_close_video = null;
    view_tv_off_self.setOnClickListener(null);
    view_tv_off_self = null;
    view_title_right.setOnClickListener(null);
    view_title_right = null;
    view_title_right_left.setOnClickListener(null);
    view_title_right_left = null;
    view_back_layout.setOnClickListener(null);
    view_back_layout = null;
    view_tv_save_upload.setOnClickListener(null);
    view_tv_save_upload = null;
    view_tv_save.setOnClickListener(null);
    view_tv_save = null;
    view_tv_goods_spec.setOnClickListener(null);
    view_tv_goods_spec = null;
    view_iv_switch_ship_tip.setOnClickListener(null);
    view_iv_switch_ship_tip = null;
  }
}
