/*
 * Backs a grid of remote images: each cell inflates a shared item layout, loads its URL with Glide
 * using a cross-fade, and gets a click listener that opens a preview at that cell's position. The
 * adapter keeps the context and list it was given so PreviewClickListener can read them when a
 * cell is clicked.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;

import java.util.List;

/**
 * 图片Adapter
 */

public class PictureGridAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list by reference, so later changes to that list show only after the grid
     * is refreshed.
     */
    List<String> items;

    public PictureGridAdapter(Context context, List<String> data) {
        this.context = context;
        this.items = data;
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
        // Row IDs are just positions, so they do not stay stable if the list changes.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String imageUrl = items.get(position);
        // Recycled cells skip inflation, but the click listener and image are set again on every
        // bind, so a reused view never keeps its old position or picture.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_homework_img, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        imageView.setOnClickListener(PreviewClickListener.create(this, position));
        Glide.with(context).load(imageUrl).crossFade().into(imageView);
        return convertView;
    }
}
