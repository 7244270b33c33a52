package com.valvitec.wzshopframe.net.upload;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A {@link MultipartUploader} for pictures: the files go with an image content type taken from
 * their extension (JPEG unless the name ends in .png, .gif or .webp), and one picture can be sent
 * on its own.
 */
public class ImageUploader extends MultipartUploader {

    public ImageUploader(Context context, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(context, listener, errorListener);
    }

    /** Sends one picture under the form field fieldName, with params as text fields. */
    public void upload(File file, String fieldName, String url, Map<String, String> params) {
        Map<String, String> files = new HashMap<>();
        files.put(fieldName, file.getPath());
        upload(files, url, params);
    }

    @Override
    protected String getContentType(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
