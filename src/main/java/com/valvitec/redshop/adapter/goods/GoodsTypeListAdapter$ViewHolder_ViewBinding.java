/*
 * Connects the six views of a goods-type management row to a GoodsTypeListAdapter.ViewHolder and
 * later lets them go. The constructor finds each view by id in the inflated row, and the field
 * name in the message is reported if a view is missing or has the wrong type. unbind hands the
 * holder back by nulling every field.
 */
package com.valvitec.redshop.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class GoodsTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTypeListAdapter.ViewHolder target;

  public GoodsTypeListAdapter$ViewHolder_ViewBinding(GoodsTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.tv_type_num = Utils.findRequiredViewAsType(source, R.id.tv_type_num, "field 'tv_type_num'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsTypeListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call hits this check and throws
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_layout = null;
    target.tv_type_name = null;
    target.tv_type_num = null;
    target.tv_sort = null;
    target.iv_edit = null;
    target.iv_del = null;
  }
}
