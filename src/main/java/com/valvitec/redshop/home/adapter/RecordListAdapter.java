package com.valvitec.redshop.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.image.ImageLoader;
import com.valvitec.redshop.R;

import java.util.List;

/**
 * The rows of the home and wallet record lists (R.layout.item_home_record_view): an icon, a name,
 * a note and a time on the left, the amount on the right. Each list fills them from its own bean.
 */
abstract class RecordListAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final List<T> records;

    RecordListAdapter(Context context, List<T> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public T getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_record_view, parent, false);
            holder = new ViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_record_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_record_name);
            holder.notesView = (TextView) convertView.findViewById(R.id.tv_record_notes);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_record_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_record_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder, getItem(position));
        return convertView;
    }

    /** Fills one row from its record. */
    protected abstract void bind(ViewHolder holder, T record);

    /** Shows the text, or hides the view when there is none. */
    protected static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Shows the icon at url (the default icon while it loads or when there is none). */
    protected static void showLogo(ImageView view, String url) {
        ImageLoader.createWithStyle(R.drawable.iv_icon_default_img, ImageLoader.STYLE_CIRCLE).display(view, url);
    }

    static class ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView notesView;
        TextView timeView;
        TextView moneyView;
    }
}
