/*
 * Shows homework items in a RecyclerView. Each row is inflated from item_homework into a
 * HomeworkAdapterItemViewHolder, which fills its views and its click handler from the Homework at
 * that position. The overridden RecyclerView callbacks only delegate to the two public create and
 * bind helpers.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.model.Homework;
import com.peltaren.teacher.R;

import java.util.ArrayList;

public class HomeworkAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Stored as given, not copied. The fragment passes in the presenter's own accumulated list, so
     * later changes to that list change what this adapter reports.
     */
    ArrayList<Homework> homeworks;

    public HomeworkAdapter(Activity activity, ArrayList<Homework> homeworks) {
        this.activity = activity;
        this.homeworks = homeworks;
    }

    @Override
    public int getItemCount() {
        return homeworks.size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    public HomeworkAdapterItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_homework, parent, false);
        HomeworkAdapterItemViewHolder itemViewHolder = new HomeworkAdapterItemViewHolder(activity, rootView);
        return itemViewHolder;
    }

    public void bindItemViewHolder(HomeworkAdapterItemViewHolder viewHolder, int position) {
        Homework homework = homeworks.get(position);
        viewHolder.bind(homework);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        bindItemViewHolder((HomeworkAdapterItemViewHolder) holder, position);
    }
}
