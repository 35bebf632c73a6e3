/*
 * Lists a teacher's success samples as expandable rows, each showing the title and content of one
 * SuccessSample. The ExpandableAdapter base creates and binds rows through createItemViewHolder
 * and bindItem. onCreateViewHolder and createItemViewHolder both inflate through
 * inflateViewHolder, so every holder uses the same layout and view fields whichever entry point is
 * called.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.base.ExpandableAdapter;
import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.peltaren.teacher.R;

import java.util.List;

public class SuccessSampleAdapter extends ExpandableAdapter {
    private Context context;

    public SuccessSampleAdapter(Context context, List<SuccessSample> items) {
        super(items);
        this.context = context;
    }

    @Override
    public ExpandableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(Object item, ExpandableViewHolder holder) {
        // The casts assume the list holds only SuccessSample items and that every holder was made
        // by inflateViewHolder.
        bindSample((SuccessSample) item, (ViewHolder) (holder));
    }

    public class ViewHolder extends ExpandableViewHolder {
        @BindView(R.id.success_item_title)
        TextView successItemTitle;
        @BindView(R.id.success_item_content)
        TextView successItemContent;
        @BindView(R.id.success_item)
        LinearLayout successItem;

        public ViewHolder(View view) {
            // The content view's ID is passed to the base holder, and ButterKnife then fills the
            // fields, so they can be used as soon as the constructor returns.
            super(view, R.id.success_item_content);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_teacher_introction_success_sample, parent, false);
        return new ViewHolder(view);
    }

    protected void bindSample(SuccessSample sample, ViewHolder holder) {
        holder.successItemTitle.setText(sample.getTitle());
        // Content is set on every bind with no emptiness check, so an empty content leaves the
        // text view visible with no text.
        holder.successItemContent.setText(sample.getContent());
    }
}
