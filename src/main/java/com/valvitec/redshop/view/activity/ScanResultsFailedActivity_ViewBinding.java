/*
 * Attaches ScanResultsFailedActivity's two title views and wires clicks on back_layout and
 * rescan_tv to its onViewClicked, which tells them apart by view id. The two click views are held
 * only so unbind can detach their listeners. unbind also nulls the title fields and can run only
 * once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class ScanResultsFailedActivity_ViewBinding implements Unbinder {
  private ScanResultsFailedActivity target;

  private View view7f08003c;

  private View view7f0804d2;

  public ScanResultsFailedActivity_ViewBinding(ScanResultsFailedActivity target) {
    // Searches under the decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultsFailedActivity_ViewBinding(final ScanResultsFailedActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    // back_layout is bound only as a click target here, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view7f08003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused; the previous view is already saved in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rescan_tv, "method 'onViewClicked'");
    view7f0804d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultsFailedActivity target = this.target;
    // target acts as the bound flag, so a repeated unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleRight = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f08003c.setOnClickListener(null);
    view7f08003c = null;
    view7f0804d2.setOnClickListener(null);
    view7f0804d2 = null;
  }
}
