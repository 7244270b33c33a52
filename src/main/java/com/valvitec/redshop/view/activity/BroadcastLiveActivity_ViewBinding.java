/*
 * Connects BroadcastLiveActivity's annotated fields to the views of its layout and routes clicks
 * from seven views to its onViewClicked. Construction does every lookup at once and fails if a
 * required id is missing from the layout. unbind reverses this by clearing the activity's fields
 * and detaching each listener, and it may run only once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class BroadcastLiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private BroadcastLiveActivity target;

  /**
   * Views that get a click listener are kept in these fields so that unbind can remove the
   * listeners again.
   */
  private View view2131361885;

  private View view2131361906;

  private View view2131361904;

  private View view2131361898;

  private View view2131362590;

  private View view2131361907;

  private View view2131361905;

  /**
   * Searches from the window's decor view, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public BroadcastLiveActivity_ViewBinding(BroadcastLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastLiveActivity_ViewBinding(final BroadcastLiveActivity target, View source) {
    this.target = target;

    View view;
    // The time field is both bound and clickable, so a tap on it calls onViewClicked, which opens
    // the date picker.
    view = Utils.findRequiredView(source, R.id.broadcast_live_time, "field 'broadcastLiveTime' and method 'onViewClicked'");
    target.broadcastLiveTime = Utils.castView(view, R.id.broadcast_live_time, "field 'broadcastLiveTime'", EditText.class);
    view2131361906 = view;
    // Each debounced listener passes the clicked view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_live_start, "field 'broadcastLiveStart' and method 'onViewClicked'");
    target.broadcastLiveStart = Utils.castView(view, R.id.broadcast_live_start, "field 'broadcastLiveStart'", EditText.class);
    view2131361904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The viewer, balance, cost and minimum fields are bound without click handlers.
    target.broadcastLivePerson = Utils.findRequiredViewAsType(source, R.id.broadcast_live_person, "field 'broadcastLivePerson'", EditText.class);
    target.broadcastLiveBalance = Utils.findRequiredViewAsType(source, R.id.broadcast_live_balance, "field 'broadcastLiveBalance'", EditText.class);
    target.broadcastLiveCost = Utils.findRequiredViewAsType(source, R.id.broadcast_live_cost, "field 'broadcastLiveCost'", EditText.class);
    target.broadcastLiveCostMinimum = Utils.findRequiredViewAsType(source, R.id.broadcast_live_cost_minimum, "field 'broadcastLiveCostMinimum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.broadcast_live_btn, "field 'broadcastLiveBtn' and method 'onViewClicked'");
    target.broadcastLiveBtn = Utils.castView(view, R.id.broadcast_live_btn, "field 'broadcastLiveBtn'", RelativeLayout.class);
    view2131361898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.titlebarView = Utils.findRequiredView(source, R.id.titlebar_view, "field 'titlebarView'");
    // The back, rules and two row containers have no field in the activity; only their listeners
    // are attached, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClicked'");
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_live_time_rl, "method 'onViewClicked'");
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_live_start_rl, "method 'onViewClicked'");
    view2131361905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastLiveActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.broadcastLiveTime = null;
    target.broadcastLiveStart = null;
    target.broadcastLivePerson = null;
    target.broadcastLiveBalance = null;
    target.broadcastLiveCost = null;
    target.broadcastLiveCostMinimum = null;
    target.broadcastLiveBtn = null;
    target.contentLayout = null;
    target.titlebarView = null;

    // Each clickable view is detached from its listener and then released.
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131361904.setOnClickListener(null);
    view2131361904 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
  }
}
