/*
 * Feeds a list of CityNameModel rows to a ListView, showing each city name and reusing recycled
 * row views through a holder kept in the view tag.
 */
package com.peltaren.teacher.activity.location.alreadyopencity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.location.CityNameModel;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, so the activity's cities list and this adapter share one list.
     */
    private List<CityNameModel> cities;

    public CityAdapter(Context context, List<CityNameModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; rows have no separate key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder cityViewHolder = null;
        // Inflation and view lookups happen only for new rows; recycled rows carry their holder in
        // the tag set here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_already_open_city, null);
            cityViewHolder = createViewHolder(convertView);
            convertView.setTag(cityViewHolder);
        } else {
            cityViewHolder = (CityViewHolder) convertView.getTag();
        }
        // Text is set on every call, including recycled rows, so a reused view never keeps the
        // previous city name.
        cityViewHolder.nameView.setText(cities.get(position).getName());
        return convertView;
    }

    private CityViewHolder createViewHolder(View convertView) {
        CityViewHolder cityViewHolder;
        cityViewHolder = new CityViewHolder();
        cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.city);
        cityViewHolder.splitLine = convertView.findViewById(R.id.split_line);
        return cityViewHolder;
    }

    private class CityViewHolder {
        TextView nameView;
        View splitLine;
    }
}
