/*
 * A list adapter that shows subjects as radio buttons. The constructor copies only the subjects
 * that match the requested type into its own list. getView binds each row's checked state and name
 * from the model and routes button clicks to the OnSubjectSelectedListener. The adapter never
 * changes a model's selected flag itself: the listener must update the models and refresh the list
 * before the checks change on a later bind.
 */
package com.peltaren.teacher.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目列表适配器
 *
 */

public class SubjectAdapter extends BaseAdapter {
    private List<SubjectBusinessModel> subjects;
    private LayoutInflater inflater;
    private OnSubjectSelectedListener listener;

    /**
     * The incoming list must not be null, since it is iterated directly. Its matching elements go
     * into a new ArrayList, so later changes to the caller's list do not affect this adapter.
     */
    public SubjectAdapter(List<SubjectBusinessModel> subjects, Context context, OnSubjectSelectedListener listener, int type) {
        this.listener = listener;
        this.subjects = new ArrayList<>();
        // A type of 2 keeps chapter-type subjects. Every other value keeps knowledge-type
        // subjects.
        if (type == 2) {
            for (SubjectBusinessModel subject : subjects) {
                if (subject.isChapterType()) {
                    this.subjects.add(subject);
                }
            }
        }else {
            for (SubjectBusinessModel subject : subjects) {
                if (subject.isKnowledgeType()) {
                    this.subjects.add(subject);
                }
            }
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the filtered list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioButton button;
        // The RadioButton is stored as the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subject, null);
            button = (RadioButton) convertView.findViewById(R.id.sub_1);
            convertView.setTag(button);
        } else {
            button = (RadioButton) convertView.getTag();
        }
        final SubjectBusinessModel model = subjects.get(position);
        // Both the checked state and the text are set on every bind, because a recycled button may
        // still show another subject's values.
        button.setChecked(model.isSelected());
        button.setText(model.getName());
        // A new listener is attached on each bind so that a recycled button reports the model of
        // its current position. Without this, it would report the model it was first bound to.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubjectSelected(model);
            }
        });
        return convertView;
    }

    public interface OnSubjectSelectedListener {
        void onSubjectSelected(SubjectBusinessModel subject);
    }
}
