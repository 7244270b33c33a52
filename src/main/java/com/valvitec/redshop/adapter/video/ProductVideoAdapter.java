/*
 * Feeds a RecyclerView with video entries, each shown as a Glide-loaded cover image and a title.
 * The list is held by reference, not copied. setListDate swaps it and redraws every row, and a
 * null list shows no rows. A tap on a row passes its entry and position to the optional click
 * listener.
 */
package com.valvitec.redshop.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.VideoBean;
import com.valvitec.redshop.view.base.GlideApp;

import java.util.List;

public class ProductVideoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<VideoBean> mListDate;

    public ProductVideoAdapter(Context context, List<VideoBean> data) {
        mContext = context;
        mListDate = data;
        notifyDataSetChanged();
    }

    public List<VideoBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<VideoBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    private OnItemClickListener mListener;

    public OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_good_video_item, viewGroup, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) viewHolder;
        // getItemCount reports this list's size, so positions stay in range while the list changes
        // only through setListDate.
        final VideoBean entity = mListDate.get(position);
        // The default image shows while loading and again if loading fails. dontAnimate skips the
        // fade, so recycled rows switch images at once.
        GlideApp.with(mContext).load(entity.cover).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).dontAnimate().into(homeViewHolder.iv_image);
        homeViewHolder.tv_text.setText(entity.title);
        // A fresh listener is set on each bind, so a recycled row reports the entry and position
        // it shows now, not those from an earlier bind.
        homeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mListener != null) {
                    mListener.onItemclick(entity, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called on it.
        return mListDate != null ? mListDate.size() : 0;
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_text)
        TextView tv_text;

        public HomeViewHolder(View itemView) {
            super(itemView);
            // Fills iv_image and tv_text through the binding class, which throws if either id is
            // missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemclick(VideoBean entity, int position);
    }
}
