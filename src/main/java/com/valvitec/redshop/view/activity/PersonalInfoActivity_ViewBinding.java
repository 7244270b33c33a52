/*
 * A ButterKnife Unbinder that wires the personal info screen's views into a PersonalInfoActivity
 * and later clears them. The constructor looks up each required view under a root view, stores it
 * in the activity's field, and gives the back row and the avatar row a debounced click listener
 * that forwards to onViewClicked. Those two clickable views are also kept in the binding's own
 * fields so that unbind can detach their listeners. unbind may run only once: it clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private PersonalInfoActivity target;

  /**
   * Holds the back_layout view only so that unbind can remove its click listener.
   */
  private View view2131361885;

  /**
   * Holds the personal_img_rl view for the same reason: unbind uses it to remove the listener.
   */
  private View view2131362391;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // When no root is given, the window's decor view is used, so every id is searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted text names the
    // field and method in that error; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view2131361885 = view;
    // The debounced listener ignores a repeat click that arrives before the main loop has run
    // again, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.personalImg = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'personalImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_img_rl, "field 'personalImgRl' and method 'onViewClicked'");
    target.personalImgRl = Utils.castView(view, R.id.personal_img_rl, "field 'personalImgRl'", RelativeLayout.class);
    view2131362391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalCity = Utils.findRequiredViewAsType(source, R.id.personal_city, "field 'personalCity'", TextView.class);
    target.personalKind = Utils.findRequiredViewAsType(source, R.id.personal_kind, "field 'personalKind'", TextView.class);
    target.personalStoreName = Utils.findRequiredViewAsType(source, R.id.personal_store_name, "field 'personalStoreName'", TextView.class);
    target.personAddressTv = Utils.findRequiredViewAsType(source, R.id.person_address_tv, "field 'personAddressTv'", TextView.class);
    target.personAddress = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'personAddress'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call fails here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.personalImg = null;
    target.personalImgRl = null;
    target.personalCity = null;
    target.personalKind = null;
    target.personalStoreName = null;
    target.personAddressTv = null;
    target.personAddress = null;
    target.personPhone = null;

    // Only these two views had listeners, so only they are detached here before their references
    // are dropped.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131362391.setOnClickListener(null);
    view2131362391 = null;
  }
}
