/*
 * Shows shops in a RecyclerView, one row per ShopClaimResponse.DataBean, with the shop's image,
 * name and address. The image is loaded through GlideApp, with bg_default as both the placeholder
 * and the error image. Row taps report only the adapter position to an optional OnItemCallback, so
 * the caller maps that position back to its list.
 */
package com.valvitec.redshop.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.account.ShopClaimResponse;
import com.valvitec.redshop.view.base.GlideApp;

import java.util.List;

public class ShopClaimAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShopClaimResponse.DataBean> mlist;
    private OnItemCallback listener;

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and this class has no setter, so the caller changes that same
     * list and notifies the adapter itself.
     */
    public ShopClaimAdapter(Context context, List<ShopClaimResponse.DataBean> mList) {
        this.context = context;
        mlist=mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_shop_claim,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
          final ViewHolder holder= (ViewHolder) viewHolder;
          ShopClaimResponse.DataBean bean=mlist.get(i);

        // The placeholder shows while the image loads, so a recycled row shows the default image
        // instead of the previous shop's picture.
        GlideApp.with(context).load(bean.getGate_head_portrait())
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default)
                .into(holder.iv_shop_img);
        holder.tv_shop_name.setText(bean.getShop_name());
        holder.tv_shop_addr.setText(bean.getAddress());

          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // No callback is made until setListener has supplied one.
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

    /**
     * Receives the position that was captured when the row was bound.
     */
    public interface OnItemCallback{
        void onClick(int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_img)
        ImageView iv_shop_img;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_shop_addr)
        TextView tv_shop_addr;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
