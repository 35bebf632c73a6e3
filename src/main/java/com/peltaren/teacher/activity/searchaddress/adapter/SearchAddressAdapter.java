/*
 * Backs a list view of Baidu map search results, showing each PoiInfo's name as a title with its
 * address beneath. The list given to the constructor is kept by reference, so count and rows
 * follow whatever that list holds when the view next redraws. Rows are recycled, with their two
 * text views kept in a ViewHolder stored as the row's tag.
 */
package com.peltaren.teacher.activity.searchaddress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltaren.teacher.R;

import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<PoiInfo> poiList;

    public SearchAddressAdapter(Context context, List<PoiInfo> poiInfoList) {
        inflater = LayoutInflater.from(context);
        poiList = poiInfoList;
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its text views looked up once; a recycled row gets them back
        // from its tag instead of searching the layout again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_address, null, true);
            holder.titleView = (TextView) convertView.findViewById(R.id.address_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.address_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(poiList.get(position).name);
        holder.infoView.setText(poiList.get(position).address);
        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        TextView infoView;
    }
}
