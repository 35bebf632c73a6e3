/*
 * Shows certification photos in a RecyclerView, each row drawing the photo with Glide and laying a
 * status overlay over it for its upload state. Callers own the list: the set, update, add and
 * insert methods swap in the list they pass (ignoring null) and then send the RecyclerView the
 * matching change notice, so the list must already hold the change. Binding runs from
 * onBindViewHolder through bindPhoto into one status helper, and row taps are forwarded to the
 * listener with the row position.
 */
package com.peltaren.teacher.activity.certification.othercertification;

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

public class OtherCertificationAdapter extends RecyclerView.Adapter {
    
    /**
     * 上下文
     */
    private Context context;
    
    /**
     * 照片列表
     */
    private List<ElegantPhotoModel> photos = new ArrayList<>();
    
    /**
     * 条目点击监听器
     */
    private OnItemClickListener itemClickListener;
    
    /**
     * Receives the tapped position and a type code; this adapter always passes 0 as the type.
     */
    interface OnItemClickListener{
        public void onItemClick(int position, int type);
    }
    
    /**
     * The given list is kept by reference, so later edits to it by the caller show up once a
     * notify method is called.
     */
    public OtherCertificationAdapter(List<ElegantPhotoModel> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }
    
    /**
     * 设置条目点击监听器
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    
    /**
     * 绑定数据
     * @param position 正在处理的位置
     * @param holder
     */
    private void bindPhoto(final int position, PhotoViewHolder holder) {
        // The listener is set again on every bind so that a recycled holder reports its current
        // position instead of the one it showed before.
        ElegantPhotoModel elegantPhoto = photos.get(position);
        setClickListener(position, holder);
        
        // 更新状态：3 已上传，1 上传中，0 等待上传，2 上传失败
        if (elegantPhoto.getImageStatus() == 3) {
            hideStatusLayer(holder);
        } else {
            holder.statusLayer.setVisibility(View.VISIBLE);
            if (elegantPhoto.getImageStatus() == 1) {
                showUploadingStatus(holder, elegantPhoto);
            } else if (elegantPhoto.getImageStatus() == 0) {
                showWaitingStatus(holder);
            } else if (elegantPhoto.getImageStatus() == 2) {
                showFailedStatus(holder);
            }
        }
        
        // 更新照片
        Glide.with(context)
                .load(elegantPhoto.getImagePath())
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .crossFade()
                .into(holder.elegantPhoto);
        
    }
    
    /**
     * 隐藏状态层
     * @param holder
     */
    private void hideStatusLayer(PhotoViewHolder holder) {
        holder.statusLayer.setVisibility(View.GONE);
    }
    
    /**
     * 设置点击监听器
     * @param position 正在处理的位置
     * @param holder
     */
    private void setClickListener(final int position, PhotoViewHolder holder) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, 0);
            }
        });
    }
    
    /**
     * 设置上传失败的状态信息
     * @param holder
     */
    private void showFailedStatus(PhotoViewHolder holder) {
        // Hiding the bar matters because a recycled holder may last have shown an uploading row.
        holder.progressBar.setVisibility(View.GONE);
        holder.statusIndicator.setText("上传失败");
        holder.statusIndicator.setTextColor(context.getResources().getColor(R.color.c1_2));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_fail));
    }
    
    /**
     * 设置等待上传的状态
     * @param holder
     */
    private void showWaitingStatus(PhotoViewHolder holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.statusIndicator.setText("等待上传");
        holder.statusIndicator.setTextColor(context.getResources().getColor(R.color.c3_1));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_wait));
    }
    
    /**
     * 设置上传中的状态
     * @param holder
     * @param elegantPhoto
     */
    private void showUploadingStatus(PhotoViewHolder holder, ElegantPhotoModel elegantPhoto) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.statusIndicator.setText("正在上传");
        holder.statusIndicator.setTextColor(context.getResources().getColor(R.color.c1_1));
        holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.elegant_uploading));
        // The bar is filled from the model's progress value against the bar's maximum.
        holder.progressBar.setProgress(elegantPhoto.getProgress());
    }
    
    /**
     * 设置照片
     * @param photos
     */
    public void setPhotos(List<ElegantPhotoModel> photos) {
        if (photos != null) {
            this.photos = photos;
        }
        // A full refresh rebinds every visible row, even when null was passed and the list is
        // unchanged.
        notifyDataSetChanged();
    }
    
    /**
     * 更新图片
     * @param photos  更新的照片信息
     * @param updatePosition
     */
    public void updatePhoto(List<ElegantPhotoModel> photos, int updatePosition) {
        if (photos != null) {
            this.photos = photos;
        }
        //只更新一个条目
        notifyItemChanged(updatePosition);
    }
    
    /**
     * 添加照片，通知最后一项插入
     * @param photos
     */
    public void addPhotos(List<ElegantPhotoModel> photos) {
        if (photos != null) {
            this.photos = photos;
        }
        // Assumes exactly one photo was appended at the end: with five photos the insert is
        // announced at index 4.
        notifyItemInserted(this.photos.size() - 1);
    }
    
    /**
     * 批量添加照片
     */
    public void insertPhotos(List<ElegantPhotoModel> photos, int positionStart, int count) {
        if (photos != null) {
            this.photos = photos;
        }
        // positionStart and count must match the items the new list gained, or the RecyclerView's
        // item count consistency check can fail.
        notifyItemRangeInserted(positionStart, count);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params suited to
        // the RecyclerView without adding it yet.
        View photoView = LayoutInflater.from(context).inflate(R.layout.item_elegant_photo, parent, false);
        return new PhotoViewHolder(photoView);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PhotoViewHolder.
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        bindPhoto(position, photoHolder);
    }
    
    @Override
    public int getItemCount() {
        return photos.size();
    }
    
    /**
     * An inner class, so each holder belongs to an adapter instance; ButterKnife fills its fields
     * in the constructor through the matching _ViewBinding class.
     */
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
        
        /**
         * 进度条
         */
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        
        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
}
