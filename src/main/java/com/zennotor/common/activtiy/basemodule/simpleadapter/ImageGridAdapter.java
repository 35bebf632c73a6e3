/*
 * Grid adapter that shows one image per string in a list. Each cell is a center-cropped ImageView
 * of fixed height, loaded through ImageLoader with a default placeholder. An optional listener
 * gets the tapped position through a debounced click listener. The list is held by reference, and
 * setItems only swaps that reference, so the grid shows the new items only after
 * notifyDataSetChanged is called.
 */
package com.zennotor.common.activtiy.basemodule.simpleadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> items = new ArrayList<>();
    private OnImageClickListener listener;
    private int imageHeight;

    public ImageGridAdapter(Context context, List<String> items, int imageHeight, @Nullable OnImageClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.imageHeight = imageHeight;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new ImageView instead of recycling one.
        ImageView imageView = new ImageView(context);
        // imageHeight is taken in dp and turned into pixels, so cells keep the same physical
        // height across screen densities.
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, imageHeight)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadWithDefaultPlaceholder(context, items.get(position), imageView);
        // Without a listener the cell gets no click handler. The captured final position lets the
        // callback report this cell's index.
        if (listener != null) {
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onValidClick(View v) {
                    listener.onClick(position);
                }
            });
        }
        return imageView;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public interface OnImageClickListener {
        void onClick(int position);
    }
}
