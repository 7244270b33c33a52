/*
 * Lists the powers a staff member can hold; each row shows a name and a CheckBox that mirrors the
 * bean's select flag. The adapter never changes that flag itself. The screen toggles it for the
 * reported position and notifies the adapter, and the next bind redraws the check mark.
 */
package com.valvitec.redshop.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.staff.StaffActionResponse;

import java.util.List;

/**
 * Power rows: the power's name and a check mark for the selected ones. A tap reports only the
 * position through OnItemCallback; the screen toggles the row.
 */
public class StaffActionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Must not be null, since getItemCount reads its size without a check.
     */
    private List<StaffActionResponse.DataBean> mlist;
    private OnItemCallback listener;

    public StaffActionAdapter(Context context, List<StaffActionResponse.DataBean> mList) {
        this.context = context;
        this.mlist = mList;
    }

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_staff_action, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever makes this ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        StaffActionResponse.DataBean bean = mlist.get(i);
        holder.tv_action_name.setText(bean.getName());
        // Set on every bind, so a recycled row does not keep the check state of the row it showed
        // before.
        holder.cb_action.setChecked(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // i is the position at bind time, kept by this listener; it matches the list
                    // as long as rows are rebound after each change to the list.
                    listener.onClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public interface OnItemCallback {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_action_name;
        CheckBox cb_action;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_action_name = itemView.findViewById(R.id.tv_action_name);
            cb_action = itemView.findViewById(R.id.cb_action);
        }
    }
}
