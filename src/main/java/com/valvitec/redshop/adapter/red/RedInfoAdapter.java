/*
 * Shows the shop's red-packet campaigns, one row per RedListBean, in the order of the list the
 * screen passes in. The adapter keeps that list by reference, so the screen changes it in place
 * and then notifies the adapter. Each bind fills four texts from the bean and sets a click
 * listener that looks up both the callback and the row's position only when the row is tapped.
 */
package com.valvitec.redshop.adapter.red;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.red.RedListBean;

import java.util.List;

/**
 * Lists the shop's red-packet campaigns: title, state, packets taken and creation time. A tap on
 * a row hands its position to the listener.
 */
public class RedInfoAdapter extends RecyclerView.Adapter<RedInfoAdapter.ViewHolder> {

    private Context context;
    private List<RedListBean> mlist;
    /**
     * Read when a row is tapped, so it may be set after rows are bound; while it is null, taps do
     * nothing.
     */
    private OnItemCallback listener;

    public RedInfoAdapter(Context context, List<RedListBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_red_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RedListBean bean = mlist.get(position);
        holder.tv_red_title.setText(bean.getAdv_title());
        holder.tv_red_status.setText(bean.getStatusStr());
        holder.tv_red_get_num.setText("已领取：" + bean.getRed_get_num());
        holder.tv_red_time.setText(bean.getCreate_time());
        // A new listener is set on every bind, replacing the one a recycled row still carried.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taken when the row is tapped rather than from position, so a row moved since
                    // it was bound reports where it is now; it can be NO_POSITION (-1) while the
                    // row is being removed.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_red_title;
        TextView tv_red_status;
        TextView tv_red_get_num;
        TextView tv_red_time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_red_title = itemView.findViewById(R.id.tv_red_title);
            tv_red_status = itemView.findViewById(R.id.tv_red_status);
            tv_red_get_num = itemView.findViewById(R.id.tv_red_get_num);
            tv_red_time = itemView.findViewById(R.id.tv_red_time);
        }
    }

    public interface OnItemCallback {
        void onClick(int position);
    }
}
