package com.valvitec.wzshopframe.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.valvitec.wzshopframe.device.DeviceUtil;

/**
 * Picture preparation.
 */
public class ImageUtil {

    /**
     * Fits a picture for editing on screen: one wider than the screen is scaled down to the screen
     * width, keeping its proportions (the original is recycled); a smaller one is returned as it is.
     */
    public static Bitmap processBitmap(Context context, Bitmap bitmap) {
        int screenWidth = DeviceUtil.getScreenWidth(context);
        if (bitmap.getWidth() <= screenWidth) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) screenWidth / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
