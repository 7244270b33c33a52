package com.valvitec.redshop.baseui.view.refresh;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The handler of a {@link PtrClassicFrameLayout}: {@link #onRefreshBegin} when the list is pulled
 * down, {@link #onLoadMoreBegin} when it is pushed up past its end while loading more is on.
 * Pulling down is allowed while the list is at its top.
 */
public abstract class PtrLoadMoreHandler extends PtrDefaultHandler {

    /** The next page is wanted. */
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
