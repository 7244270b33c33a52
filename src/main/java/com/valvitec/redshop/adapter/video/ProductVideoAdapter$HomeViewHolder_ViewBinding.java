/*
 * Attaches the image and text views of one video row to its holder's fields, and detaches them
 * later. The constructor finds each view by id under the row's view and throws if one is missing
 * or has another type.
 */
package com.valvitec.redshop.adapter.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class ProductVideoAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private ProductVideoAdapter.HomeViewHolder target;

  public ProductVideoAdapter$HomeViewHolder_ViewBinding(ProductVideoAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductVideoAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails the check above and throws.
    this.target = null;

    target.iv_image = null;
    target.tv_text = null;
  }
}
