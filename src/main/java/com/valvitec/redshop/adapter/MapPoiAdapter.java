/*
 * Fills a ListView with locations, each row showing the address and its distance from a reference
 * point held in the adapter. getView reuses a row through the holder stored in its tag. The
 * distance comes from DistanceUtils, given the reference LatLng and the location's own
 * coordinates.
 */
package com.valvitec.redshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.MyLoc;
import com.valvitec.redshop.utils.DistanceUtils;

import java.util.List;

public class MapPoiAdapter extends BaseAdapter {
    private Context context;
    private List<MyLoc> datas;

    public MapPoiAdapter(Context context, List<MyLoc> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Both start at 0, so until the setters run, distances are measured from latitude 0, longitude
     * 0.
     */
    private double latitude = 0;
    private double longitude = 0;

    public double getLatitude() {
        return latitude;
    }

    /**
     * Does not notify the list; rows show the new distance only when getView runs for them again.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder saved as the tag only when no recycled view is
        // offered. Otherwise the holder is read back from the tag, which skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_map_poi_list_item,
                    null);
            holder.mTvName = (TextView) convertView
                    .findViewById(R.id.tv_map_poi_name);
            holder.mTvAddress = (TextView) convertView
                    .findViewById(R.id.tv_map_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyLoc loc = datas.get(position);
        holder.mTvName.setText(loc.getAddr());
        holder.mTvAddress.setText(DistanceUtils.getDistance_km(new LatLng(latitude, longitude), new LatLng(loc.getLat1(), loc.getLon1())));
        return convertView;
    }


    private class ViewHolder {
        TextView mTvName;
        TextView mTvAddress;
    }
}
