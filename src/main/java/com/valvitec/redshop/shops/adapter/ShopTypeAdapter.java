/*
 * Lists shop categories: each row shows a big category's name and one check box per small category
 * under it. getView reuses a recycled row's ViewHolder but rebuilds the boxes on every call from
 * the category's content. A tap writes the box's new state back to the SmallCategory and reports
 * that small category's id to the listener. The check state therefore lives in the beans, not in
 * the views, and survives scrolling.
 */
package com.valvitec.redshop.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.shops.bean.BigCategory;
import com.valvitec.redshop.shops.bean.SmallCategory;

import java.util.List;

/**
 * Shop categories: one row per big category, with a check box for each of its small categories.
 * A tap checks or unchecks the small category and reports its id.
 */
public class ShopTypeAdapter extends BaseAdapter {

    /** Told the id of each small category tapped, once per tap. */
    public interface OnTypeClickListener {
        void onTypeClick(String id);
    }

    private final Context context;
    private final List<BigCategory> categories;
    private final OnTypeClickListener listener;

    public ShopTypeAdapter(Context context, List<BigCategory> categories, OnTypeClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_type_view, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_shop_type_name);
            holder.smallLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_type_small);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BigCategory category = categories.get(position);
        holder.nameText.setText(category.getBigname());
        // A recycled row still holds the boxes of another category, so they are removed before
        // this category's are added.
        holder.smallLayout.removeAllViews();
        // A category with no content list shows only its name.
        if (category.getContent() != null) {
            for (final SmallCategory small : category.getContent()) {
                // A new box is made on each bind, so its click listener always captures this row's
                // small category and never a stale one.
                final CheckBox box = new CheckBox(context);
                box.setText(small.getSmallname());
                box.setChecked(small.isChecked());
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles itself before onClick runs, so isChecked here is
                        // already the new state; storing it on the bean keeps it when the row is
                        // rebound.
                        small.setChecked(box.isChecked());
                        if (listener != null) {
                            // The same id is reported for checking and unchecking, so a listener
                            // that needs the state must read it from the bean. A null listener
                            // only skips the report.
                            listener.onTypeClick(small.getSmallid());
                        }
                    }
                });
                holder.smallLayout.addView(box);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView nameText;
        LinearLayout smallLayout;
    }
}
