/*
 * Wires BroadcastLiveTypeActivity's views into its fields when constructed and detaches them in
 * unbind. The constructor looks up each id under source and casts the view into the matching
 * field. It attaches a debouncing listener to back_layout and to btn_publish, and both listeners
 * forward to the same onViewClicked, which must tell them apart by the view it receives. The two
 * button views are also kept here so that unbind can remove their listeners.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

/**
 * Binds the review panels, the booking fields and the back and publish-again buttons of
 * BroadcastLiveTypeActivity; unbind clears them.
 */
public class BroadcastLiveTypeActivity_ViewBinding implements Unbinder {
  private BroadcastLiveTypeActivity target;

  private View viewBackLayout;

  private View viewBtnPublish;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this constructor runs.
   */
  public BroadcastLiveTypeActivity_ViewBinding(BroadcastLiveTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastLiveTypeActivity_ViewBinding(final BroadcastLiveTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is of another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.broadcastLiveTypeUnderReview = Utils.findRequiredViewAsType(source, R.id.broadcast_live_type_under_review, "field 'broadcastLiveTypeUnderReview'", LinearLayout.class);
    target.broadcastLiveTypeAuditSuccessful = Utils.findRequiredViewAsType(source, R.id.broadcast_live_type_audit_successful, "field 'broadcastLiveTypeAuditSuccessful'", LinearLayout.class);
    target.broadcastLiveTypeSuditFailed = Utils.findRequiredViewAsType(source, R.id.broadcast_live_type_sudit_failed, "field 'broadcastLiveTypeSuditFailed'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
    viewBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastLiveTypeActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.broadcastLiveTypeUnderReview = null;
    target.broadcastLiveTypeAuditSuccessful = null;
    target.broadcastLiveTypeSuditFailed = null;
    target.tv_time = null;
    target.tv_time_length = null;
    target.tv_number = null;
    target.tv_money = null;
    target.ll_info = null;

    // Listeners are removed as well, so the detached views no longer reach the activity through
    // the anonymous listener classes.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
  }
}
