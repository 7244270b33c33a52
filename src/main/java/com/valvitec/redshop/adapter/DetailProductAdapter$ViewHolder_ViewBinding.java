/*
 * Connects a DetailProductAdapter.ViewHolder to the image and four text views of one order product
 * row by looking each one up by id, and later clears those references. All lookups happen in the
 * constructor. After unbind the holder's view fields are null and this binding no longer refers to
 * it.
 */
package com.valvitec.redshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class DetailProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailProductAdapter.ViewHolder target;

  public DetailProductAdapter$ViewHolder_ViewBinding(DetailProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another class makes
    // the constructor throw, naming the quoted field.
    target.itemOrderCommodityImg = Utils.findRequiredViewAsType(source, R.id.item_order_commodity_img, "field 'itemOrderCommodityImg'", ImageView.class);
    target.itemOrderCommodityTitleName = Utils.findRequiredViewAsType(source, R.id.item_order_commodity_title_name, "field 'itemOrderCommodityTitleName'", TextView.class);
    target.tv_product_sku = Utils.findRequiredViewAsType(source, R.id.tv_product_sku, "field 'tv_product_sku'", TextView.class);
    target.getMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'getMoney'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailProductAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's hold on the row's views.
    target.itemOrderCommodityImg = null;
    target.itemOrderCommodityTitleName = null;
    target.tv_product_sku = null;
    target.getMoney = null;
    target.orderNum = null;
  }
}
