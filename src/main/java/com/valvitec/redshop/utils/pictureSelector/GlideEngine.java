/*
 * Gives PictureSelector loaders backed by Glide: createGlideEngine hands out one shared instance,
 * and each load method starts a Glide request bound to the given context, so the request follows
 * that context's lifecycle. Grid cells and folder covers are decoded at a small fixed size with a
 * placeholder, while previews load at full size, one of them reporting the start and end of
 * loading to the picker's callback.
 */
package com.valvitec.redshop.utils.pictureSelector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.valvitec.redshop.R;

/**
 * PictureSelector's image engine on Glide: draws the picker's grid, folder covers and previews.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on the first createGlideEngine call and returned on every later one.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /** A preview image. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A preview image with the loading indicator of the preview page. The picture is shown in
     * the plain image view; the long-image view stays hidden.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The callback may be null, so every use of it is checked.
        if (callback != null) {
            callback.onShowLoading();
        }
        // The picture always goes into imageView, so the long-image view is hidden in case it was
        // left visible.
        longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false hands control back to Glide, which still applies its own failure
                // handling to imageView; the listener only hides the indicator.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false lets Glide set the loaded drawable on imageView itself, after
                // the indicator is hidden.
                return false;
            }
        }).into(imageView);
    }

    /** A folder's cover in the album list. */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decodes at 180 by 180 pixels and crops to fill, so a large photo costs little memory in
        // the album list; the placeholder shows until the image loads.
        Glide.with(context).load(url)
                .override(180, 180)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /** A cell of the picture grid. */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
