/*
 * Binds advert image beans to rows that show the image from adv_url, plus replace and delete
 * buttons. A tap on either button goes to an AdvItemListener with the row's position. The adapter
 * holds the caller's list itself rather than a copy, so edits the caller makes to that list show
 * after the adapter is refreshed. getCount treats a null list as empty.
 */
package com.valvitec.redshop.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.R;
import com.valvitec.redshop.mine.protocol.GetAdvShopInfoR;

import java.util.List;

/**
 * 广告详情图片: one advert image a row, with its replace and delete buttons, which are passed on
 * to the screen with the row's position.
 */
public class AdvDetailAdapter extends BaseAdapter {

    /** Told which row's image is to be replaced or deleted. */
    public interface AdvItemListener {
        void onPickImage(int position);

        void onDeleteItem(int position);
    }

    private final Context context;
    /**
     * The caller's list; the positions handed to the listener index into it.
     */
    private final List<GetAdvShopInfoR.AdvDetailBean> advDetails;
    private final AdvItemListener listener;

    public AdvDetailAdapter(Context context, List<GetAdvShopInfoR.AdvDetailBean> advDetails, AdvItemListener listener) {
        this.context = context;
        this.advDetails = advDetails;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return advDetails == null ? 0 : advDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return advDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so every view must be rebound below,
        // not only the new ones.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adv_detail_view, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_adv_detail_img);
            holder.replaceView = (TextView) convertView.findViewById(R.id.tv_adv_detail_replace);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_adv_detail_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is requested on every bind with R.drawable.iv_big_default_img as the default
        // image, since a recycled row arrives with another advert's view.
        ImageLoader.create(R.drawable.iv_big_default_img).display(holder.imageView, advDetails.get(position).getAdv_url());
        // New listeners are set on each bind because a recycled row's old listeners would still
        // report the position it was first bound to.
        holder.replaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickImage(position);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteItem(position);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView replaceView;
        TextView deleteView;
    }
}
