/*
 * Wires the three views of a goods-type row into a GoodsTypeAdapter.ViewHolder and later releases
 * them. The constructor looks each one up by id in the row's view, and unbind nulls them again.
 */
package com.valvitec.redshop.adapter.goods;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class GoodsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTypeAdapter.ViewHolder target;

  public GoodsTypeAdapter$ViewHolder_ViewBinding(GoodsTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsTypeAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_layout = null;
    target.view_left = null;
    target.tv_type_name = null;
  }
}
