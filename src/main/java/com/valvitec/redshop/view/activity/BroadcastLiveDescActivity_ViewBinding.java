/*
 * Binds the title text of BroadcastLiveDescActivity and forwards clicks on the back area to its
 * onViewClicked; unbind clears both and may run only once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class BroadcastLiveDescActivity_ViewBinding implements Unbinder {
  private BroadcastLiveDescActivity target;

  private View view2131361885;

  /**
   * Searches from the window's decor view, so the content view must be set before binding.
   */
  public BroadcastLiveDescActivity_ViewBinding(BroadcastLiveDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastLiveDescActivity_ViewBinding(final BroadcastLiveDescActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastLiveDescActivity target = this.target;
    // Calling unbind again throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    view2131361885.setOnClickListener(null);
    view2131361885 = null;
  }
}
