/*
 * Lists payment entries from order beans in a RecyclerView, showing the user's mobile, the
 * creation time and the real income with a leading plus sign. onCreateViewHolder inflates the row,
 * and the holder finds its three TextViews once. onBindViewHolder fills them and routes a tap on
 * the row to the optional listener. setListDate replaces the list and redraws all rows.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.listener.OnOrderPaymentClickListener;

import java.util.List;

public class OrderPaymentAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Read when a row is tapped, not when it is bound, so it can be set or replaced at any time.
     */
    private OnOrderPaymentClickListener mListener;
    private List<OrderCommodityDateBean.DataBean> mListDate;

    public OrderPaymentAdapter(Context mContext, List<OrderCommodityDateBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public List<OrderCommodityDateBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<OrderCommodityDateBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListener(OnOrderPaymentClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View homeItemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_payment, viewGroup, false);
        HomeViewHolder homeViewHolder = new HomeViewHolder(homeItemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final OrderCommodityDateBean.DataBean entity = mListDate.get(position);
        // Set on every bind so the listener gets this row's bean and position. With no listener
        // set, taps are ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(entity, position);
                }
            }
        });
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        holder.itemTitleNameTV.setText(entity.getUser_mobile());
        holder.itemDateTV.setText(entity.getCreate_time());
        // The income is appended unformatted after the plus sign, unlike the order list, which
        // passes it through FormatUtils.
        holder.itemMoneyTV.setText("+"+entity.getReal_income());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Looks up its three views by id once per holder, so rebinding a recycled row skips the
     * search.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV;
        TextView itemDateTV;
        TextView itemMoneyTV;

        public HomeViewHolder(View itemView) {
            super(itemView);
            itemTitleNameTV = itemView.findViewById(R.id.item_order_payment_title_name);
            itemDateTV = itemView.findViewById(R.id.item_order_payment_title_date);
            itemMoneyTV = itemView.findViewById(R.id.item_order_payment_title_money);
        }
    }
}
