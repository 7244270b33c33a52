/*
 * Binds coupon-use records to list rows, one record per row. getView inflates a row only when no
 * recycled row is passed in, and caches the row's five views in a ViewHolder stored as the view's
 * tag. It then fills every view from the record at that position. The adapter reads the list it
 * was given on each call, so changes to that list show once the list view is told its data
 * changed.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.QuanUseBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 代金券使用记录: who used a coupon, when, its rule and the amount taken off.
 */
public class QuanAdapter extends BaseAdapter {

    private final Context context;
    private final List<QuanUseBean> uses;

    public QuanAdapter(Context context, List<QuanUseBean> uses) {
        this.context = context;
        this.uses = uses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return uses == null ? 0 : uses.size();
    }

    @Override
    public Object getItem(int position) {
        return uses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only match records while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row still shows the previous record's texts and avatar, which is why every
        // view below is set again on each call and not only when the row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quan_use_view, parent, false);
            holder = new ViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_quan_user_logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_quan_user_name);
            holder.notesText = (TextView) convertView.findViewById(R.id.tv_quan_use_notes);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_quan_use_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_quan_use_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuanUseBean bean = uses.get(position);
        // Loads the avatar with the circle style, giving the loader the default image as well.
        ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, ImageLoader.STYLE_CIRCLE).display(holder.logoView, bean.getHeadsulpture());
        holder.nameText.setText(bean.getUsername());
        holder.notesText.setText(bean.getCash_coupon_notes());
        holder.timeText.setText(bean.getLast_used_time());
        // The -￥ prefix marks the amount as taken off; the number itself is whatever
        // MoneyFormatter makes of used_fee.
        holder.moneyText.setText("-￥" + MoneyFormatter.format(bean.getUsed_fee()));
        return convertView;
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameText;
        TextView notesText;
        TextView timeText;
        TextView moneyText;
    }
}
