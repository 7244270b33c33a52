/*
 * Lists every image on external storage in a grid and returns the path the user picks. initData
 * scans MediaStore on a background thread, then sends message 1 to the handler, which builds the
 * grid adapter on the UI thread. A tap returns the path at once when no "size" extra was given.
 * Otherwise it opens ImageClippingActivity with that size and the caller's fromflag, then passes
 * its result back under request code 400.
 */
package com.valvitec.redshop.clipping.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.clipping.adapter.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhonePhotosActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;

    private List<String> imagePaths;

    private Handler handler;

    /**
     * initData sends the literal 1, which matches this code.
     */
    private final int refreshMessage = 1;

    private ImageAdapter adapter = null;

    /**
     * The "size" extra; 0 means the chosen photo is returned without clipping.
     */
    private int sizeLimit;

    public PhonePhotosActivity() {

        // The no-argument Handler binds to the looper of the thread constructing the activity, so
        // showImages, which touches views, runs on that thread.
        handler = new Handler() {
            @SuppressWarnings("incomplete-switch")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case refreshMessage:
                        showImages();
                        break;
                }
            }
        };

    }

    private void scanImages() {
        imagePaths = new ArrayList<String>();
        String[] projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,};
        // Queries all external images with no filter or sort order, returning only the id and file
        // path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return;
        } else {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Skips paths containing "system" and rows whose file no longer exists on disk.
                if (!path.contains("system") && new File(path).exists()) {
                    imagePaths.add(path);
                }
            }
        }
    }

    private void showImages() {
        // With no images, only the empty view is shown and the grid gets no adapter.
        if (imagePaths == null || imagePaths.size() == 0) {
            setEmptyViewVisibility(View.VISIBLE);
            return;
        }
        gridView.setVisibility(View.VISIBLE);
        setEmptyViewVisibility(View.GONE);
        adapter = new ImageAdapter(this, imagePaths);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_phone_photos_view, container, false);
        return contentView;
    }

    @Override
    protected void initView() {
        titleName.setText("");
        gridView = (GridView) findViewById(R.id.gv_photos);
        sizeLimit = getIntent().getIntExtra("size", 0);

    }

    @Override
    protected void initListener() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        new Thread() {
            @Override
            public void run() {
                scanImages();
                // 1 is refreshMessage, so showImages runs on the UI thread after the scan.
                handler.sendEmptyMessage(1);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when clipping is cancelled, closes this picker as well.
        if (data == null) {
            finish();
            return;
        }
        switch (requestCode) {
            case 400: {
                // With an empty path the picker stays open so another photo can be chosen.
                if (TextUtils.isEmpty(data.getStringExtra("imagepath"))) {
                    return;
                }
                setResult(RESULT_OK, data);
                finish();
            }
            break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = imagePaths.get(position);
        if (path != null) {
            // A size limit of 0 skips clipping and returns the original file path.
            if (sizeLimit == 0) {
                Intent intent = new Intent();
                intent.putExtra("imagepath", path);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(PhonePhotosActivity.this, ImageClippingActivity.class);
                intent.putExtra("imagepath", path);
                intent.putExtra("size", sizeLimit);
                // The caller's fromflag is passed through (default 1), so the frame shape follows
                // the original request.
                intent.putExtra("fromflag", getIntent().getIntExtra("fromflag", 1));
                startActivityForResult(intent, 400);
            }
        } else {
            gridView.setEnabled(true);
        }


    }

}
