/*
 * Feeds a list of album entries into an AdapterView, one row per entry showing the album name, a
 * count label and a cover image loaded by Glide. Rows are recycled: getView inflates the row
 * layout only when no convertView is passed, caches its child views in a ViewHolder stored as the
 * view's tag, and hands that holder to bindViewHolder to fill for the current position.
 * setEntities swaps the whole backing list and triggers a redraw.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.elegantphotos.GalleryEntity;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts as an empty list so getCount returns 0 before setEntities is called; the list given
     * there is kept by reference.
     */
    private List<GalleryEntity> entities = new ArrayList<>();

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    public void setEntities(List<GalleryEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the entry, across a
        // setEntities call that reorders items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse; the holder is attached with
        // setTag so later recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_album, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindViewHolder(position, holder);
        return convertView;
    }

    @NonNull
    private ViewHolder createViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.photo = (ImageView) convertView.findViewById(R.id.photo);
        holder.albumName = (TextView) convertView.findViewById(R.id.album_name);
        holder.albumNum = (TextView) convertView.findViewById(R.id.album_num);
        holder.rightButton = (ImageView) convertView.findViewById(R.id.right_button);
        return holder;
    }

    private void bindViewHolder(int position, ViewHolder holder) {
        GalleryEntity entity = entities.get(position);
        holder.albumName.setText(entity.folderName);
        holder.albumNum.setText(String.format("", entity.getImageCount()));
        // The school icon shows while the first image loads and also if loading it fails;
        // crossFade animates the swap to the loaded image.
        Glide.with(context)
                .load(entity.getFirstImage())
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .crossFade()
                .into(holder.photo);
    }

    /**
     * Holds the row's child views, found once per inflated row and reused each time that row is
     * rebound.
     */
    private class ViewHolder {
        private ImageView photo;
        private TextView albumName;
        private TextView albumNum;
        private ImageView rightButton;
    }
}
