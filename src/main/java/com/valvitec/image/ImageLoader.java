package com.valvitec.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from the network into ImageViews with Glide. A loader is made for one
 * placeholder (shown while loading and when the address is empty or fails) and one style:
 * <pre>
 *   ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, ImageLoader.STYLE_CIRCLE)
 *           .display(iconView, url);
 * </pre>
 */
public class ImageLoader {

    /** The picture as it is. */
    public static final int STYLE_NONE = 0;
    /** Cropped to a circle (user and shop icons). */
    public static final int STYLE_CIRCLE = 1;
    /** Centre-cropped with rounded corners. */
    public static final int STYLE_ROUNDED = 2;

    private static final int CORNER_RADIUS_DP = 8;

    private static final ImageLoader INSTANCE = new ImageLoader(0, STYLE_NONE);

    private static RequestOptions baseOptions = new RequestOptions();

    private final int placeholder;
    private final int style;

    private ImageLoader(int placeholder, int style) {
        this.placeholder = placeholder;
        this.style = style;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Sets the options every load starts from: pictures are kept in the disk cache. */
    public void init() {
        baseOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static ImageLoader create(int placeholder) {
        return new ImageLoader(placeholder, STYLE_NONE);
    }

    /** Same as {@link #create(int)}. */
    public static ImageLoader withPlaceholder(int placeholder) {
        return create(placeholder);
    }

    public static ImageLoader createWithStyle(int placeholder, int style) {
        return new ImageLoader(placeholder, style);
    }

    /** Same as {@link #createWithStyle}. */
    public static ImageLoader withPlaceholderAndStyle(int placeholder, int style) {
        return createWithStyle(placeholder, style);
    }

    /** Same as {@link #createWithStyle}. */
    public static ImageLoader defaultImage(int placeholder, int style) {
        return createWithStyle(placeholder, style);
    }

    /** Loads url into view. */
    public void display(ImageView view, String url) {
        RequestOptions options = baseOptions.clone();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        if (style == STYLE_CIRCLE) {
            options = options.circleCrop();
        } else if (style == STYLE_ROUNDED) {
            int radius = Math.round(CORNER_RADIUS_DP * view.getResources().getDisplayMetrics().density);
            options = options.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        Glide.with(view).load(url).apply(options).into(view);
    }
}
