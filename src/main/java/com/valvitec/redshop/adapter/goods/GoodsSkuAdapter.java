/*
 * Lists the SKUs of a product in a RecyclerView, one row per GoodsSkuResponse.DataBean, showing
 * the image, attribute text, original and current prices, stock and sort order. Each price is
 * built from a label, the R.string.doller resource and the raw value, while stock and sort get
 * labels of their own. Taps send the bound position to an OnItemCallback whose single method is
 * onItemClick, unlike the onClick callback of the goods list adapter.
 */
package com.valvitec.redshop.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.goods.GoodsSkuResponse;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.RoundImage.RoundedImageView;

import java.util.List;

public class GoodsSkuAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodsSkuResponse.DataBean> mlist;
    private OnItemCallback  listener;

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    public GoodsSkuAdapter(Context context, List<GoodsSkuResponse.DataBean> mList) {
        this.context = context;
        mlist=mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_goods_sku_item_view,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder= (ViewHolder) viewHolder;
        GoodsSkuResponse.DataBean bean=mlist.get(i);
        // ic_def_spec_img shows while the SKU image loads and replaces it if the load fails.
        GlideApp.with(context).load(bean.getImage())
                .error(R.mipmap.ic_def_spec_img)
                .placeholder(R.mipmap.ic_def_spec_img)
                .into(holder.iv_sku_img);
        holder.tv_sku_name.setText(bean.getAttr());
        // 原价 labels the original price and 现价 the current one, and the value is not formatted: a
        // product_price of 99 renders as 原价: followed by the doller string and 99.
        holder.tv_sku_price.setText("原价:"+this.context.getResources().getString(R.string.doller)+bean.getProduct_price());
        holder.tv_sku_group_price.setText("现价:"+this.context.getResources().getString(R.string.doller)+bean.getGroup_price());
        // 库存 labels the stock count and 排序 the sort value, and each value is concatenated as it
        // comes.
        holder.tv_sku_stock.setText("库存:"+bean.getTotal_num());
        holder.tv_sku_sort.setText("排序:"+bean.getSort());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on a tap until setListener supplies a callback.
                if(listener!=null){
                    listener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_sku_img)
        RoundedImageView iv_sku_img;
        @BindView(R.id.tv_sku_name)
        TextView tv_sku_name;
        @BindView(R.id.tv_sku_price)
        TextView tv_sku_price;
        @BindView(R.id.tv_sku_stock)
        TextView tv_sku_stock;
        @BindView(R.id.tv_sku_group_price)
        TextView tv_sku_group_price;
        @BindView(R.id.tv_sku_sort)
        TextView tv_sku_sort;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
   /**
    * The callback receives only the adapter position captured when the row was bound.
    */
   public interface OnItemCallback{
        void onItemClick(int position);
    }
}
