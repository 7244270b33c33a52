package com.valvitec.wzshopframe.bitmap;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap files.
 */
public class BitmapUtil {

    /**
     * Writes bitmap to path as a JPEG of the given quality (0-100), creating the folders on the way
     * and replacing an existing file.
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write " + path);
            }
            out.flush();
        }
    }
}
