/*
 * Binds a shop's users to list rows, one user per row, each with an avatar, a nickname and a check
 * image. getView inflates a row only when none is recycled and keeps its three views in a
 * ViewHolder tag. It then redraws them from the user at that position.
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
import com.valvitec.redshop.shops.bean.SendRedUserBean;

import java.util.List;

/**
 * 发红包选择用户: one user of a shop a row, with its avatar, nickname and check mark.
 */
public class SendRedUserAdapter extends BaseAdapter {

    private final Context context;
    private final List<SendRedUserBean> users;

    public SendRedUserAdapter(Context context, List<SendRedUserBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps the last user's avatar, name and check image, so all three are set
        // again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_red_user_view, parent, false);
            holder = new ViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_send_red_user_logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_send_red_user_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_send_red_user_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SendRedUserBean bean = users.get(position);
        // The avatar uses the circle style, with the default image passed to the loader.
        ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, ImageLoader.STYLE_CIRCLE).display(holder.logoView, bean.getUser_logo());
        holder.nameText.setText(bean.getNick_name());
        // Nothing here changes isChecked; the image only mirrors it, so after the flag changes the
        // list must be redrawn to show the new mark.
        holder.checkIcon.setImageResource(bean.isChecked() ? R.drawable.iv_red_check_press : R.drawable.iv_red_check_normal);
        return convertView;
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameText;
        ImageView checkIcon;
    }
}
