/*
 * Shows a picture list in a grid, with one photo cell per PictureModel followed by a single picker
 * cell, so the item count is always the list size plus one. Photo cells load the image path with
 * Glide. After enableFailureLayer is called, FAIL items show an overlay. The picker cell hides
 * itself once the allowed count is reached. Clicks on either cell go to the one ItemClickListener
 * with a code, so setOnItemClickListener must be called before any click. The list is stored by
 * reference, so the caller's changes show up after a notify.
 */
package com.peltaren.teacher.activity.feedback.feedbackimagefragent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.PictureModel;

import java.util.ArrayList;

public class FeedbackImageAdapter extends RecyclerView.Adapter {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_IMAGE_PICKER = 1;

    private ArrayList<PictureModel> pictures = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Number of new pictures still allowed. It is set in the constructor and read by
     * bindImagePicker to decide whether the picker shows.
     */
    private int maxCount = 0;
    /**
     * Stays false until enableFailureLayer is called; until then FAIL items look like any other
     * photo.
     */
    private boolean showFailureLayer = false;
    private Context context;

    public FeedbackImageAdapter(ArrayList<PictureModel> pictures,Context context,int alreadyUploadImageSize) {
        super();
        this.pictures = pictures;
        this.context=context;
        // at most three images in total, minus those already uploaded
        maxCount=3-alreadyUploadImageSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last picture is the picker; with two pictures, positions 0 and 1
        // are photos and 2 is the picker.
        if (position == pictures.size()) {
             return TYPE_IMAGE_PICKER;
        }

        return TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        if (viewType == TYPE_PHOTO) {
            View v = LayoutInflater.from(HQApplication.instance)
                              .inflate(R.layout.item_feedback_image, parent, false);
            vh = new PhotoViewHolder(v);
        }else {
            View v = LayoutInflater.from(HQApplication.instance)
                             .inflate(R.layout.item_pick_image, parent, false);
            vh = new ImagePickerViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_PHOTO:
                bindPhotoViewHolder(position, (PhotoViewHolder) holder);
                break;
            case TYPE_IMAGE_PICKER:
                    bindImagePicker((ImagePickerViewHolder)holder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return pictures.size() + 1;
    }

    public class ImagePickerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_view) RelativeLayout photoPicker;

        public ImagePickerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void bindImagePicker(ImagePickerViewHolder holder) {
        setPickerClickListener(holder);
        // Hides the picker once the list holds maxCount pictures. With one image already uploaded,
        // maxCount is 2: 0 or 1 pictures show the picker and 2 hide it. GONE keeps the cell in the
        // item count but gives it no space.
        if (pictures.size() > maxCount-1) {
            holder.photoPicker.setVisibility(View.GONE);
        } else {
            holder.photoPicker.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.photoPicker.getLayoutParams();
            // A visible picker gets a fixed height of 91dp, converted to pixels for this screen.
            layoutParams.height= ScreenUtils.dip2px(91.0F,context);
            holder.photoPicker.setLayoutParams(layoutParams);
        }

    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo) ImageView imageView;
        /**
         * 失败蒙层
         */
        @BindView(R.id.status_layer)
        LinearLayout statusLayer;


        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindPhotoViewHolder(int position, PhotoViewHolder holder) {

        final PictureModel file = pictures.get(position);

        setPhotoClickListener(position, holder);
        // The overlay needs both the flag and a FAIL state. The else branch matters because a
        // recycled holder may still show the overlay from an earlier item.
        if (showFailureLayer && file.getState() == PictureModel.UploadState.FAIL) {
            holder.statusLayer.setVisibility(View.VISIBLE);
        } else {
            holder.statusLayer.setVisibility(View.GONE);
        }

        Glide
            .with(context)
            .load(file.getImagePath())
            .placeholder(R.drawable.school_icon)
            .error(R.drawable.school_icon)
            .crossFade()
            .into(holder.imageView);
    }

    private void setPhotoClickListener(final int position, PhotoViewHolder holder) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 tells the fragment to open the detail view. The position is captured
                    // when the cell is bound, not when it is clicked.
                    itemClickListener.onItemClick(position,3);
                }
            });
    }

    private void setPickerClickListener(ImagePickerViewHolder holder) {
        holder.photoPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The picker refers to no picture, hence position -1.
                    itemClickListener.onItemClick(-1,FeedbackImageFragment.TEACHER_LISTENER_CODE_CHOOSE_PHOTO);
                }
        });
    }

    public void enableFailureLayer() {
        showFailureLayer = true;
        notifyDataSetChanged();
    }

    /**
     * 更新图片数据 notify刷新所有
     * @param pictures 图片数组
     */
    public void setPictures(ArrayList<PictureModel> pictures) {
        // A null list keeps the current one but still refreshes the whole grid.
        if (pictures != null) {
            this.pictures = pictures;
        }
        notifyDataSetChanged();
    }

    public void updatePicturesFrom(ArrayList<PictureModel> pictures, int position) {
        if (pictures != null) {
            this.pictures = pictures;
        }
        // Refreshes from position to the end, including the picker. With 2 old pictures and 1 new
        // one, position 2 and count 4 - 2 = 2 cover the new photo and the picker.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    interface ItemClickListener {
        void onItemClick(int position,int listenerCode);
    }
}
