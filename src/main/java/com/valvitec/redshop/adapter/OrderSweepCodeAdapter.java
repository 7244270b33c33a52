/*
 * Shows order records in a RecyclerView, one row per OrderCommodityDateBean.DataBean, with the
 * user's mobile number, the creation time and the real income prefixed with a plus sign. The list
 * is held by reference and can be replaced through setListDate, which redraws every row, while
 * getItemCount treats a null list as empty. Row taps go to an optional
 * OnOrderSweepCodeClickListener set with setListener, which receives the bound entity and its
 * position.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.OrderCommodityDateBean;
import com.valvitec.redshop.listener.OnOrderSweepCodeClickListener;

import java.util.List;

public class OrderSweepCodeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<OrderCommodityDateBean.DataBean> mListDate;
    private OnOrderSweepCodeClickListener mListener;

    public OrderSweepCodeAdapter(Context context, List<OrderCommodityDateBean.DataBean> mListDate) {
        mContext = context;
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

    public void setListener(OnOrderSweepCodeClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching so RecyclerView adds the row itself; the layout must contain
        // the three ids that HomeViewHolder looks up.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_sweep_code, viewGroup, false);
        return new OrderSweepCodeAdapter.HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The entity and position are captured when the row is bound, so a later tap reports the
        // values from that bind.
        final OrderCommodityDateBean.DataBean entity = mListDate.get(i);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener is called, or after it is given null, are ignored.
                if (mListener != null) {
                    mListener.onItemClick(entity,i);
                }
            }
        });

        // The cast holds because onCreateViewHolder only ever creates HomeViewHolder instances.
        OrderSweepCodeAdapter.HomeViewHolder holder = (OrderSweepCodeAdapter.HomeViewHolder) viewHolder;
        holder.itemTitleNameTV.setText(entity.getUser_mobile());
        holder.itemDateTV.setText(entity.getCreate_time());
        // The income is concatenated as it comes, with no formatting: a value of 12.5 shows as
        // +12.5.
        holder.itemMoneyTV.setText("+"+entity.getReal_income());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before any data arrives.
        if (mListDate != null){
            return mListDate.size();
        }else {
            return 0;
        }
    }

    /**
     * Looks up the three text views once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleNameTV;
        TextView itemDateTV;
        TextView itemMoneyTV;
        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTitleNameTV = itemView.findViewById(R.id.item_order_sweep_code_title_name);
            itemDateTV = itemView.findViewById(R.id.item_order_sweep_code_title_date);
            itemMoneyTV = itemView.findViewById(R.id.item_order_sweep_code_title_money);

        }
    }
}
