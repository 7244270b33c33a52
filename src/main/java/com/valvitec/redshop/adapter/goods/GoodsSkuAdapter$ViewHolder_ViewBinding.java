/*
 * Ties the six fields of GoodsSkuAdapter.ViewHolder, a rounded image and five text views, to views
 * in a SKU row looked up by id. Each required lookup throws if the id is missing or the view has
 * another type, so a layout mismatch fails when the holder is created, not when a row is bound.
 * unbind nulls every field and forgets the target, so it must be called only once.
 */
package com.valvitec.redshop.adapter.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.RoundImage.RoundedImageView;

public class GoodsSkuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsSkuAdapter.ViewHolder target;

  @UiThread
  public GoodsSkuAdapter$ViewHolder_ViewBinding(GoodsSkuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_sku_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_sku_img'", RoundedImageView.class);
    target.tv_sku_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
    target.tv_sku_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tv_sku_price'", TextView.class);
    target.tv_sku_stock = Utils.findRequiredViewAsType(source, R.id.tv_sku_stock, "field 'tv_sku_stock'", TextView.class);
    target.tv_sku_group_price = Utils.findRequiredViewAsType(source, R.id.tv_sku_group_price, "field 'tv_sku_group_price'", TextView.class);
    target.tv_sku_sort = Utils.findRequiredViewAsType(source, R.id.tv_sku_sort, "field 'tv_sku_sort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSkuAdapter.ViewHolder target = this.target;
    // A repeated unbind stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sku_img = null;
    target.tv_sku_name = null;
    target.tv_sku_price = null;
    target.tv_sku_stock = null;
    target.tv_sku_group_price = null;
    target.tv_sku_sort = null;
  }
}
