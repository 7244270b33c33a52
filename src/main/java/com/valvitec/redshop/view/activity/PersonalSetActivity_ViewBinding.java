/*
 * A ButterKnife Unbinder for the settings screen. It finds the title views and the three clickable
 * rows under a root view and stores them in the PersonalSetActivity's fields. Each of the back,
 * about and log-out rows gets a debounced click listener that forwards to the activity's
 * onViewClicked. The binding keeps those three row views in its own fields, and unbind clears the
 * activity's fields and removes the listeners. It can be called only once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class PersonalSetActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared; unbind sets it to null first.
   */
  private PersonalSetActivity target;

  /**
   * The back row, kept so that unbind can detach its listener.
   */
  private View view2131361885;

  /**
   * The about row, kept for listener removal.
   */
  private View view2131362491;

  /**
   * The log-out row, kept for listener removal.
   */
  private View view2131362492;

  public PersonalSetActivity_ViewBinding(PersonalSetActivity target) {
    // Without an explicit root, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSetActivity_ViewBinding(final PersonalSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type, so any missing row stops binding.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view2131361885 = view;
    // A repeat tap before the next main-loop pass is ignored, so the row's action starts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_about_rl, "field 'setAboutRl' and method 'onViewClicked'");
    target.setAboutRl = Utils.castView(view, R.id.set_about_rl, "field 'setAboutRl'", RelativeLayout.class);
    view2131362491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit_login_rl, "field 'setExitLoginRl' and method 'onViewClicked'");
    target.setExitLoginRl = Utils.castView(view, R.id.set_exit_login_rl, "field 'setExitLoginRl'", RelativeLayout.class);
    view2131362492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSetActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.backLayout = null;
    target.titleRight = null;
    target.setAboutRl = null;
    target.setExitLoginRl = null;

    // The listeners are removed through the stored views, because the activity's fields were
    // already set to null above.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131362491.setOnClickListener(null);
    view2131362491 = null;
    view2131362492.setOnClickListener(null);
    view2131362492 = null;
  }
}
