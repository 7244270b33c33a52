/*
 * Binds front-number options to rows showing 前N人 and a check mark. There is no click handling
 * here: the bean's checked flag is only read, so whoever changes it must refresh the adapter for
 * the icon to follow. An option whose is_select is not "1" is only tinted grey here, not disabled.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.FrontNumBean;

import java.util.List;

/**
 * 发送人数选项: one option a row, with its check mark; an option that may not be chosen
 * (is_select not "1") is shown in grey.
 */
public class FrontNumAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list; a null one is reported as empty by getCount.
     */
    private final List<FrontNumBean> frontNums;

    public FrontNumAdapter(Context context, List<FrontNumBean> frontNums) {
        this.context = context;
        this.frontNums = frontNums;
    }

    @Override
    public int getCount() {
        return frontNums == null ? 0 : frontNums.size();
    }

    @Override
    public Object getItem(int position) {
        return frontNums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in the tag; the text, colour and icon are all set again
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_front_num_view, parent, false);
            holder = new ViewHolder();
            holder.numText = (TextView) convertView.findViewById(R.id.tv_front_num);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_front_num_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FrontNumBean bean = frontNums.get(position);
        // For example, a number of 20 shows 前20人.
        holder.numText.setText("前" + bean.getNumber() + "人");
        // Both colour branches are set on every bind, so a recycled grey row turns black again
        // when needed. A null is_select counts as not selectable.
        holder.numText.setTextColor(ContextCompat.getColor(context,
                "1".equals(bean.getIs_select()) ? R.color.black_font_normal : R.color.gray_font_normal));
        // The icon follows isChecked on every bind, so a recycled row never keeps another option's
        // mark.
        holder.checkIcon.setImageResource(bean.isChecked() ? R.drawable.iv_red_check_press : R.drawable.iv_red_check_normal);
        return convertView;
    }

    static class ViewHolder {
        TextView numText;
        ImageView checkIcon;
    }
}
