/*
 * Binds sent red packets to list rows, one packet per row. getView inflates a row only when none
 * is recycled and keeps its four text views in a ViewHolder tag. It then sets the message,
 * creation time, amount and state text from the packet at that position.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.ShopSendRedBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 已发红包: one sent red packet a row, with its message, time, amount and how it stands.
 */
public class ShopSendRedAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShopSendRedBean> reds;

    public ShopSendRedAdapter(Context context, List<ShopSendRedBean> reds) {
        this.context = context;
        this.reds = reds;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return reds == null ? 0 : reds.size();
    }

    @Override
    public Object getItem(int position) {
        return reds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row still holds the last packet's texts, so all four are set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_send_red_view, parent, false);
            holder = new ViewHolder();
            holder.notesText = (TextView) convertView.findViewById(R.id.tv_send_red_notes);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_send_red_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_send_red_money);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_send_red_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopSendRedBean bean = reds.get(position);
        holder.notesText.setText(bean.getNotes());
        holder.timeText.setText(bean.getCreatetime());
        // There is no minus sign here, unlike the coupon-use rows, since this is the amount sent.
        holder.moneyText.setText("￥" + MoneyFormatter.format(bean.getRed_money()));
        // The state is shown as the bean's text gives it, with no mapping done here.
        holder.stateText.setText(bean.getText());
        return convertView;
    }

    static class ViewHolder {
        TextView notesText;
        TextView timeText;
        TextView moneyText;
        TextView stateText;
    }
}
