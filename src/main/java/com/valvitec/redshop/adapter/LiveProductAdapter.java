/*
 * Lists product beans as ranked, selectable rows in a RecyclerView and reports row taps to one
 * optional listener. onCreateViewHolder inflates the row layout, and the holder looks up its six
 * views once. onBindViewHolder fills the title, formatted price, rank, a rounded image loaded with
 * Glide and a check icon from the bean's isChecked flag. setListDate swaps the list and redraws
 * all rows, and nothing in the adapter changes isChecked itself.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.goods.GoodsListBean;
import com.valvitec.redshop.utils.BigDecimalUtils;
import com.valvitec.redshop.view.base.GlideApp;

import java.util.List;

public class LiveProductAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows, so no bind is attempted.
     */
    private List<GoodsListBean.DataBean> mListDate;

    public LiveProductAdapter(Context mContext, List<GoodsListBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
    }

    public List<GoodsListBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<GoodsListBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Used only for row taps; with none set, taps do nothing.
     */
    private LiveProductAdapter.OnItemClickListener onItemClickListener;

    public LiveProductAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(LiveProductAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsListBean.DataBean entity, int positon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_product_view, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GoodsListBean.DataBean entity = mListDate.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.tvProductName.setText(entity.getProduct_title());

        // The group price must be a string that Double.parseDouble accepts, or binding throws
        // (NumberFormatException for bad text, NullPointerException for null).
        holder.tvPrice.setText(BigDecimalUtils.format(Double.parseDouble(entity.getGroup_price()), BigDecimalUtils.MONEY_POINT));
        // The rank is one-based: position 0 shows "1" and position 4 shows "5".
        holder.tv_rank.setText((position + 1) + "");



        // Corners are rounded with an 8-pixel radius. The same default image shows while loading
        // and on failure, and dontAnimate turns off the transition.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
        GlideApp.with(mContext)
                .load(entity.getSmall_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .apply(requestOptions)
                .into(holder.ivProductImg);

        // The icon is set in both states on every bind, so a recycled row never keeps the previous
        // row's selection.
        holder.iv_check.setImageResource(entity.isChecked ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        // The listener field is read at tap time, so a listener set after binding still gets taps.
        // The bean and position passed are the ones captured at bind time.
        holder.cl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Finds each view once per holder, so rebinding a recycled row does not search the layout
     * again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_item_layout;
        ImageView ivProductImg,iv_check;
        TextView tvProductName;
        TextView tvPrice;
        TextView tv_rank;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            cl_item_layout = itemView.findViewById(R.id.cl_item_layout);
            ivProductImg = itemView.findViewById(R.id.iv_product_img);
            tvProductName = itemView.findViewById(R.id.tv_product_txt);
            tvPrice = itemView.findViewById(R.id.tv_pay_money);
            tv_rank = itemView.findViewById(R.id.tv_rank);
        }
    }
}
