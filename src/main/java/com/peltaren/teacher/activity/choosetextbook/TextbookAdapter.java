/*
 * Shows one edition's textbooks as selectable name cells and reports taps to an
 * OnTextbookSelectListener. The cell whose textbook id equals the id of the textbook passed in is
 * drawn highlighted; a tap reports the textbook and moves the highlight, which selectedView tracks
 * so only the last highlighted cell needs resetting.
 */
package com.peltaren.teacher.activity.choosetextbook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.practice.Textbook;

import java.util.List;

public class TextbookAdapter extends RecyclerView.Adapter {

    private OnTextbookSelectListener selectListener;
    private List<Textbook> textbooks;
    private Context context;
    private TextView selectedView;
    /**
     * -1 when no selected textbook was given; it is set only in the constructor, so binds
     * highlight by that id, not by later taps.
     */
    private int selectedId = -1;

    public void setOnTextbookSelectListener(OnTextbookSelectListener listener) {
        this.selectListener = listener;
    }

    public TextbookAdapter(Context context, List<Textbook> stages, Textbook selectedTextbook) {
        this.context = context;
        this.textbooks = stages;
        if (selectedTextbook != null) {
            this.selectedId = selectedTextbook.getId();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
        return new GradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GradeViewHolder gradeHolder = (GradeViewHolder) holder;
        // set textbook name
        gradeHolder.gradeNameView.setText(textbooks.get(position).getName());
        // set selected item
        if (this.selectedId == this.textbooks.get(position).getId()) {
            // Both branches set the look explicitly because the holder may be recycled from a cell
            // in the other state.
            selectView(gradeHolder.gradeNameView);
        } else {
            deselectView(gradeHolder.gradeNameView);
        }

        // set item click listener
        gradeHolder.gradeNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(gradeHolder.gradeNameView, position);
            }
        });
    }

    private void onItemClicked(TextView selectedView, int position) {
        // The listener is notified before the highlight moves and has no null check, so it must be
        // set first; in the textbook chooser this call ends in the activity returning the textbook
        // and finishing.
        selectListener.onTextbookSelected(textbooks.get(position), position);
        selectView(selectedView);
    }

    private void selectView(TextView selected) {
        if (selected != null) {
            // Resets the previously highlighted cell, if any, before recording the new one; on the
            // first selection selectedView is still null and nothing is reset.
            deselectView(selectedView);
            selectedView = selected;
            selected.setBackground(context.getResources().getDrawable(R.drawable.ic_select_course));
            selected.setTextColor(context.getResources().getColor(R.color.prange_c4_7));
        }
    }

    public void deselectView(TextView deselected) {
        if (deselected != null) {
            deselected.setBackground(context.getResources().getDrawable(R.drawable.background_rectangle_gray_stroke));
            deselected.setTextColor(context.getResources().getColor(R.color.primary_text_color_c1_3));
        }
    }

    @Override
    public int getItemCount() {
        return textbooks.size();
    }

    public interface OnTextbookSelectListener {
        void onTextbookSelected(Textbook stage, int position);
    }

    private static class GradeViewHolder extends RecyclerView.ViewHolder {
        private TextView gradeNameView;

        public GradeViewHolder(View view) {
            super(view);
            gradeNameView = (TextView) view.findViewById(R.id.grade_name);
        }
    }
}
