/*
 * Shows image paths loaded with Glide, optionally followed by one add-image cell. getItemCount
 * decides whether that cell exists and records the answer in isHaveAdd. onBindViewHolder and the
 * click handlers then read that flag to tell the add cell from image cells. Tapping the add cell
 * calls onAddImage, and tapping a remove icon calls delImg with the position; the caller changes
 * the list and refreshes.
 */
package com.valvitec.redshop.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.view.base.GlideApp;

import java.util.List;

public class SelectImgAdapter extends RecyclerView.Adapter {

    private OnItemCallback listener;

    public void setListener(OnItemCallback listener) {

        this.listener = listener;
    }

    /**
     * Set only inside getItemCount, so it reflects the list size at the last count, and binding
     * relies on a count having been taken first.
     */
    private boolean isHaveAdd;
    private boolean isSupportAdd = true ;
    private Context context;
    private List<String> mlist ;
    private int maxNum;

    /**
     * Display-only mode: no add cell and no remove icons, because isSupportAdd is turned off and
     * maxNum stays 0.
     */
    public SelectImgAdapter( Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
        this.isSupportAdd = false ;
    }

    public SelectImgAdapter(Context context,List<String> mlist, int maxNum) {
        this.context = context;
        this.mlist = mlist;
        this.maxNum = maxNum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_img_adapter, parent, false);//解析布局

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The add cell sits at index mlist.size(), one past the last image. With maxNum 9 and 3
        // images the count is 4, and position 3 gets the add icon. Glide is cleared first so that
        // a pending load for a recycled holder cannot overwrite the icon.
        if (isHaveAdd && (position == mlist.size() )){
            GlideApp.with(context).clear(viewHolder.image);
            viewHolder.image.setImageResource(R.mipmap.ic_select_img);
            viewHolder.iv_clear.setVisibility(View.GONE);
        } else{
            GlideApp.with(context)
                    .load(mlist.get(position))
                    .error(R.mipmap.bg_default)
                    .placeholder(R.mipmap.bg_default)
                    .into(viewHolder.image);
            viewHolder.iv_clear.setVisibility(isSupportAdd ? View.VISIBLE : View.GONE);
        }

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHaveAdd && (position == mlist.size() )){
                    listener.onAddImage();
                }
            }
        });

        viewHolder.iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delImg(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (isSupportAdd){
            // At or over maxNum no add cell is offered, so 9 images with maxNum 9 give a count of
            // exactly 9.
            if (mlist.size()>=maxNum){
                isHaveAdd = false;
                return mlist.size() ;
            }else {
                // one extra slot at the end for the add-image button
                isHaveAdd = true;
                return mlist.size() +1 ;
            }
        }else {
            return mlist.size();
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.iv_clear)
        ImageView iv_clear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemCallback{
        void onAddImage();
        void delImg(int position);
    }

}
