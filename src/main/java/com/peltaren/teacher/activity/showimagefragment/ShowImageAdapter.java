/*
 * Feeds a RecyclerView with one cell per picture plus one picker cell in the last slot. Photo
 * cells load their image path through Glide and can show a failure layer once showFailures has
 * been called. The picker cell hides itself when the number of pictures reaches the limit derived
 * from existedPhotoCount. Taps go to OnItemClickListener with an event code: 3 for a photo, 4 for
 * the picker. The picture list is held by reference and is replaced by setPictures or
 * updatePictures, which also trigger rebinding.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.PictureModel;

import java.util.ArrayList;

public class ShowImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private int mode;
    private OnItemClickListener listener;
    /**
     * The list passed to the constructor or to the setters replaces this one by assignment,
     * without copying.
     */
    private ArrayList<PictureModel> pictures = new ArrayList<PictureModel>();
    private int maxCount = 0;
    private boolean failureVisible = false;

    public ShowImageAdapter(ArrayList<PictureModel> pictures, Context context, int mode, int existedPhotoCount) {
        this.pictures = pictures;
        this.context = context;
        this.mode = mode;
        // This is the number of slots left out of 20: with 5 existing photos, maxCount is 15.
        this.maxCount = 20 - existedPhotoCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position pictures.size() is the extra slot added by getItemCount, so it gets type 1
        // (picker) and every other position is a photo. With 3 pictures, positions 0 to 2 are
        // photos and 3 is the picker.
        return position == pictures.size() ? 1 : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 inflates the photo layout and any other type inflates the picker layout. This
        // pairing must match the casts in onBindViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_add_photo, parent, false);
            holder = new PhotoViewHolder(view);
        } else {
            View view = LayoutInflater.from(HQApplication.instance).inflate(R.layout.item_picker_photo, parent, false);
            holder = new ImagePickerViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case 0:
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                bindPhotoHolder(position, photoViewHolder);
                break;
            case 1:
                ImagePickerViewHolder pickerViewHolder = (ImagePickerViewHolder) holder;
                bindPickerHolder(pickerViewHolder);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The +1 reserves the picker slot, so an empty list still yields one cell.
        return pictures.size() + 1;
    }

    private void bindPickerHolder(ImagePickerViewHolder holder) {
        setPickerClickListener(holder);
        // This is true once pictures.size() >= maxCount: with maxCount 15, 15 pictures hide the
        // picker and 14 keep it. The cast requires photoPicker to be the item's root view, because
        // only the root carries RecyclerView.LayoutParams. Both its height and its visibility
        // change.
        if (pictures.size() > (maxCount - 1)) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.photoPicker.getLayoutParams();
            layoutParams.height = 0;
            holder.photoPicker.setLayoutParams(layoutParams);
            holder.photoPicker.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so this branch must restore the visibility and the 85 dp
            // height that an earlier hidden binding may have reset.
            holder.photoPicker.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.photoPicker.getLayoutParams();
            layoutParams.height = ScreenUtils.dipToPx(85.0F, context);
            holder.photoPicker.setLayoutParams(layoutParams);
            setPickerText(holder);
        }
    }

    // The label of the picker cell depends on the mode the adapter was created with
    private void setPickerText(ImagePickerViewHolder holder) {
        // Modes other than 5 and 6 keep whatever text the layout or an earlier binding left.
        if (mode == 6) {
            holder.pickerNameView.setText("继续添加");
        } else if (mode == 5) {
            holder.pickerNameView.setText("出题");
        }
    }

    private void bindPhotoHolder(int position, PhotoViewHolder holder) {
        PictureModel model = pictures.get(position);
        setPhotoClickListener(position, holder);
        // The failure layer appears only after showFailures, and only for pictures whose state is
        // FAIL. Otherwise it is hidden, which also resets recycled holders.
        if (failureVisible && model.getState() == PictureModel.UploadState.FAIL) {
            holder.statusLayer.setVisibility(View.VISIBLE);
        } else {
            holder.statusLayer.setVisibility(View.GONE);
        }
        // Glide shows the icon while the image loads and shows the same icon if loading fails.
        Glide.with(context).load(model.getImagePath())
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .crossFade().into(holder.imageView);
    }

    private void setPhotoClickListener(final int position, PhotoViewHolder holder) {
        // The position is captured at bind time, so it stays correct only for items that are
        // rebound after the list changes. The listener field is read at click time, so
        // setOnItemClickListener must have run before the first tap.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, 3);
            }
        });
    }


    private void setPickerClickListener(ImagePickerViewHolder holder) {
        holder.photoPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no picture index applies; event 4 marks a picker tap.
                listener.onItemClick(-1, 4);
            }
        });
    }

    public void showFailures() {
        // The flag is never reset in this class, so failures stay visible for the adapter's
        // lifetime.
        failureVisible = true;
        notifyDataSetChanged();
    }

    public void setPictures(ArrayList<PictureModel> list) {
        // A null list keeps the current pictures but still rebinds every cell.
        if (list != null) {
            this.pictures = list;
        }
        notifyDataSetChanged();
    }

    public void updatePictures(ArrayList<PictureModel> list, int startNotifyIndex) {
        if (list != null) {
            // The null rule is the same as in setPictures, but only cells from startNotifyIndex to
            // the end are rebound.
            this.pictures = list;
        }
        // The second argument is a count. With start 2 and 5 pictures, positions 2 to 5 are marked
        // changed, the last being the picker cell.
        notifyItemRangeChanged(startNotifyIndex, getItemCount() - startNotifyIndex);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    interface OnItemClickListener {
        /**
         * This adapter sends position as the picture index, or -1 for the picker, and event as 3
         * for a photo tap or 4 for a picker tap.
         */
        void onItemClick(int position, int event);
    }


    public class ImagePickerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_view)
        RelativeLayout photoPicker;
        @BindView(R.id.picker_name)
        TextView pickerNameView;

        public ImagePickerViewHolder(final View view) {
            super(view);
            // This fills the @BindView fields through
            // ShowImageAdapter$ImagePickerViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView imageView;
        @BindView(R.id.status_layer)
        LinearLayout statusLayer;

        public PhotoViewHolder(final View view) {
            super(view);
            // This fills imageView and statusLayer through
            // ShowImageAdapter$PhotoViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
