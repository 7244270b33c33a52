package com.valvitec.redshop.clipping.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.valvitec.redshop.clipping.ui.ImageClippingActivity;
import com.valvitec.redshop.clipping.ui.PhonePhotosActivity;
import com.valvitec.wzshopframe.time.TimeUtil;

import java.io.File;

/**
 * Picks a picture for the calling screen: a dialog offers the camera or the gallery, and the
 * picture is then clipped. The calling screen's onActivityResult receives:
 * <ul>
 * <li>110: the camera has saved its photo at {@link #photoPath}; the screen calls
 * {@link #startClip} with it</li>
 * <li>300: a picture chosen in the gallery (its content Uri in the data); the screen resolves its
 * file and calls {@link #startClip}</li>
 * <li>200: the clipped picture, its file in the extra "imagepath"</li>
 * </ul>
 * Without a gallery app the app's own photo list (PhonePhotosActivity) is used, which clips the
 * chosen picture itself, in the frame's shape the picker was made with, and answers 200.
 */
public class AvatarPicker {

    public static final int REQUEST_CAMERA = 110;
    public static final int REQUEST_CLIP = 200;
    public static final int REQUEST_GALLERY = 300;

    /** Size in pixels of a square clip made from the app's own photo list. */
    private static final int CLIP_SIZE = 640;

    private final Activity activity;
    /** The shape of the clipping frame, as {@link #startClip} takes it. */
    private final int fromFlag;
    private String title = "设置图片";

    /** Where the camera's last photo is saved. */
    public String photoPath;

    /** A picker for a square frame. */
    public AvatarPicker(Activity activity) {
        this(activity, 1);
    }

    /** A picker for a frame of the shape fromFlag, as {@link #startClip} takes it. */
    public AvatarPicker(Activity activity, int fromFlag) {
        this.activity = activity;
        this.fromFlag = fromFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Shows the dialog: take a photo, or choose one from the gallery. */
    public void showPickDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickFromGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Same as {@link #showPickDialog()}. */
    public void show() {
        showPickDialog();
    }

    /** Same as {@link #showPickDialog()}. */
    public void showPicker() {
        showPickDialog();
    }

    /** Opens the camera, which saves its photo at a new {@link #photoPath}. */
    public void takePhoto() {
        File folder = new File(activity.getCacheDir(), "temppic");
        folder.mkdirs();
        photoPath = folder.getAbsolutePath() + "/photo" + TimeUtil.getTime() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera app writes through the app's file provider (AndroidManifest, cache-path)
        Uri output = FileProvider.getUriForFile(activity, "com.valvitec.redshop.fileProvider", new File(photoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the gallery, or the app's own photo list when there is no gallery. */
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            Intent photos = new Intent(activity, PhonePhotosActivity.class);
            photos.putExtra("size", CLIP_SIZE);
            photos.putExtra("fromflag", fromFlag);
            activity.startActivityForResult(photos, REQUEST_CLIP);
        }
    }

    /**
     * Clips the picture at imagePath; fromFlag is the frame's shape (1 square, 2 wide 1.77:1,
     * 3 tall 1:1.25, other 2:1).
     */
    public void startClip(String imagePath, int fromFlag) {
        Intent intent = new Intent(activity, ImageClippingActivity.class);
        intent.putExtra("imagepath", imagePath);
        intent.putExtra("fromflag", fromFlag);
        activity.startActivityForResult(intent, REQUEST_CLIP);
    }

    /** Same as {@link #startClip}. */
    public void cropImage(String imagePath, int fromFlag) {
        startClip(imagePath, fromFlag);
    }
}
