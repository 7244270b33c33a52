/*
 * Connects SaveBankCardActivity to its layout. The constructor finds each required view by id
 * inside a source view and stores it in the activity's fields. It routes clicks on the title-right
 * text and the back layout to the activity's onClick. unbind undoes all of this and can run only
 * once per binding.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class SaveBankCardActivity_ViewBinding implements Unbinder {
  private SaveBankCardActivity target;

  /**
   * Kept only so unbind can detach the click listener from the title_right view.
   */
  private View view7f080160;

  private View view7f08003c;

  public SaveBankCardActivity_ViewBinding(SaveBankCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SaveBankCardActivity_ViewBinding(final SaveBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView throws when the id is absent, so every id bound here must exist in the
    // layout under source.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view7f080160 = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bankcard = Utils.findRequiredViewAsType(source, R.id.et_bankcard, "field 'et_bankcard'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_open_bank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'et_open_bank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view7f08003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveBankCardActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind fail here rather
    // than touch already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.title_right = null;
    target.et_bankcard = null;
    target.et_name = null;
    target.et_open_bank = null;

    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f08003c.setOnClickListener(null);
    view7f08003c = null;
  }
}
