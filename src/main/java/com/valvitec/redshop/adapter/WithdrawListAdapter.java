/*
 * Lists withdrawal applications, one row per WithdrawListBean.WithdrawInfoBean, showing the status
 * text, the apply time and the formatted amount. Rows are inflated from adapter_balance_info_item,
 * and ButterKnife injects their views in ViewHolder. Tapping a row opens BillDetailActivity with
 * the record's apply_id as an extra, and the numeric status picks the title color. setMlist swaps
 * the backing list and redraws every row.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.WithdrawListBean;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.view.activity.BillDetailActivity;

import java.util.List;

public class WithdrawListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Package-visible backing list; it must be non-null whenever the RecyclerView asks for a count
     * or a row.
     */
    List<WithdrawListBean.WithdrawInfoBean> mlist;

    public WithdrawListAdapter(Context context, List<WithdrawListBean.WithdrawInfoBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public List<WithdrawListBean.WithdrawInfoBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<WithdrawListBean.WithdrawInfoBean> mlist) {
        this.mlist = mlist;
        // Refreshes all rows because no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_balance_info_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mholder = (ViewHolder) viewHolder;
        final WithdrawListBean.WithdrawInfoBean bean = mlist.get(i);
        mholder.tv_info_title.setText(bean.getStatus_cn());
        mholder.tv_time.setText(bean.getApply_time());
        mholder.tv_money.setText(FormatUtils.format(bean.getApply_money()));
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the detail screen from the adapter's context and passes the record's
                // apply_id under the key apply_id.
                Intent intent=new Intent(context, BillDetailActivity.class);
                intent.putExtra("apply_id",bean.getApply_id());
                context.startActivity(intent);
            }
        });
        // Status 3 colors the title with R.color._333333, and every other status uses
        // R.color._ff5151.
        mholder.tv_info_title.setTextColor(ContextCompat.getColor(context,bean.getStatus()==3?R.color._333333:R.color._ff5151));
    }
    @Override
    public int getItemCount() {
        return mlist.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_info_title)
        TextView tv_info_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
