/*
 * Shows balance records in a RecyclerView, one row per record with title, time and signed amount.
 * Rows are inflated in onCreateViewHolder, their views are bound by the ViewHolder, and they are
 * filled from the shared list in onBindViewHolder. Replacing the list through setMlist redraws
 * every row. Row taps are passed by position to an optional callback set with setListener.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BalanceListBean;
import com.valvitec.redshop.utils.FormatUtils;

import java.util.List;

public class BalanceInfoAdapter extends RecyclerView.Adapter {
    private List<BalanceListBean.BalanceInfoBean> mlist;
    private Context mContext;

    public BalanceInfoAdapter(Context mContext, List<BalanceListBean.BalanceInfoBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    public List<BalanceListBean.BalanceInfoBean> getMlist() {
        return mlist;
    }

    /**
     * Swaps in the new list by reference and refreshes all rows. A null list would make
     * getItemCount throw.
     */
    public void setMlist(List<BalanceListBean.BalanceInfoBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_balance_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        mViewHolder.tv_info_title.setText(mlist.get(position).getProduct_name());
        mViewHolder.tv_time.setText(mlist.get(position).getOpr_time());
        // Amounts that already start with a minus keep it, and all others get a plus. For example,
        // "-5.00" goes to FormatUtils unchanged, while "5.00" is shown as "+" followed by the
        // FormatUtils result.
        if (mlist.get(position).getOpr_money().startsWith("-")) {
            mViewHolder.tv_money.setText(FormatUtils.format(mlist.get(position).getOpr_money()));
        } else {
            mViewHolder.tv_money.setText("+" + FormatUtils.format(mlist.get(position).getOpr_money()));
        }
        // The listener is read when the tap happens, so a callback set after binding still gets
        // clicks. The position passed is the one captured when the row was bound.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the adapter must be given a non-null list.
        return mlist.size();
    }

    public interface OnItemCallback {

        void onClick(int position);


    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemCallback listener;

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_info_title)
        TextView tv_info_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView, so each id must exist in the row
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
