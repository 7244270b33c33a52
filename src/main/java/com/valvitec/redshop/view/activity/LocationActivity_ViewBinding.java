/*
 * Connects LocationActivity's fields to its layout views. The constructor looks up each view by id
 * under the given root and assigns it to the matching activity field. Four of the views also get a
 * debounced click listener that forwards to onViewClicked. unbind reverses all of this: it clears
 * the activity fields, removes the four click listeners and drops its own references, and it can
 * run only once.
 */
package com.valvitec.redshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valvitec.redshop.R;
import com.valvitec.redshop.widget.ClearEditText;

/**
 * Holds the activity and the clickable views so that unbind can undo exactly what the constructor
 * set up.
 */
public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * These four views are kept only so that their click listeners can be removed in unbind.
   */
  private View backClickView;
  private View titleRightClickView;
  private View handLocationClickView;
  private View layoutClickView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent; castView does the
    // same if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backClickView = view;
    // Debounced listener: clicks that arrive in quick succession on any debounced view do not all
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_mapview, "field 'mMapView'", TextureMapView.class);
    target.mIvCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'mIvCenterIcon'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_poi_list, "field 'mListView'", ListView.class);
    target.mRlMapLayout = Utils.findRequiredViewAsType(source, R.id.maplayout, "field 'mRlMapLayout'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hand_location, "field 'handLocation' and method 'onViewClicked'");
    target.handLocation = Utils.castView(view, R.id.hand_location, "field 'handLocation'", ImageView.class);
    handLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a call that fails partway still counts as
    // already unbound.
    this.target = null;

    target.backLayout = null;
    target.titleRight = null;
    target.mMapView = null;
    target.mIvCenterIcon = null;
    target.mListView = null;
    target.mRlMapLayout = null;
    target.mTvAddress = null;
    target.addressLayout = null;
    target.handLocation = null;
    target.mEtSearch = null;
    target.layout = null;

    // Removes the listeners so the views no longer reference the activity through onViewClicked.
    backClickView.setOnClickListener(null);
    backClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    handLocationClickView.setOnClickListener(null);
    handLocationClickView = null;
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
  }
}
