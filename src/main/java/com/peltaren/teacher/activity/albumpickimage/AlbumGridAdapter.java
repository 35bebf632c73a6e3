/*
 * Feeds a grid or list view with one cell per album entry. Each cell shows the folder name, the
 * image count in parentheses and a thumbnail of the folder's first image. Callers hand over the
 * entries through setAlbums, which triggers a redraw. getView then reuses recycled cells, building
 * a holder only when a view is freshly inflated and rebinding the holder's views for every
 * position.
 */
package com.peltaren.teacher.activity.albumpickimage;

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

public class AlbumGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns zero until setAlbums is called.
     */
    private List<GalleryEntity> albums = new ArrayList<>();

    public AlbumGridAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<GalleryEntity> albums) {
        // Keeps the caller's list reference rather than a copy, so the adapter reads whatever that
        // list holds at each redraw.
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the current list, not a
        // particular album.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlbumHolder albumHolder;
        // A null convertView means no recycled cell is available; the holder goes into the view's
        // tag so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_album, null);
            albumHolder = createHolder(convertView);
            convertView.setTag(albumHolder);
        } else {
            albumHolder = (AlbumHolder) convertView.getTag();
        }

        bindAlbum(position, albumHolder);

        return convertView;
    }

    @NonNull
    private AlbumHolder createHolder(View convertView) {
        AlbumHolder albumHolder;
        albumHolder = new AlbumHolder();

        albumHolder.photoView = (ImageView) convertView.findViewById(R.id.photo);
        albumHolder.albumName = (TextView) convertView.findViewById(R.id.album_name);
        albumHolder.albumNum = (TextView) convertView.findViewById(R.id.album_num);
        return albumHolder;
    }

    private void bindAlbum(int position, AlbumHolder albumHolder) {
        GalleryEntity galleryEntity = albums.get(position);
        albumHolder.albumName.setText(galleryEntity.folderName);
        // Wraps the count in parentheses, so a folder of 12 images shows "(12)".
        albumHolder.albumNum.setText(String.format("(%d)", galleryEntity.getImageCount()));

        // The school icon shows while the first image loads and also when loading fails; crossFade
        // blends the loaded image in over it.
        Glide.with(context).load(galleryEntity.getFirstImage())
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon).crossFade().into(albumHolder.photoView);
    }

    private class AlbumHolder {
        private ImageView photoView;
        private TextView albumName;
        private TextView albumNum;
    }
}
