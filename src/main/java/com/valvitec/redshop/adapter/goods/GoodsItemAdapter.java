/*
 * Lists goods in a RecyclerView, one row per GoodsListBean.DataBean, with the product image,
 * title, group price, number sold and a status overlay. Status 1 hides the status frame, and any
 * other status shows it with a label. Each bind therefore sets both the label and the visibility
 * explicitly, so a recycled row never keeps an old overlay. Taps pass the bound position to an
 * optional OnItemCallback.
 */
package com.valvitec.redshop.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.goods.GoodsListBean;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.RoundImage.RoundedImageView;

import java.util.List;

public class GoodsItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodsListBean.DataBean> mlist;
    private OnItemCallback  listener;

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    public GoodsItemAdapter(Context context, List<GoodsListBean.DataBean> mList) {
        this.context = context;
        mlist=mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates adapter_goods_itme without attaching it, so RecyclerView handles the
        // attachment.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_goods_itme,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
           ViewHolder holder= (ViewHolder) viewHolder;

        // The default image covers both the loading state and a failed load.
        GlideApp.with(context).load(mlist.get(i).getProduct_img())
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default)
                .into(holder.iv_goods_img);
        holder.tv_goods_name.setText(mlist.get(i).getProduct_title());
        holder.tv_goods_price.setText(mlist.get(i).getGroup_price());
        // Puts the label 已售： (sold) before the sale count, so 15 shows as 已售：15.
        holder.tv_self_num.setText("已售："+mlist.get(i).getSale_num());
        // Status 1 hides the overlay. Status 2 shows 已下架 (taken off the shelf). Any other value,
        // including 0 or an unknown code, shows 未上架 (not yet on the shelf).
        if(mlist.get(i).getStatus()==1){
            holder.fl_goods_status.setVisibility(View.GONE);
        }else if(mlist.get(i).getStatus()==2){
            holder.tv_goods_status.setText("已下架");
            holder.fl_goods_status.setVisibility(View.VISIBLE);
        } else{
            holder.tv_goods_status.setText("未上架");
            holder.fl_goods_status.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set.
                if(listener!=null){
                    listener.onClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public interface OnItemCallback{
        void onClick(int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        RoundedImageView iv_goods_img;
        @BindView(R.id.tv_goods_name)
        TextView tv_goods_name;
        @BindView(R.id.tv_goods_price)
        TextView tv_goods_price;
        @BindView(R.id.tv_self_num)
        TextView tv_self_num;
        @BindView(R.id.fl_goods_status)
        FrameLayout fl_goods_status;
        @BindView(R.id.tv_goods_status)
        TextView tv_goods_status;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
}
