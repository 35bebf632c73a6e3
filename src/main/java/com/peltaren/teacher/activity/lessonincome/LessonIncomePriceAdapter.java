package com.peltaren.teacher.activity.lessonincome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.lessonincome.LessonIncomePricesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a lesson's price rows to a ListView, one row per entry with a plus-prefixed price, a title
 * and a bottom divider; rows are reused through a holder kept in the view tag.
 */
public class LessonIncomePriceAdapter extends BaseAdapter {

    private Context context;
    private List<LessonIncomePricesModel> prices;

    public LessonIncomePriceAdapter(Context context, List<LessonIncomePricesModel> prices) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.prices = prices == null ? new ArrayList<LessonIncomePricesModel>() : prices;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated and its subviews cached in a holder only when no recycled view is
        // offered; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lesson_income, null);
            holder = new ViewHolder();
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.dividerView = convertView.findViewById(R.id.split_line_bottom_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The price is shown with a plus sign in front, so a price of 30 is shown as "+30".
        holder.priceView.setText("+" + prices.get(position).getPrice());
        holder.titleView.setText(prices.get(position).getTitle());
        // Only the last row hides its divider: with 3 prices, rows 0 and 1 show it and row 2 hides
        // it. Both branches set visibility because a recycled row may still carry another
        // position's state.
        if (position == prices.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView priceView;
        private TextView titleView;
        private View dividerView;
    }
}
