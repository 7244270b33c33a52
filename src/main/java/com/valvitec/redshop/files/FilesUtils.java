package com.valvitec.redshop.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The app's own folders and the local copies of images kept in them.
 */
public class FilesUtils {

    private static final String IMAGE_DIR = "images";

    /**
     * The image folder, under the app's external files folder (its internal one when there is no
     * external storage).
     */
    private static File imageDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, IMAGE_DIR);
    }

    /**
     * Creates the app's folders when they are missing.
     */
    public static void mkdirs(Context context) {
        File dir = imageDir(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Where the local copy of the image at url is kept: the image folder plus the URL's last path
     * segment. The file may not exist.
     */
    public static String getImagePath(String url, Context context) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = String.valueOf(String.valueOf(url).hashCode());
        }
        return new File(imageDir(context), name).getAbsolutePath();
    }
}
