/*
 * Binds the views of SaveSKUActivity's layout onto the activity's fields and sends clicks on four
 * of them (the SKU image, the delete text, the back layout and the save text) to its single
 * onClick method. The constructor looks up each view by id under a root view, casts it to the
 * field's type and attaches a debouncing click listener. Each clicked view is also kept in a
 * private field so that unbind can detach its listener later. unbind works once: it clears the
 * activity's fields, removes all four listeners and drops its own references, and a second call
 * throws IllegalStateException.
 */
package com.valvitec.redshop.view.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class SaveSKUActivity_ViewBinding implements Unbinder {
  private SaveSKUActivity target;

  /**
   * These four fields hold the views that received click listeners, so unbind can reach them after
   * the activity's own fields are cleared.
   */
  private View view2131361885;

  private View view2131362015;

  private View view2131362500;

  private View view2131364482;

  public SaveSKUActivity_ViewBinding(SaveSKUActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SaveSKUActivity_ViewBinding(final SaveSKUActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The image is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_sku_img, "field 'iv_sku_img' and method 'onClick'");
    target.iv_sku_img = Utils.castView(view, R.id.iv_sku_img, "field 'iv_sku_img'", ImageView.class);
    view2131362015 = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_sku_attr = Utils.findRequiredViewAsType(source, R.id.et_sku_attr, "field 'et_sku_attr'", EditText.class);
    target.et_sku_price = Utils.findRequiredViewAsType(source, R.id.et_sku_price, "field 'et_sku_price'", EditText.class);
    target.et_sku_group_price = Utils.findRequiredViewAsType(source, R.id.et_sku_group_price, "field 'et_sku_group_price'", EditText.class);
    target.et_sku_stock = Utils.findRequiredViewAsType(source, R.id.et_sku_stock, "field 'et_sku_stock'", EditText.class);
    target.et_sku_sort = Utils.findRequiredViewAsType(source, R.id.et_sku_sort, "field 'et_sku_sort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    view2131364482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_layout and tv_save have no field on the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131362500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveSKUActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.iv_sku_img = null;
    target.et_sku_attr = null;
    target.et_sku_price = null;
    target.et_sku_group_price = null;
    target.et_sku_stock = null;
    target.et_sku_sort = null;
    target.tv_del = null;

    // Clearing each listener stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
    view2131364482.setOnClickListener(null);
    view2131364482 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131362500.setOnClickListener(null);
    view2131362500 = null;
  }
}
