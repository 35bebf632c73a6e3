/*
 * Feeds the four-column image grid. Each cell loads its path with Glide, shows a checked or
 * unchecked icon by whether the path is in the shared selection, and reports taps as a position
 * plus a click type. The adapter holds both the photo list and the selection by reference. The
 * activity swaps the photos with setPhotos and calls refreshItem or refreshAll after changing the
 * selection.
 */
package com.peltaren.teacher.activity.albumpickimage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumPickImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhotoSelectModel> photos = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Starts as an empty private list, so every checkbox reads unchecked until the first refresh
     * points it at the live SelectedPhotos list.
     */
    private List<String> selectedPaths = new ArrayList<>();

    public AlbumPickImageAdapter(Context context) {
        this.context = context;
    }

    public void refreshItem(int position) {
        selectedPaths = AlbumPickImageActivity.SelectedPhotos.getSelectedPaths();
        notifyItemChanged(position);
    }

    public void refreshAll() {
        selectedPaths = AlbumPickImageActivity.SelectedPhotos.getSelectedPaths();
        notifyDataSetChanged();
    }

    //绑定照片
    private void bindPhoto(final int position, PickPhotoViewHolder holder) {
        String imageUrl = photos.get(position).getImageUrl();
        // If loading fails, the school icon is shown instead.
        Glide.with(context).load(imageUrl).error(R.drawable.school_icon).crossFade().into(holder.photo);

        bindClickListeners(position, holder);
        updateCheckBox(holder, imageUrl);
    }

    private void updateCheckBox(PickPhotoViewHolder holder, String imageUrl) {
        if (selectedPaths.contains(imageUrl)) {
            holder.photoCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_select));
        } else {
            holder.photoCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    //绑定点击监听器
    private void bindClickListeners(final int position, PickPhotoViewHolder holder) {
        // Positions are captured when the cell binds. The listener is called without a null check,
        // so the activity must register it before any tap. Type 1 means the checkbox area and 0
        // the photo.
        holder.checkboxArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, 1);
            }
        });
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, 0);
            }
        });
    }

    /**
     * A null list keeps the current photos but still redraws the grid.
     */
    public void setPhotos(List<PhotoSelectModel> images) {
        if (images != null) {
            this.photos = images;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PickPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto(position, (PickPhotoViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int flag);
    }

    /**
     * ButterKnife.bind fills the three fields from the item_photo view in the constructor.
     */
    public class PickPhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.photo_check_state)
        ImageView photoCheckBox;
        @BindView(R.id.check_box_area)
        LinearLayout checkboxArea;

        public PickPhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
