/*
 * Binds the shops a red packet can be sent from to list rows, one shop per row. getView inflates a
 * row only when none is recycled and keeps its views in a ViewHolder tag. It then sets the logo,
 * name, address and old-user count from the shop at that position. It ends with the bindCheck
 * hook, which here hides the check mark and which SendRedShopCheckAdapter overrides to show one,
 * so both lists share this row layout and binding.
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
import com.valvitec.redshop.shops.bean.SendRedShopBean;

import java.util.List;

/**
 * 发红包可选商家: one shop a row, with its logo, name, address and number of old users. A tap on a
 * row opens the shop's users (the screen handles it).
 */
public class SendRedShopAdapter extends BaseAdapter {

    private final Context context;
    private final List<SendRedShopBean> shops;

    public SendRedShopAdapter(Context context, List<SendRedShopBean> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry the last shop's values, so every field below is set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_red_shop_view, parent, false);
            holder = new ViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_send_red_shop_logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_send_red_shop_name);
            holder.addrText = (TextView) convertView.findViewById(R.id.tv_send_red_shop_addr);
            holder.usersText = (TextView) convertView.findViewById(R.id.tv_send_red_shop_users);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_send_red_shop_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SendRedShopBean bean = shops.get(position);
        // The logo is loaded without the circle style that user avatars get, from the shop_iamge
        // field as the bean names it.
        ImageLoader.create(R.drawable.iv_icon_default_img).display(holder.logoView, bean.getShop_iamge());
        holder.nameText.setText(bean.getShop_name());
        holder.addrText.setText(bean.getShop_address());
        // For example, 12 old users reads 老用户12人.
        holder.usersText.setText("老用户" + bean.getShop_old_user() + "人");
        // This is called for every row, new or recycled, so an override must set the check icon's
        // whole state each time.
        bindCheck(holder.checkIcon, bean);
        return convertView;
    }

    /** This list has no check marks; the check list shows them. */
    protected void bindCheck(ImageView checkIcon, SendRedShopBean bean) {
        checkIcon.setVisibility(View.GONE);
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameText;
        TextView addrText;
        TextView usersText;
        ImageView checkIcon;
    }
}
