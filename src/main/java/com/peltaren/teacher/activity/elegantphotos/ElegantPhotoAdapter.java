/*
 * Feeds a RecyclerView with one cell per ElegantPhotoModel. Each cell shows the image through
 * Glide and, unless the photo's status is 3, an overlay whose text, color, icon and progress bar
 * follow the status. The list is held by reference: each update method swaps in the caller's list
 * when it is non-null, then sends the matching RecyclerView notification. Callers therefore change
 * the list first and then call the method that describes the change. Clicks on a cell go to the
 * OnItemClickListener with the holder's current position.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class ElegantPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Replaced by reference in the constructor and in each update method; this class never copies
     * it.
     */
    private List<ElegantPhotoModel> photos = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public ElegantPhotoAdapter(List<ElegantPhotoModel> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Status 3 hides the overlay, 1 shows the progress bar filled to getProgress, and 0 and 2 hide
     * the bar with their own text, color and icon. Any other value makes the overlay visible but
     * changes none of its contents, so a reused holder keeps what the previous item set.
     */
    private void bindItem(final int position, PhotoViewHolder viewHolder) {
        final ElegantPhotoModel photo = photos.get(position);
        bindItemClick(position, viewHolder);
        if (photo.getImageStatus() == 3) {
            hideStatusLayer(viewHolder);
        } else {
            // Visibility is set in both branches because holders are reused; otherwise a holder
            // last bound to a status-3 photo would keep its overlay hidden.
            viewHolder.statusLayer.setVisibility(View.VISIBLE);
            if (photo.getImageStatus() == 1) {
                showUploadingStatus(viewHolder, photo);
            } else if (photo.getImageStatus() == 0) {
                showWaitingStatus(viewHolder);
            } else if (photo.getImageStatus() == 2) {
                showFailedStatus(viewHolder);
            }
        }
        Glide.with(context).load(photo.getImagePath()).placeholder(R.drawable.school_icon).error(R.drawable.school_icon).crossFade().into(viewHolder.elegantPhoto);
    }

    private void hideStatusLayer(PhotoViewHolder viewHolder) {
        viewHolder.statusLayer.setVisibility(View.GONE);
    }

    /**
     * Reports the holder's current adapter position at click time, with type 0. A listener must be
     * set before any click, because it is called without a null check.
     */
    private void bindItemClick(final int position, final PhotoViewHolder viewHolder) {
        viewHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int current = viewHolder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(current, 0);
                }
            }
        });

    }

    private void showFailedStatus(PhotoViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.statusIndicator.setText("上传失败");
        viewHolder.statusIndicator.setTextColor(context.getResources().getColor(R.color.c1_2));
        viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_fail));
    }

    private void showWaitingStatus(PhotoViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.statusIndicator.setText("等待上传");
        viewHolder.statusIndicator.setTextColor(context.getResources().getColor(R.color.c3_1));
        viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_wait));
    }

    private void showUploadingStatus(PhotoViewHolder viewHolder, ElegantPhotoModel photo) {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.statusIndicator.setText("正在上传");
        viewHolder.statusIndicator.setTextColor(context.getResources().getColor(R.color.c1_1));
        viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_uploading));
        // getProgress goes straight to the bar, so it should lie in the bar's range, 0 to its max
        // (100 by default).
        viewHolder.progressBar.setProgress(photo.getProgress());
    }

    /**
     * A null list keeps the current one, but every item is still redrawn.
     */
    public void setPhotos(List<ElegantPhotoModel> photos) {
        if (photos != null) {
            this.photos = photos;
        }
        notifyDataSetChanged();
    }

    /**
     * Only the row at index is bound again, which suits one photo whose status or progress changed
     * in place.
     */
    public void updatePhotoAt(List<ElegantPhotoModel> photos, int index) {
        if (photos != null) {
            this.photos = photos;
        }
        notifyItemChanged(index);
    }

    /**
     * Announces exactly one new item at the end, so the caller's list must have grown by one item
     * at its tail.
     */
    public void appendPhotos(List<ElegantPhotoModel> photos) {
        if (photos != null) {
            this.photos = photos;
        }
        notifyItemInserted(this.photos.size()-1);
    }

    /**
     * positionStart and itemCount must describe where the list gained items; for 3 photos added
     * after 5 existing ones, pass 5 and 3.
     */
    public void insertPhotos(List<ElegantPhotoModel> photos, int positionStart, int itemCount) {
        if (photos != null) {
            this.photos = photos;
        }
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the item gets the parent's layout params
        // and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_elegant_photo, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PhotoViewHolder.
        bindItem(position, (PhotoViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_view)
        RelativeLayout container;
        @BindView(R.id.status_layer)
        LinearLayout statusLayer;
        @BindView(R.id.status_icon)
        ImageView statusIcon;
        @BindView(R.id.status_indicator)
        TextView statusIndicator;
        @BindView(R.id.elegant_photo)
        ImageView elegantPhoto;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * index is the clicked adapter position; this adapter always passes type 0.
     */
    interface OnItemClickListener {
        void onItemClick(int index, int type);
    }
}
