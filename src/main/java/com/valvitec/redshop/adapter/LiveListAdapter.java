/*
 * Shows message beans in a RecyclerView, one row per bean with the sender name and, when present,
 * the content. onCreateViewHolder inflates the row layout and the holder binds its two TextViews.
 * onBindViewHolder fills them from the bean at that position, and setMlist swaps the whole list
 * and redraws every row.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.LiveSendMessBean;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter {
    private Context context;
    List<LiveSendMessBean> mlist = new ArrayList<>();


    public LiveListAdapter(Context context, List<LiveSendMessBean> mlist) {
        this.context = context;
        // Replaces the initial empty list. getItemCount calls size() with no null check, so the
        // list passed here must not be null.
        this.mlist = mlist;
    }

    public List<LiveSendMessBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<LiveSendMessBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of its last row. Null or empty content hides the field.
        if (TextUtils.isEmpty(mlist.get(position).getContent())){
            holder.contextTv.setVisibility(View.GONE);
        }else {
            holder.contextTv.setVisibility(View.VISIBLE);
            holder.contextTv.setText(" : " + mlist.get(position).getContent());
        }
        holder.leftName.setText(mlist.get(position).getFromUserName());

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_name)
        TextView leftName;
        @BindView(R.id.context_tv)
        TextView contextTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
