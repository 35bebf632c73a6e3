/*
 * Backs the city-picker list, where row 0 is one location row and every later row is a city under
 * an alphabetical header. getView takes the row kind from getItemViewType, inflates the matching
 * layout, builds a holder and binds it. A city row shows its header letter only when it is the
 * first row with that letter, found by pairing getSectionForPosition with getPositionForSection.
 * The location row's look follows the model's getLocationFail state.
 */
package com.peltaren.teacher.activity.location.allcity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.location.CityNameModel;

import java.util.List;

/**
 * 自定义索引部分
 */
public class CityAdapter extends BaseAdapter {
    /**
     * The caller's list object itself is kept, so the owner can change it and call
     * notifyDataSetChanged; getCount calls size() on it.
     */
    private List<CityNameModel> cities = null;
    private Context context;
    /**
     * Overwritten on each getView call, so it only holds the type of the row bound last.
     */
    private int viewType;

    public CityAdapter(Context context, List<CityNameModel> data) {
        this.context = context;
        this.cities = data;
    }

    public int getCount() {
        return this.cities.size();
    }

    public Object getItem(int position) {
        return cities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ItemViewHolder holder1 = null;
        LocationViewHolder holder2 = null;
        CityNameModel model = cities.get(position);

        // Position 0 gives type 1 (location layout) and any other position gives type 0 (city
        // layout); the passed-in contentView is replaced in both branches.
        viewType = getItemViewType(position);
        if (viewType == 0) {
            // 每次都重新创建条目视图
            contentView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            holder1 = createItemHolder(contentView);
            contentView.setTag(holder1);
            bindItem(position, model, holder1);
        } else if (viewType == 1) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_city_location, null);
            holder2 = createLocationHolder(contentView);
            contentView.setTag(holder2);
            bindLocationItem(model, holder2);
        }
        return contentView;
    }

    @NonNull
    private ItemViewHolder createItemHolder(View contentView) {
        ItemViewHolder holder;
        holder = new ItemViewHolder();
        holder.title = (TextView) contentView.findViewById(R.id.title);
        holder.catalog = (TextView) contentView.findViewById(R.id.catalog);
        return holder;
    }

    private void bindItem(int position, CityNameModel model, ItemViewHolder holder1) {
        // Example: sort letters at rows 1 to 3 are A, A, B. Row 2 has section 'A' and the first A
        // row is 1, so its header is hidden; row 3 has section 'B' and the first B row is 3, so
        // header B is shown.
        int section = getSectionForPosition(position);  //得到首字母
        int nextSecPosition = getPositionForSection(section);  //得到ListView中首字母出现的位置

        if (position == nextSecPosition) {
            holder1.catalog.setVisibility(View.VISIBLE);
            holder1.catalog.setText(model.getSortLetters());
        } else {
            holder1.catalog.setVisibility(View.GONE);
        }
        holder1.title.setText(cities.get(position).getName());
    }

    @NonNull
    private LocationViewHolder createLocationHolder(View contentView) {
        LocationViewHolder holder2;
        holder2 = new LocationViewHolder();
        holder2.icon = (ImageView) contentView.findViewById(R.id.iv_location_type);
        holder2.progress = (ImageView) contentView.findViewById(R.id.pb_location_type);
        holder2.text = (TextView) contentView.findViewById(R.id.tv_location_type);
        return holder2;
    }

    /**
     * State 1 shows the located city name, 2 shows the retry text with the icon, and 3 shows the
     * spinning progress image; any other value leaves the views as inflated.
     */
    private void bindLocationItem(CityNameModel model, LocationViewHolder holder2) {
        switch (model.getLocationFail()) {
            case 1:
                stopRotation(holder2.progress);
                holder2.icon.setVisibility(View.GONE);
                holder2.progress.setVisibility(View.GONE);
                holder2.text.setText(model.getName());
                holder2.text.setTextColor(0xFF336598);
                break;
            case 2:
                stopRotation(holder2.progress);
                holder2.icon.setVisibility(View.VISIBLE);
                holder2.progress.setVisibility(View.GONE);
                holder2.text.setText("定位失败,请点击重试");
                holder2.text.setTextColor(0xFF333333);
                break;
            case 3:
                startRotation(holder2.progress);
                holder2.icon.setVisibility(View.GONE);
                holder2.progress.setVisibility(View.VISIBLE);
                holder2.text.setText("正在定位中...");
                holder2.text.setTextColor(0xFF29C3F6);
                break;
            default:
                break;
        }
    }

    /**
     * The linear interpolator makes the spin run at constant speed.
     */
    public void startRotation(ImageView view) {
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.progress_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (rotateAnimation != null) {
            view.startAnimation(rotateAnimation);
        }
    }

    public void stopRotation(ImageView view) {
        view.clearAnimation();
    }

    public int getItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }

    public int getViewTypeCount() {
        return 2;
    }

    private class LocationViewHolder {
        ImageView progress;
        ImageView icon;
        TextView text;
    }

    static final class ItemViewHolder {
        TextView title;
        TextView catalog;
    }
    
    /**
     * Returns the char code of the first sort letter as an int, with its case unchanged.
     */
    public int getSectionForPosition(int position) {
        return cities.get(position).getSortLetters().charAt(0);
    }

    /**
     * The scan starts at index 1, so the location row at 0 is never matched, and each letter is
     * upper-cased before comparing. Returns the first match, or -1 when no row has that letter.
     */
    public int getPositionForSection(int section) {
        for (int i = 1; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

}
