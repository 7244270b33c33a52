/*
 * Grid adapter in which a cell is inflated only when the grid has none to reuse. Each bind points
 * the cell's ImageView at the path for its position and leaves loading and caching to ImageLoader.
 */
package com.valvitec.redshop.clipping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.R;

import java.util.List;

/**
 * The phone's pictures in PhonePhotosActivity's grid, one thumbnail a cell, loaded from their
 * file paths.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> imagePaths;

    public ImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of a crash. The grid only asks for positions
        // below this count, so getItem and getView index the list only when it is non-null.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new cell is inflated; a recycled one is rebound below with the path for the new
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone_photo_view, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_phone_photo);
        // The loader is created with iv_big_default_img as its default picture.
        ImageLoader.create(R.drawable.iv_big_default_img).display(imageView, imagePaths.get(position));
        return convertView;
    }
}
