/*
 * Supplies a RecyclerView with photo rows. Each row loads its image by URL through Glide, shows a
 * selected or unselected check icon depending on whether that URL is in the selection list, and
 * forwards taps to the registered listener. refreshItem and reloadSelection fetch the selection
 * list again from PhotosPickActivity.SelectedPhotoStore, then ask RecyclerView to rebind one row
 * or all rows. setOnItemClickListener must be called before any row is tapped, since both click
 * handlers call the listener directly.
 */
package com.peltaren.teacher.activity.elegantphotos;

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

// 照片选择适配器：绑定图片、处理勾选状态与点击回调
public class PhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setPhotos supplies data.
     */
    private List<PhotoSelectModel> photos = new ArrayList<>();
    /**
     * Selection is matched by URL string, so two models with the same URL always show the same
     * check state.
     */
    private List<String> selectedUrls = new ArrayList<>();
    private PhotoActionListener itemClickListener;

    /**
     * actionCode is 0 for a tap on the photo and 1 for a tap on the checkbox area.
     */
    interface PhotoActionListener {
        void onItemAction(int position, int actionCode);
    }

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void refreshItem(int position) {
        selectedUrls = PhotosPickActivity.SelectedPhotoStore.getSelectedPaths();
        notifyItemChanged(position);
    }

    public void reloadSelection() {
        selectedUrls = PhotosPickActivity.SelectedPhotoStore.getSelectedPaths();
        notifyDataSetChanged();
    }

    private void bindPhoto(int position, PickPhotoViewHolder viewHolder) {
        String imageUrl = photos.get(position).getImageUrl();
        Glide.with(context).load(imageUrl)
                .error(R.drawable.school_icon)
                .crossFade()
                .into(viewHolder.photo);

        bindClickListeners(position, viewHolder);
        updateCheckState(viewHolder, imageUrl);
    }

    /**
     * Runs on every bind because holders are recycled; without it, a reused row would keep the
     * icon of the photo it showed before.
     */
    private void updateCheckState(PickPhotoViewHolder viewHolder, String imageUrl) {
        if (selectedUrls.contains(imageUrl)) {
            viewHolder.photoCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_select));
        } else {
            viewHolder.photoCheckBox.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    /**
     * Listeners are replaced on each bind, so a recycled holder reports the position it was last
     * bound to.
     */
    private void bindClickListeners(int position, PickPhotoViewHolder viewHolder) {
        viewHolder.checkboxArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemAction(position, 1);
            }
        });

        viewHolder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemAction(position, 0);
            }
        });
    }

    public void setOnItemClickListener(PhotoActionListener listener) {
        itemClickListener = listener;
    }

    public void setPhotos(List<PhotoSelectModel> newPhotos) {
        // A null list keeps the current photos but still triggers a full rebind.
        if (newPhotos != null) {
            photos = newPhotos;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        PickPhotoViewHolder viewHolder = new PickPhotoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto(position, (PickPhotoViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PickPhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.photo_check_state)
        ImageView photoCheckBox;
        @BindView(R.id.check_box_area)
        LinearLayout checkboxArea;

        public PickPhotoViewHolder(View view) {
            super(view);
            // ButterKnife fills the three @BindView fields from this row's view tree.
            ButterKnife.bind(this, view);
        }
    }
}
