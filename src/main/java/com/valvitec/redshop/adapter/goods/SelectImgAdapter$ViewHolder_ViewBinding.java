/*
 * Binds the picture and the remove icon of an image-picker cell into a SelectImgAdapter.ViewHolder
 * by id, and releases both in unbind.
 */
package com.valvitec.redshop.adapter.goods;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class SelectImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImgAdapter.ViewHolder target;

  public SelectImgAdapter$ViewHolder_ViewBinding(SelectImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectImgAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_clear = null;
  }
}
