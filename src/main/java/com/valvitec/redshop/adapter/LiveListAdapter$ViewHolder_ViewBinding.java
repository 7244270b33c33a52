/*
 * Connects a live-list row holder to its views. The constructor looks up the name and content
 * TextViews in the row by id and assigns them to the holder, and unbind later clears both fields.
 */
package com.valvitec.redshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.redshop.R;

public class LiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.ViewHolder target;

  public LiveListAdapter$ViewHolder_ViewBinding(LiveListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.leftName = Utils.findRequiredViewAsType(source, R.id.left_name, "field 'leftName'", TextView.class);
    target.contextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'contextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftName = null;
    target.contextTv = null;
  }
}
