/*
 * Connects an order row holder to its thirteen views. The constructor looks up each view in the
 * row by id with the expected type and stores it in the holder, and unbind clears every one of
 * those fields.
 */
package com.valvitec.redshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.RoundImage.RoundedImageView;

public class OrderCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind, so it also records whether the bindings
   * are still live.
   */
  private OrderCommodityAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is absent from the row or the view has another type.
   * The quoted field name goes into that error message.
   */
  public OrderCommodityAdapter$ViewHolder_ViewBinding(OrderCommodityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_order_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_order_userinfo, "field 'tv_order_userinfo'", TextView.class);
    target.order_no_text = Utils.findRequiredViewAsType(source, R.id.order_no_text, "field 'order_no_text'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.itemOrderCommodityTime = Utils.findRequiredViewAsType(source, R.id.item_order_commodity_time, "field 'itemOrderCommodityTime'", TextView.class);
    // The image slot must be a RoundedImageView, not a plain ImageView, to match the holder
    // field's type.
    target.itemOrderCommodityImg = Utils.findRequiredViewAsType(source, R.id.item_order_commodity_img, "field 'itemOrderCommodityImg'", RoundedImageView.class);
    target.itemOrderCommodityTitleName = Utils.findRequiredViewAsType(source, R.id.item_order_commodity_title_name, "field 'itemOrderCommodityTitleName'", TextView.class);
    target.tv_product_sku = Utils.findRequiredViewAsType(source, R.id.tv_product_sku, "field 'tv_product_sku'", TextView.class);
    target.getMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'getMoney'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.btn_deliver_end = Utils.findRequiredViewAsType(source, R.id.btn_deliver_end, "field 'btn_deliver_end'", TextView.class);
    target.iv_delivery_icon = Utils.findRequiredViewAsType(source, R.id.iv_delivery_icon, "field 'iv_delivery_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderCommodityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes any later unbind throw at the check above.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views after unbinding.
    target.tv_order_userinfo = null;
    target.order_no_text = null;
    target.orderNo = null;
    target.itemOrderCommodityTime = null;
    target.itemOrderCommodityImg = null;
    target.itemOrderCommodityTitleName = null;
    target.tv_product_sku = null;
    target.getMoney = null;
    target.orderPrice = null;
    target.orderNum = null;
    target.orderStatus = null;
    target.btn_deliver_end = null;
    target.iv_delivery_icon = null;
  }
}
