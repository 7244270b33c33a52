/*
 * Adapts a list of LocationData to rows of adapter_poi_list_item. A row is inflated only when no
 * recycled view is offered, and its two text views are cached in a ViewHolder kept as the view's
 * tag.
 */
package com.valvitec.redshop.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.wzshopframe.model.LocationData;

import java.util.List;

/**
 * The places the map search suggests (店铺定位), one row each with its name and address.
 */
public class PoiAdapter extends BaseAdapter {

    private final Context context;
    private final List<LocationData> places;

    public PoiAdapter(Context context, List<LocationData> places) {
        this.context = context;
        this.places = places;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown and getItem and getView, which index
        // the list directly, are not asked for any position.
        return places == null ? 0 : places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, which saves the inflation and the
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_poi_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_poi_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call because a recycled row still shows the previous place's
        // name and address.
        LocationData place = places.get(position);
        holder.nameView.setText(place.getName());
        holder.addressView.setText(place.getAddress());
        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        TextView addressView;
    }
}
