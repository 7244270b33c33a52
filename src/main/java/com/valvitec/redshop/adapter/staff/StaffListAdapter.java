/*
 * Lists a shop's staff, one row per StaffBean, from the list the screen passes in and keeps by
 * reference. Each bind loads the head image with GlideApp, using a gender-based default while it
 * loads and when it fails. It then fills the four texts and sets a listener that reports the bound
 * position. Selection and navigation are left to the screen through OnItemCallback.
 */
package com.valvitec.redshop.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.staff.StaffListResponse;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.CircleImageView;

import java.util.List;

/**
 * Staff rows: head image, name, position, mobile and account status. A tap reports only the
 * position through OnItemCallback.
 */
public class StaffListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Must not be null, since getItemCount reads its size without a check.
     */
    private List<StaffListResponse.StaffBean> mlist;
    private OnItemCallback listener;

    public StaffListAdapter(Context context, List<StaffListResponse.StaffBean> mList) {
        this.context = context;
        this.mlist = mList;
    }

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_staff_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever makes this ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        StaffListResponse.StaffBean bean = mlist.get(i);
        // Without a head image the default of the staff member's gender shows (1 male, else female).
        int defHead = bean.getGender() == 1 ? R.mipmap.ic_male_head : R.mipmap.ic_female_head;
        // Loading into the same ImageView cancels the load a recycled row had started, so an
        // earlier staff member's picture does not land in this row.
        GlideApp.with(context).load(bean.getHeader_img())
                .error(defHead)
                .placeholder(defHead)
                .into(holder.iv_staff_head);
        holder.tv_staff_name.setText(bean.getNick_name());
        holder.tv_staff_position.setText(bean.getPosition());
        holder.tv_staff_phone.setText(bean.getMobile());
        holder.tv_staff_status.setText(bean.getStatus_cn());
        // A new listener on each bind replaces the recycled row's one; the listener field is read
        // when the row is tapped, so setListener may come after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position the row was bound at; the screen uses it to look up the
                    // staff member in its own list.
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
        CircleImageView iv_staff_head;
        TextView tv_staff_name;
        TextView tv_staff_position;
        TextView tv_staff_phone;
        TextView tv_staff_status;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_staff_head = itemView.findViewById(R.id.iv_staff_head);
            tv_staff_name = itemView.findViewById(R.id.tv_staff_name);
            tv_staff_position = itemView.findViewById(R.id.tv_staff_position);
            tv_staff_phone = itemView.findViewById(R.id.tv_staff_phone);
            tv_staff_status = itemView.findViewById(R.id.tv_staff_status);
        }
    }
}
