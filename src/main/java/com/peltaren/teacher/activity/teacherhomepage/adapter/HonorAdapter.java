/*
 * Shows a teacher's honors as expandable list rows. Each TeachHonor gets a title, an optional
 * content text and an optional thumbnail, and tapping the thumbnail opens a full preview. The
 * ExpandableAdapter base creates and binds rows through createItemViewHolder and bindItem, which
 * lead to inflateViewHolder and bindHonor. onCreateViewHolder also inflates through
 * inflateViewHolder.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.base.ExpandableAdapter;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.ImageLoader;
import com.peltaren.teacher.R;

import java.util.List;

public class HonorAdapter extends ExpandableAdapter {

    /**
     * Package-private so HonorPictureClickListener can read it and cast it to Activity, which
     * means the adapter must be built with an Activity context.
     */
    Context context;

    public HonorAdapter(Context context, List<TeachHonor> items) {
        super(items);
        this.context = context;
    }

    @Override
    public ExpandableAdapter.ExpandableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(Object item, ExpandableViewHolder holder) {
        // The casts assume every item is a TeachHonor and every holder came from
        // inflateViewHolder; anything else throws ClassCastException.
        bindHonor((TeachHonor) item, (ViewHolder) holder);
    }

    public class ViewHolder extends ExpandableViewHolder {
        @BindView(R.id.honor_item_title)
        TextView honorItemTitle;
        @BindView(R.id.honor_item_content)
        TextView honorItemContent;
        @BindView(R.id.honor_picture)
        ImageView honorPicture;
        @BindView(R.id.honor_picture_layout)
        View honorPictureLayout;

        public ViewHolder(View view) {
            super(view, R.id.honor_item_content);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(context).inflate(R.layout.item_teacher_introduction_honor, parent, false);
        return new ViewHolder(view);
    }

    protected void bindHonor(TeachHonor honor, ViewHolder holder) {
        holder.honorItemTitle.setText(honor.getHonorTitle());
        // Both branches set visibility because holders are reused. A row that hid its content must
        // show it again when it is rebound to an honor that has content.
        if (TextUtils.isEmpty(honor.getHonorContent())) {
            holder.honorItemContent.setVisibility(View.GONE);
        } else {
            holder.honorItemContent.setVisibility(View.VISIBLE);
            holder.honorItemContent.setText(honor.getHonorContent());
        }
        if(!TextUtils.isEmpty(honor.getHonorImgUrl())) {
            holder.honorPictureLayout.setVisibility(View.VISIBLE);
            holder.honorPictureLayout.setOnClickListener(HonorPictureClickListener.create(this, honor));
            // The image is requested at a resized 151 by 105 through ImageLoader.buildOssResizeUrl
            // instead of the stored URL as it is.
            Glide.with(context).load(ImageLoader.buildOssResizeUrl(context,honor.getHonorImgUrl(), 151, 105)).crossFade().into(holder.honorPicture);
        } else {
            // Without an image no listener is set here, so a listener from an earlier binding
            // stays on the hidden layout.
            holder.honorPictureLayout.setVisibility(View.GONE);
        }
    }


}
