/*
 * Shows a list of knowledge points in a RecyclerView. Each row is inflated from item_knowledge,
 * and ButterKnife binds its views in the holder's constructor. On bind, the row shows the item's
 * title and accuracy text, and only the accuracy text takes the item's color. The list passed in
 * is stored as is and read on every count and bind.
 */
package com.peltaren.teacher.activity.homeworkreport.knowledgelist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;

import java.util.ArrayList;

/**
 * 知识点列表界面
 */
public class KnowledgeListAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<KnowledgeItem> knowledgeItems;

    public KnowledgeListAdapter(Activity activity, ArrayList<KnowledgeItem> knowledgeItems) {
        this.activity = activity;
        this.knowledgeItems = knowledgeItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createKnowledgeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a KnowledgeViewHolder;
        // viewType is ignored, so there is a single row type.
        bindKnowledgeViewHolder((KnowledgeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return knowledgeItems.size();
    }

    public KnowledgeViewHolder createKnowledgeViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets layout params from the parent but is not added to
        // it; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_knowledge, parent, false);
        return new KnowledgeViewHolder(itemView);
    }

    public void bindKnowledgeViewHolder(KnowledgeViewHolder holder, int position) {
        KnowledgeItem item = knowledgeItems.get(position);
        holder.knowledgeTitleTv.setText(item.title);
        holder.knowledgeAccuracyTv.setText(item.accuracy);
        // The color applies only to the accuracy text; the title keeps the layout's color.
        holder.knowledgeAccuracyTv.setTextColor(item.textColor);
    }

    public class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.knowledge_title_tv)
        TextView knowledgeTitleTv;
        @BindView(R.id.knowledge_accuracy_tv)
        TextView knowledgeAccuracyTv;

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            // Must run after super so the holder's fields are filled before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
