/*
 * Binds grab records to rows showing the grabber's circular avatar, nickname, grab time and amount
 * in 元. The best-luck mark appears only when if_biggest is "1". The adapter only displays data: it
 * keeps the caller's list, reacts to no taps, and treats a null list as empty.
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
import com.valvitec.redshop.shops.protocol.GrabRedBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.util.List;

/**
 * 红包领取记录: who grabbed the packet, when and how much; the best luck ("1") is marked.
 */
public class GrabRedAdapter extends BaseAdapter {

    private final Context context;
    private final List<GrabRedBean> grabs;

    public GrabRedAdapter(Context context, List<GrabRedBean> grabs) {
        this.context = context;
        this.grabs = grabs;
    }

    @Override
    public int getCount() {
        return grabs == null ? 0 : grabs.size();
    }

    @Override
    public Object getItem(int position) {
        return grabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder lookups happen once per inflated row; recycled rows get the holder from their tag
        // and are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grab_red_view, parent, false);
            holder = new ViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_grab_logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_grab_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_grab_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_grab_money);
            holder.bestText = (TextView) convertView.findViewById(R.id.tv_grab_best);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GrabRedBean bean = grabs.get(position);
        // The circle style crops the avatar from user_logo, with R.drawable.iv_icon_default_img as
        // the default image.
        ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, ImageLoader.STYLE_CIRCLE).display(holder.logoView, bean.getUser_logo());
        holder.nameText.setText(bean.getNick_name());
        holder.timeText.setText(bean.getGrab_time());
        // The amount goes through MoneyFormatter and then gets 元 appended.
        holder.moneyText.setText(MoneyFormatter.format(bean.getGrab_money()) + "元");
        // Visibility is set in both cases because rows are recycled; otherwise a row that once
        // showed the mark would keep it. GONE frees the mark's space, and a null flag hides it.
        holder.bestText.setVisibility("1".equals(bean.getIf_biggest()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameText;
        TextView timeText;
        TextView moneyText;
        TextView bestText;
    }
}
