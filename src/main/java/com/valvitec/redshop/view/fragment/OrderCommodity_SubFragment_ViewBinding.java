/*
 * Connects the three view fields of OrderCommodity_SubFragment to views in an inflated layout and
 * clears them again. The constructor looks each view up by id and casts it, failing if one is
 * missing or of another type; unbind sets the fields to null and may run only once.
 */
package com.valvitec.redshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.LoadingLayout;

public class OrderCommodity_SubFragment_ViewBinding implements Unbinder {
  private OrderCommodity_SubFragment target;

  public OrderCommodity_SubFragment_ViewBinding(OrderCommodity_SubFragment target, View source) {
    this.target = target;

    target.orderCommodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_commodity_recycler_view, "field 'orderCommodityRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'",  LoadingLayout.class );
  }

  @Override
  public void unbind() {
    OrderCommodity_SubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating silently.
    this.target = null;

    target.orderCommodityRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

  }
}
