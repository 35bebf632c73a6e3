/*
 * Feeds a grid of question-number cells from a list of QuestionItem, each cell showing the item's
 * text, text color and background resource. Tapping a cell opens QuestionDetailReportActivity for
 * the report's homework id and name, with the cell's position as the question index. Inflated
 * cells are recycled, and the TextView is kept in the view's tag so it is looked up only once per
 * inflated view.
 */
package com.peltaren.teacher.activity.homeworkreport.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.questiondetailreport.QuestionDetailReportActivity;
import com.peltaren.teacher.model.homeworkreport.HomeworkReport;

import java.util.List;

/**
 * 题号显示界面
 */
public class QuestionGridAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Read on every getCount and getView call, so the grid shows the list's contents at the time
     * each cell is drawn.
     */
    private List<QuestionItem> items;
    HomeworkReport homeworkReport;

    public QuestionGridAdapter(Activity activity, List<QuestionItem> items, HomeworkReport homeworkReport) {
        this.activity = activity;
        this.items = items;
        this.homeworkReport = homeworkReport;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_button_number, parent, false);
            textView = (TextView) convertView.findViewById(R.id.btn_card);
            // The else branch depends on this tag, so every recycled view must have come from this
            // method.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        QuestionItem item = (QuestionItem) getItem(position);
        // All three properties are set on every bind, so nothing from the cell's previous item
        // survives recycling.
        textView.setTextColor(item.textColor);
        textView.setText(item.text);
        textView.setBackgroundResource(item.backgroundRes);
        // A new listener is set on each bind so the click carries this position, not the one the
        // recycled view was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDetailReportActivity.start(activity, homeworkReport.getHomeworkID(), homeworkReport
                        .getHomeworkName(), position);
            }
        });
        return convertView;
    }
}
