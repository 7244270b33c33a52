/*
 * Connects the six fields of GoodsItemAdapter.ViewHolder to views found by id in a goods row: one
 * image, four text views and the status frame. The constructor assigns them in order and throws if
 * any required view is missing or has the wrong type. unbind sets the target's fields back to null
 * and drops the target so the row's views can be released. A second call throws
 * IllegalStateException.
 */
package com.valvitec.redshop.adapter.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.RoundImage.RoundedImageView;

public class GoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsItemAdapter.ViewHolder target;

  @UiThread
  public GoodsItemAdapter$ViewHolder_ViewBinding(GoodsItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", RoundedImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_self_num = Utils.findRequiredViewAsType(source, R.id.tv_self_num, "field 'tv_self_num'", TextView.class);
    target.fl_goods_status = Utils.findRequiredViewAsType(source, R.id.fl_goods_status, "field 'fl_goods_status'", FrameLayout.class);
    target.tv_goods_status = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tv_goods_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsItemAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_self_num = null;
    target.fl_goods_status = null;
    target.tv_goods_status = null;
  }
}
