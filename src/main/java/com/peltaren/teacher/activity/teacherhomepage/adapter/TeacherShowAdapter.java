/*
 * Shows a teacher's photos from a list of URLs, and tapping a photo opens the whole list in the
 * preview screen at that photo. Each photo is loaded at 75 by 75 through ImageLoader, with a
 * default icon shown while loading and on error. The context and list are package-private so that
 * TeacherPhotoClickListener can read them.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.utils.ImageLoader;
import com.peltaren.teacher.R;

import java.util.List;

public class TeacherShowAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, not copied. getItemCount reads its size directly, so changes made outside
     * the adapter need a RecyclerView notify call.
     */
    List<String> photoUrls;

    public TeacherShowAdapter(List<String> photoUrls, Context context) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((ViewHolder) holder, position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.split_line)
        View splitLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(context).inflate(R.layout.item_teacher_introduction_show, parent, false);
        return new ViewHolder(view);
    }

    public void bindPhoto(ViewHolder holder, int position) {
        Glide.with(context).load(ImageLoader.buildOssResizeUrl(context,photoUrls.get(position), 75, 75)).placeholder(R.drawable.ic_teacher_page_default_icon)
                .error(R.drawable.ic_teacher_page_default_icon).crossFade().into(holder.picture);

        // A new listener for the current position is set on every bind, replacing the listener
        // from the holder's earlier position.
        holder.picture.setOnClickListener(TeacherPhotoClickListener.create(this, position));
        holder.splitLine.setVisibility(getSplitLineVisibility(position));
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }

    public int getSplitLineVisibility(int position) {
        // Only the last photo shows the split line. With 3 photos, position 2 gives 3 == 2 + 1 and
        // returns VISIBLE, while positions 0 and 1 return GONE.
        if (photoUrls.size() == position + 1) {
            return View.VISIBLE;
        } else {
           return View.GONE;
        }
    }
}
