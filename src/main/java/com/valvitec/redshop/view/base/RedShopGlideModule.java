package com.valvitec.redshop.view.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp (and GlideRequests,
 * GlideRequest, GlideOptions) in this package from it.
 */
@GlideModule
public final class RedShopGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
